/*
 * Gson model for one player transaction record. Snake_case JSON keys are mapped to camelCase
 * properties through @SerializedName, and the date field holds a nested Date value.
 */
package com.valroto.multisports.network.json

import com.google.gson.annotations.SerializedName

class Transfer(
    val date: Date,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("player_code")
    val playerCode: String,
    val position: String,
    @SerializedName("transaction_type")
    val transactionType: String,
    @SerializedName("transaction_description")
    val transactionDescription: String,
    @SerializedName("transaction_id")
    val transactionId: String
)

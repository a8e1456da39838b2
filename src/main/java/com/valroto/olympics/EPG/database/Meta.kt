/*
 * Room row holding a data string and an md5 string for each channel id and date; those two fields
 * together form the primary key.
 */
package com.valroto.olympics.EPG.database

import android.arch.persistence.room.Entity

@Entity(
    primaryKeys = ["idChannel","date"]
)
class Meta(var idChannel: String, var md5: String, var date: String, var data: String)

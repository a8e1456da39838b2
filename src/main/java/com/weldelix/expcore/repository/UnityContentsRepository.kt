/*
 * Fetches a single Content by its id through ApiRequestUnity and returns the network response
 * unchanged.
 */
package com.weldelix.expcore.repository

import com.melvaria.tbxcore.http.NetworkResponse
import com.melvaria.tbxcore.model.content.Content
import com.weldelix.expcore.http.ApiRequestUnity

object UnityContentsRepository {

    suspend fun getContentById(contentId: String) :NetworkResponse<Content> {
        return ApiRequestUnity.getContentById(contentId)
    }


}

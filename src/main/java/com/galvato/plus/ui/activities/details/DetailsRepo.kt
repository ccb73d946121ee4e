/*
 * Forwards the query map directly to the Retrofit service's getDetails call and returns the raw
 * HTTP response.
 */
package com.galvato.plus.ui.activities.details

import com.galvato.plus.api.RetroClass
import com.galvato.plus.models.ApiResources
import com.galvato.plus.models.ArticleDetailsResponse

import retrofit2.Response

class DetailsRepo {

    suspend fun getArticleDetails(params: Map<String, Int>): Response<ApiResources<ArticleDetailsResponse>> =
        RetroClass.apiService.getDetails(params)
}

package com.galvato.plus.ui.fragments.player

import com.galvato.plus.api.RetroClass
import com.galvato.plus.models.ApiResources
import com.galvato.plus.models.PodcastsPage
import retrofit2.Response

/**
 * Both loads call the same loadPodcasts endpoint method, with and without the filter argument.
 */
object PodRepo {
    suspend fun loadFilteredPodcasts(page: Int,filter:String): Response<ApiResources<PodcastsPage>> {
        return RetroClass.apiService.loadPodcasts(page,filter)
    }
    suspend fun loadPodcasts(page: Int): Response<ApiResources<PodcastsPage>> {
        return RetroClass.apiService.loadPodcasts(page)
    }


}

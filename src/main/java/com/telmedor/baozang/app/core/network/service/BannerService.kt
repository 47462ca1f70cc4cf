/*
 * Declares one Retrofit suspend GET that fetches the carousel banner list, with no parameters.
 */
package com.telmedor.baozang.app.core.network.service

import com.telmedor.baozang.app.core.model.entity.Banner
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import retrofit2.http.GET

interface BannerService {
    @GET("/api/carousel/list")
    suspend fun getBannerList(): NetworkResponse<List<Banner>>
}

/*
 * Declares two Retrofit suspend POSTs for communities: a city list and a community list filtered
 * by a CommunityRequest.
 */
package com.telmedor.baozang.app.core.network.service

import com.telmedor.baozang.app.core.model.entity.Community
import com.telmedor.baozang.app.core.model.request.CommunityRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 社区接口
 */
interface CommunityService {

    /**
     * Sent as a POST even though it carries no request body.
     */
    @POST("/api/community/city/list")
    suspend fun getCityList(): NetworkResponse<List<Community>>

    @POST("/api/community/list")
    suspend fun getCommunityList(@Body params: CommunityRequest): NetworkResponse<List<Community>>

}

/*
 * Looks up tea space shops through two Retrofit suspend POST calls: a filtered list via
 * TeaspaceListRequest and a single Shop via the generic InfoRequest, both wrapped in
 * NetworkResponse.
 */
package com.telmedor.baozang.app.core.network.service

import com.telmedor.baozang.app.core.model.entity.Shop
import com.telmedor.baozang.app.core.model.request.InfoRequest
import com.telmedor.baozang.app.core.model.request.TeaspaceListRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface TeaspaceService {
    // 获取茶空间列表
    @POST("/api/business/shop/list")
    suspend fun getTeaspaceList(@Body params: TeaspaceListRequest): NetworkResponse<List<Shop>>

    // 获取茶空间信息
    @POST("/api/business/shop/detail")
    suspend fun getTeaspaceInfo(@Body params: InfoRequest): NetworkResponse<Shop>
}

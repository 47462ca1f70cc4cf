/*
 * Declares two suspending calls for teaspace shops: a list of Shop chosen by a
 * TeaspaceListRequest, and one Shop looked up through the shared InfoRequest.
 */
package com.telmedor.baozang.app.core.network.datasource.teaspace

import com.telmedor.baozang.app.core.model.entity.Shop
import com.telmedor.baozang.app.core.model.request.InfoRequest
import com.telmedor.baozang.app.core.model.request.TeaspaceListRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse

interface TeaspaceNetworkDataSource {
    suspend fun getTeaspaceList(params: TeaspaceListRequest): NetworkResponse<List<Shop>>
    suspend fun getTeaspaceInfo(params: InfoRequest): NetworkResponse<Shop>
}

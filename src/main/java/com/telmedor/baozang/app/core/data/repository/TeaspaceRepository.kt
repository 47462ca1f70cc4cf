/*
 * Wraps two tea-space data source calls as cold flows that emit one response each and run on
 * Dispatchers.IO. Nothing is cached, so every collection sends a new request.
 */
package com.telmedor.baozang.app.core.data.repository

import com.telmedor.baozang.app.core.model.entity.Shop
import com.telmedor.baozang.app.core.model.request.InfoRequest
import com.telmedor.baozang.app.core.model.request.TeaspaceListRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.network.datasource.teaspace.TeaspaceNetworkDataSource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * @description 茶空间仓库类 
 */
class TeaspaceRepository @Inject constructor(
    private val teaspaceNetworkDataSource: TeaspaceNetworkDataSource,
) {

    /**
     * The request passes through unchanged. The flow emits exactly one NetworkResponse and
     * completes, or fails with whatever the data source throws.
     */
    fun getTeaspaceList(params: TeaspaceListRequest): Flow<NetworkResponse<List<Shop>>> = flow {
        emit(teaspaceNetworkDataSource.getTeaspaceList(params))
    }.flowOn(Dispatchers.IO)

    /**
     * Same single-emission pattern, for one shop's details.
     */
    fun getTeaspaceInfo(params: InfoRequest): Flow<NetworkResponse<Shop>> = flow {
        emit(teaspaceNetworkDataSource.getTeaspaceInfo(params))
    }.flowOn(Dispatchers.IO)
}

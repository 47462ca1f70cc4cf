/*
 * Provides city and community lists from CommunityNetworkDataSource as cold flows, each emitting a
 * single NetworkResponse after the call completes on Dispatchers.IO. Collecting a flow twice
 * issues the request twice.
 */
package com.telmedor.baozang.app.core.data.repository

import com.telmedor.baozang.app.core.model.entity.Community
import com.telmedor.baozang.app.core.model.request.CommunityRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.network.datasource.community.CommunityNetworkDataSource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CommunityRepository @Inject constructor(
    private val communityNetworkDataSource: CommunityNetworkDataSource
) {
    /**
     * Takes no parameters and caches nothing here, so every collection refetches the list.
     */
    fun getCityList(): Flow<NetworkResponse<List<Community>>> = flow {
        emit(communityNetworkDataSource.getCityList())
    }.flowOn(Dispatchers.IO)

    fun getCommunityList(params: CommunityRequest): Flow<NetworkResponse<List<Community>>> =
        flow {
            emit(communityNetworkDataSource.getCommunityList(params))
        }.flowOn(Dispatchers.IO)
}

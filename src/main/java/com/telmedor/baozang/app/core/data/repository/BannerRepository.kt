/*
 * Wraps the banner network fetch in a cold Flow that emits one NetworkResponse per collection,
 * with flowOn moving the fetch onto the IO dispatcher.
 */
package com.telmedor.baozang.app.core.data.repository

import com.telmedor.baozang.app.core.model.entity.Banner
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.network.datasource.banner.BannerNetworkDataSource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class BannerRepository @Inject constructor(
    private val bannerNetworkDataSource: BannerNetworkDataSource
) {
    fun getBannerList(): Flow<NetworkResponse<List<Banner>>> = flow {
        // Runs again for every collector; nothing is cached.
        emit(bannerNetworkDataSource.getBannerList())
    }.flowOn(Dispatchers.IO)
}

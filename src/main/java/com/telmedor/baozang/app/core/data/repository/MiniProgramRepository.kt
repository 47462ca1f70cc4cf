/*
 * Exposes the mini program list from the network data source as a cold flow that takes no
 * parameters and emits one response per collection.
 */
package com.telmedor.baozang.app.core.data.repository

import com.telmedor.baozang.app.core.model.entity.MiniProgram
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.network.datasource.miniprogram.MiniProgramNetworkDataSource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 小程序仓库类
 */
class MiniProgramRepository @Inject constructor(
    private val miniProgramNetworkDataSource: MiniProgramNetworkDataSource
) {
    /**
     * 获取小程序列表
     */
    fun getMiniProgramList(): Flow<NetworkResponse<List<MiniProgram>>> = flow {
        // flowOn shifts this fetch to Dispatchers.IO, and collecting the flow again issues a new
        // request.
        emit(miniProgramNetworkDataSource.getMiniProgramList())
    }.flowOn(Dispatchers.IO)
}

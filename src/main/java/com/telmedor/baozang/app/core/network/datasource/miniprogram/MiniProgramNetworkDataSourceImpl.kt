/*
 * Satisfies the contract by forwarding its single call to the injected MiniProgramService and
 * returning that NetworkResponse unchanged, with no caching or mapping in between.
 */
package com.telmedor.baozang.app.core.network.datasource.miniprogram

import com.telmedor.baozang.app.core.model.entity.MiniProgram
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.network.base.BaseNetworkDataSource
import com.telmedor.baozang.app.core.network.service.MiniProgramService

import javax.inject.Inject

/**
 * 小程序
 */
class MiniProgramNetworkDataSourceImpl @Inject constructor(
    private val miniProgramService: MiniProgramService
) : BaseNetworkDataSource(), MiniProgramNetworkDataSource {

    /**
     * No filter or paging input is passed from this layer, so the call is the same every time it
     * is made.
     */
    override suspend fun getMiniProgramList(): NetworkResponse<List<MiniProgram>> {
        return miniProgramService.getMiniProgramList()
    }
}

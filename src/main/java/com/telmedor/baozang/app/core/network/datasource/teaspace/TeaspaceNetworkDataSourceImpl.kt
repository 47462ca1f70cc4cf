/*
 * Implements TeaspaceNetworkDataSource by handing each request straight to the injected
 * TeaspaceService and returning its NetworkResponse unchanged. Any mapping, error wrapping or
 * retry must therefore happen in the service or in callers, not here.
 */
package com.telmedor.baozang.app.core.network.datasource.teaspace

import com.telmedor.baozang.app.core.model.entity.Shop
import com.telmedor.baozang.app.core.model.request.InfoRequest
import com.telmedor.baozang.app.core.model.request.TeaspaceListRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.network.base.BaseNetworkDataSource
import com.telmedor.baozang.app.core.network.service.TeaspaceService

import javax.inject.Inject

/**
 * 茶馆网络数据源实现类
 * 
 * 继承自BaseNetworkDataSource
 * 实现TeaspaceNetworkDataSource接口，处理茶馆相关网络操作
 * 
 * 主要功能：
 * - 获取茶馆列表
 * - 获取茶馆详细信息
 * 
 * @param teaspaceService 茶馆服务接口，通过依赖注入获取
 */
class TeaspaceNetworkDataSourceImpl @Inject constructor(
    private val teaspaceService: TeaspaceService
) : BaseNetworkDataSource(), TeaspaceNetworkDataSource {
    
    /**
     * 获取茶馆列表
     * @param params 茶馆列表请求参数
     * @return 茶馆列表数据
     */
    override suspend fun getTeaspaceList(
        params: TeaspaceListRequest
    ): NetworkResponse<List<Shop>> {
        // There is no try/catch, so any exception the service call throws propagates to the
        // caller.
        return teaspaceService.getTeaspaceList(params)
    }

    /**
     * 获取茶馆详细信息
     * @param params 通用信息请求参数
     * @return 茶馆详细信息
     */
    override suspend fun getTeaspaceInfo(
        params: InfoRequest
    ): NetworkResponse<Shop> {
        // Uses the generic InfoRequest rather than a teaspace-specific type, so the fields of that
        // request decide which shop is returned.
        return teaspaceService.getTeaspaceInfo(params)
    }
}

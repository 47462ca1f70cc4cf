/*
 * Exposes shared lookups (config, cities, Qiniu token, dictionary data, logistics trace) as cold
 * flows, each emitting one result from CommonNetworkDataSource. A request runs only when its flow
 * is collected, and again on each new collection, with the call moved onto Dispatchers.IO.
 */
package com.telmedor.baozang.app.core.data.repository

import com.telmedor.baozang.app.core.model.entity.AliyunLogistics
import com.telmedor.baozang.app.core.model.entity.City
import com.telmedor.baozang.app.core.model.entity.Config
import com.telmedor.baozang.app.core.model.entity.QiniuConfig
import com.telmedor.baozang.app.core.model.request.ConfigRequest
import com.telmedor.baozang.app.core.model.request.DictDataRequest
import com.telmedor.baozang.app.core.model.request.ShopCityRequest
import com.telmedor.baozang.app.core.model.response.DictDataResponse
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.network.datasource.common.CommonNetworkDataSource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Keeps no state of its own; the injected data source is its only dependency.
 */
class CommonRepository @Inject constructor(
    private val commonNetworkDataSource: CommonNetworkDataSource) {

    /**
     * 获取配置表数据
     */
    fun getConfigData(request: ConfigRequest): Flow<NetworkResponse<Config>> = flow {
        // flowOn changes only the upstream context, so this call runs on IO while the collector
        // stays on its own dispatcher; a data source exception reaches the collector as a flow
        // error.
        emit(commonNetworkDataSource.getConfigData(request))
    }.flowOn(Dispatchers.IO)

    fun getCityData(request: ShopCityRequest): Flow<NetworkResponse<List<City>>> = flow {
        emit(commonNetworkDataSource.getCityData(request))
    }.flowOn(Dispatchers.IO)

    fun getQiniuToken(): Flow<NetworkResponse<QiniuConfig>> = flow {
        emit(commonNetworkDataSource.getQiniuToken())
    }.flowOn(Dispatchers.IO)

    fun getDictData(request: DictDataRequest): Flow<NetworkResponse<DictDataResponse>> = flow {
        emit(commonNetworkDataSource.getDictData(request))
    }.flowOn(Dispatchers.IO)

    fun getLogisticsTrace_aliyun(
        no: String,
        type: String?
    ): Flow<AliyunLogistics> = flow {
        // Unlike the other calls, this emits AliyunLogistics directly, not wrapped in
        // NetworkResponse; a null type is passed through unchanged.
        emit(commonNetworkDataSource.getLogisticsTrace_aliyun(no, type))
    }.flowOn(Dispatchers.IO)

}

/*
 * Declares the common network calls the data layer relies on: app config, city list, upload
 * credentials, dictionary data and a logistics trace lookup. Each call suspends, so it must run
 * inside a coroutine.
 */
package com.telmedor.baozang.app.core.network.datasource.common

import com.telmedor.baozang.app.core.model.entity.AliyunLogistics
import com.telmedor.baozang.app.core.model.entity.City
import com.telmedor.baozang.app.core.model.entity.Config
import com.telmedor.baozang.app.core.model.entity.OssUpload
import com.telmedor.baozang.app.core.model.entity.QiniuConfig
import com.telmedor.baozang.app.core.model.request.ConfigRequest
import com.telmedor.baozang.app.core.model.request.DictDataRequest
import com.telmedor.baozang.app.core.model.request.ShopCityRequest
import com.telmedor.baozang.app.core.model.response.DictDataResponse
import com.telmedor.baozang.app.core.model.response.NetworkResponse

/**
 * 通用
 */
interface CommonNetworkDataSource {
    suspend fun getConfigData(request: ConfigRequest): NetworkResponse<Config>
    suspend fun getCityData(request: ShopCityRequest): NetworkResponse<List<City>>
    suspend fun getQiniuToken(): NetworkResponse<QiniuConfig>
    suspend fun uploadFile(): NetworkResponse<OssUpload>
    /**
     * The payload is typed as Any, so callers get untyped data and must inspect or cast it
     * themselves.
     */
    suspend fun getEntityPathInfo(): NetworkResponse<Any>
    suspend fun getDictData(request: DictDataRequest): NetworkResponse<DictDataResponse>

    /**
     * Unlike the other calls, the result is not wrapped in NetworkResponse, and type may be null.
     */
    suspend fun getLogisticsTrace_aliyun(no: String, type: String?): AliyunLogistics
}

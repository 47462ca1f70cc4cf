/*
 * Implements the common data source by forwarding each call to the injected CommonService and
 * returning its result unchanged, with no caching, mapping or error handling here. Only the
 * logistics lookup adds data of its own, an authorization value built from a file-level constant.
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
import com.telmedor.baozang.app.core.network.base.BaseNetworkDataSource
import com.telmedor.baozang.app.core.network.service.CommonService
import javax.inject.Inject

/**
 * Read only by getLogisticsTrace_aliyun, where it becomes part of the credential sent with the
 * trace request.
 */
private const val ALIYUN_LOGISTICS_APPCODE = "YOUR_ALIYUN_APPCODE"

class CommonNetworkDataSourceImpl @Inject constructor(private val commonService: CommonService) :
    BaseNetworkDataSource(), CommonNetworkDataSource {
    override suspend fun getConfigData(request: ConfigRequest): NetworkResponse<Config> =
        commonService.getConfigData(request)

    /**
     * The interface name and the service method differ: city data comes from getTeaspaceCityData.
     */
    override suspend fun getCityData(request: ShopCityRequest): NetworkResponse<List<City>> = commonService.getTeaspaceCityData(request)

    override suspend fun getQiniuToken(): NetworkResponse<QiniuConfig> = commonService.getQiniuToken()

    override suspend fun uploadFile(): NetworkResponse<OssUpload> = commonService.uploadFile()

    override suspend fun getEntityPathInfo(): NetworkResponse<Any> = commonService.getEntityPathInfo()

    override suspend fun getDictData(request: DictDataRequest): NetworkResponse<DictDataResponse> = commonService.getDictData(request)

    override suspend fun getLogisticsTrace_aliyun(no: String, type: String?): AliyunLogistics {
        // The first argument joins the literal prefix "APPCODE" and a space with the constant. The
        // no and type values pass through unchanged, so a null type reaches the service as null.
        return commonService.getLogisticsTrace_aliyun("APPCODE $ALIYUN_LOGISTICS_APPCODE", no, type)
    }
}

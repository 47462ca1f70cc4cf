/*
 * Declares Retrofit suspend endpoints for shared services: entity path info, a Qiniu upload token,
 * file upload, logistics tracking, dictionary data, config values and shop cities. Every result
 * here comes wrapped in NetworkResponse except the logistics call.
 */
package com.telmedor.baozang.app.core.network.service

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
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 通用接口
 */
interface CommonService {

    @GET("base/comm/eps")
    suspend fun getEntityPathInfo(): NetworkResponse<Any>

    @POST("/api/user/qiniu-token")
    suspend fun getQiniuToken(): NetworkResponse<QiniuConfig>


    @POST("base/comm/upload")
    suspend fun uploadFile(): NetworkResponse<OssUpload>

    /**
     * The full URL overrides the Retrofit base URL, and the response body is parsed straight into
     * AliyunLogistics rather than a NetworkResponse. appCode is sent unchanged as the
     * Authorization header. Leaving out type passes its default of null, and Retrofit drops a null
     * query value, so the query string then carries only no.
     */
    @GET("https://wuliu.market.alicloudapi.com/kdi")
    suspend fun getLogisticsTrace_aliyun(
        @Header("Authorization") appCode: String,
        @Query("no") no: String,
        @Query("type") type: String? = null
    ): AliyunLogistics

    @POST("dict/info/data")
    suspend fun getDictData(@Body request: DictDataRequest): NetworkResponse<DictDataResponse>

    /**
     *  配置项
     */
    @POST("/api/config/value")
    suspend fun getConfigData(@Body request: ConfigRequest): NetworkResponse<Config>

    /**
     *  获取城市
     */
    @POST("/api/business/shop/city")
    suspend fun getTeaspaceCityData(@Body request: ShopCityRequest): NetworkResponse<List<City>>

}

package com.telmedor.baozang.app.core.network.datasource.banner

import com.telmedor.baozang.app.core.model.entity.Banner
import com.telmedor.baozang.app.core.model.response.NetworkResponse

/**
 * 首页轮播图 网络数据源接口
 */
interface BannerNetworkDataSource {

    /**
     * 获取轮播图列表
     */ 
    suspend fun getBannerList(): NetworkResponse<List<Banner>>

}

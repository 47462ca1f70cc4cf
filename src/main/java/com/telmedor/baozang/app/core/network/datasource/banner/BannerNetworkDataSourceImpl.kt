/*
 * Supplies the home-screen banner list by forwarding to an injected BannerService and returning
 * its NetworkResponse as-is, without caching, filtering or catching errors.
 */
package com.telmedor.baozang.app.core.network.datasource.banner

import com.telmedor.baozang.app.core.model.entity.Banner
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.network.base.BaseNetworkDataSource
import com.telmedor.baozang.app.core.network.service.BannerService
import javax.inject.Inject

/**
 * 首页轮播图 接口具体实现类
 */
class BannerNetworkDataSourceImpl @Inject constructor(
    private val bannerService: BannerService
): BaseNetworkDataSource(), BannerNetworkDataSource {

    /**
     * 获取轮播图列表
     */
    override suspend fun getBannerList(): NetworkResponse<List<Banner>> {
        // Suspends until the service call finishes, and an empty list passes through unchanged.
        return bannerService.getBannerList()

    }

}

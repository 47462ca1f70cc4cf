/*
 * Implements the community data source by passing each call straight to the injected
 * CommunityService and returning its response unchanged.
 */
package com.telmedor.baozang.app.core.network.datasource.community

import com.telmedor.baozang.app.core.model.entity.Community
import com.telmedor.baozang.app.core.model.request.CommunityRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.network.base.BaseNetworkDataSource
import com.telmedor.baozang.app.core.network.service.CommunityService
import javax.inject.Inject

class CommunityNetworkDataSourceImpl @Inject constructor(
    private val communityService: CommunityService
) : BaseNetworkDataSource(), CommunityNetworkDataSource {

    /**
     * City entries are typed as Community, the same entity the community list returns.
     */
    override suspend fun getCityList(): NetworkResponse<List<Community>> =
        communityService.getCityList()


    /**
     * params is forwarded untouched, so any filtering is left to the service.
     */
    override suspend fun getCommunityList(params: CommunityRequest): NetworkResponse<List<Community>> =
        communityService.getCommunityList(params)

}

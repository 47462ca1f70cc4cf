/*
 * Declares the community network calls: a city list and a community list driven by request
 * parameters, both returning Community lists inside NetworkResponse.
 */
package com.telmedor.baozang.app.core.network.datasource.community

import com.telmedor.baozang.app.core.model.entity.Community
import com.telmedor.baozang.app.core.model.request.CommunityRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse

interface CommunityNetworkDataSource {

    suspend fun getCityList(): NetworkResponse<List<Community>>

    suspend fun getCommunityList(params: CommunityRequest): NetworkResponse<List<Community>>

}

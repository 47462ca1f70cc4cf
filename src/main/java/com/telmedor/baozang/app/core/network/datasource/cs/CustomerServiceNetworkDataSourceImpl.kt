package com.telmedor.baozang.app.core.network.datasource.cs

import com.telmedor.baozang.app.core.model.entity.CsSession
import com.telmedor.baozang.app.core.model.entity.Message
import com.telmedor.baozang.app.core.model.request.MessagePageRequest
import com.telmedor.baozang.app.core.model.request.ReadMessageRequest
import com.telmedor.baozang.app.core.model.response.NetworkPageData
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.network.base.BaseNetworkDataSource
import com.telmedor.baozang.app.core.network.service.CustomerServiceService
import javax.inject.Inject

/**
 * 在线客服 接口具体实现类
 */
class CustomerServiceNetworkDataSourceImpl @Inject constructor(
    private val customerServiceService: CustomerServiceService
) : BaseNetworkDataSource(), CustomerServiceNetworkDataSource {

    override suspend fun getSessionDetail(): NetworkResponse<CsSession> {
        return customerServiceService.getSessionDetail()
    }

    override suspend fun createSession(): NetworkResponse<CsSession> {
        return customerServiceService.createSession()
    }

    override suspend fun getMessagePage(params: MessagePageRequest): NetworkResponse<NetworkPageData<Message>> {
        return customerServiceService.getMessagePage(params)
    }

    override suspend fun readMessage(params: ReadMessageRequest): NetworkResponse<Boolean> {
        return customerServiceService.readMessage(params)
    }

    override suspend fun getUnreadCount(): NetworkResponse<Int> {
        return customerServiceService.getUnreadCount()
    }
}

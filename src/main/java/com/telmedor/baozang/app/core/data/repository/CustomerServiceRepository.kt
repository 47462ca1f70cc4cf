/*
 * Wraps each customer-service network call in a cold Flow that emits the data source's
 * NetworkResponse once and then completes. The calls cover session creation and details, marking
 * messages read, message paging and the unread count. Every method has the same shape: the suspend
 * call runs inside a flow builder, and flowOn(Dispatchers.IO) runs that call on the IO dispatcher
 * instead of the collector's context. The repository keeps no state, so its methods can be called
 * in any order.
 */
package com.telmedor.baozang.app.core.data.repository

import com.telmedor.baozang.app.core.model.entity.CsSession
import com.telmedor.baozang.app.core.model.entity.Message
import com.telmedor.baozang.app.core.model.request.MessagePageRequest
import com.telmedor.baozang.app.core.model.request.ReadMessageRequest
import com.telmedor.baozang.app.core.model.response.NetworkPageData
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.network.datasource.cs.CustomerServiceNetworkDataSource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CustomerServiceRepository @Inject constructor(
    private val customerServiceNetworkDataSource: CustomerServiceNetworkDataSource,
) {

    /**
     * 创建会话
     */
    fun createSession(): Flow<NetworkResponse<CsSession>> {
        // Nothing is requested until the flow is collected, and each collection sends a new
        // request; an exception from the data source is not caught here and reaches the collector.
        return flow {
            val result = customerServiceNetworkDataSource.createSession()
            emit(result)
        }.flowOn(Dispatchers.IO)
    }

    /*
     * 查询会话详情
     */
    fun getSessionDetail(): Flow<NetworkResponse<CsSession>> {
        return flow {
            val result = customerServiceNetworkDataSource.getSessionDetail()
            emit(result)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 标记消息已读
     */
    fun readMessage(params: ReadMessageRequest): Flow<NetworkResponse<Boolean>> {
        return flow {
            val result = customerServiceNetworkDataSource.readMessage(params)
            emit(result)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 分页获取会话消息
     */
    fun getMessagePage(
        params: MessagePageRequest,
    ): Flow<NetworkResponse<NetworkPageData<Message>>> {
        // The request, with its paging fields, is passed through unchanged; this repository does
        // no page tracking of its own.
        return flow {
            val result = customerServiceNetworkDataSource.getMessagePage(params)
            emit(result)
        }.flowOn(Dispatchers.IO)
    }

    /*
     * 查询用户未读消息数
     */
    fun getUnreadCount(): Flow<NetworkResponse<Int>> {
        return flow {
            val result = customerServiceNetworkDataSource.getUnreadCount()
            emit(result)
        }.flowOn(Dispatchers.IO)
    }
}

/*
 * Declares the customer-service chat calls: reading or creating the online session, paging
 * messages, marking messages read and counting unread ones.
 */
package com.telmedor.baozang.app.core.network.datasource.cs

import com.telmedor.baozang.app.core.model.entity.CsSession
import com.telmedor.baozang.app.core.model.entity.Message
import com.telmedor.baozang.app.core.model.request.MessagePageRequest
import com.telmedor.baozang.app.core.model.request.ReadMessageRequest
import com.telmedor.baozang.app.core.model.response.NetworkPageData
import com.telmedor.baozang.app.core.model.response.NetworkResponse

/**
 * Message pages arrive as NetworkPageData inside NetworkResponse, so callers unwrap two levels.
 * Fetching and creating a session both yield a CsSession.
 */
interface CustomerServiceNetworkDataSource {

    /**
     * 获取在线会话详情
     */
    suspend fun getSessionDetail(): NetworkResponse<CsSession>

    /**
     * 创建客服在线会话
     */
    suspend fun createSession(): NetworkResponse<CsSession>

    /**
     * 获取消息分页
     */
    suspend fun getMessagePage(params: MessagePageRequest): NetworkResponse<NetworkPageData<Message>>

    /**
     * 读消息
     */
    suspend fun readMessage(params: ReadMessageRequest): NetworkResponse<Boolean>

    /**
     * 获取未读消息条数
     */
    suspend fun getUnreadCount(): NetworkResponse<Int>
}

/*
 * Declares Retrofit suspend endpoints for the customer service chat: create a session, read its
 * detail, page through messages, mark messages read and count the unread ones.
 */
package com.telmedor.baozang.app.core.network.service

import com.telmedor.baozang.app.core.model.entity.CsSession
import com.telmedor.baozang.app.core.model.entity.Message
import com.telmedor.baozang.app.core.model.request.MessagePageRequest
import com.telmedor.baozang.app.core.model.request.ReadMessageRequest
import com.telmedor.baozang.app.core.model.response.NetworkPageData
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 客服
 */
interface CustomerServiceService {

    @POST("cs/session/create")
    suspend fun createSession(): NetworkResponse<CsSession>

    /**
     * Neither session call takes a parameter, so these declarations name no particular session.
     */
    @GET("cs/session/detail")
    suspend fun getSessionDetail(): NetworkResponse<CsSession>

    /**
     * Messages come as NetworkPageData<Message> inside the NetworkResponse, not as a plain list.
     */
    @POST("cs/msg/page")
    suspend fun getMessagePage(@Body params: MessagePageRequest): NetworkResponse<NetworkPageData<Message>>

    @POST("cs/msg/read")
    suspend fun readMessage(@Body params: ReadMessageRequest): NetworkResponse<Boolean>

    @GET("cs/msg/unreadCount")
    suspend fun getUnreadCount(): NetworkResponse<Int>
    
}

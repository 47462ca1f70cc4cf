/*
 * Declares Retrofit suspend POSTs for user feedback: fetching a page of past feedback with a
 * generic PageRequest, and a submission that returns a Boolean.
 */
package com.telmedor.baozang.app.core.network.service

import com.telmedor.baozang.app.core.model.entity.Feedback
import com.telmedor.baozang.app.core.model.request.FeedbackSubmitRequest
import com.telmedor.baozang.app.core.model.request.PageRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 意见反馈
 */
interface FeedbackService {

    @POST("app/feedback/page")
    suspend fun getFeedbackPage(@Body params: PageRequest): NetworkResponse<List<Feedback>>

    @POST("app/feedback/submit")
    suspend fun submitFeedback(@Body params: FeedbackSubmitRequest): NetworkResponse<Boolean>

}

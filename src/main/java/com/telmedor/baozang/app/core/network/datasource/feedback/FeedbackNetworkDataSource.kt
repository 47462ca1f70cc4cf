/*
 * Defines the feedback network contract: one call submits a feedback request and another fetches
 * one page of feedback entries, both suspending and returning NetworkResponse wrappers.
 */
package com.telmedor.baozang.app.core.network.datasource.feedback

import com.telmedor.baozang.app.core.model.entity.Feedback
import com.telmedor.baozang.app.core.model.request.FeedbackSubmitRequest
import com.telmedor.baozang.app.core.model.request.PageRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse

/**
 * Both methods suspend, so callers need a coroutine.
 */
interface FeedbackNetworkDataSource {

    /**
     * 提交反馈
     */
    suspend fun submitFeedback(params: FeedbackSubmitRequest): NetworkResponse<Boolean>

    /**
     * 获取反馈分页
     */
    suspend fun getFeedbackPage(params: PageRequest): NetworkResponse<List<Feedback>>
}

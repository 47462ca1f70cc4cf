/*
 * Implements the feedback contract by passing each request unchanged to the injected
 * FeedbackService. No mapping, caching or error handling happens here.
 */
package com.telmedor.baozang.app.core.network.datasource.feedback

import com.telmedor.baozang.app.core.model.request.FeedbackSubmitRequest
import com.telmedor.baozang.app.core.model.request.PageRequest
import com.telmedor.baozang.app.core.network.base.BaseNetworkDataSource
import com.telmedor.baozang.app.core.network.service.FeedbackService

import javax.inject.Inject

/**
 * Return types are inferred from FeedbackService, so they must match the interface's
 * NetworkResponse types for these overrides to compile.
 */
class FeedbackNetworkDataSourceImpl @Inject constructor(
    private val feedbackService: FeedbackService
) : BaseNetworkDataSource(), FeedbackNetworkDataSource {

    // 提交反馈
    override suspend fun submitFeedback(params: FeedbackSubmitRequest) =
        feedbackService.submitFeedback(params)

    // 获取反馈分页
    override suspend fun getFeedbackPage(params: PageRequest) =
        feedbackService.getFeedbackPage(params)

}

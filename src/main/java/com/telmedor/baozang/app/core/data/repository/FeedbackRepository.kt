/*
 * Wraps feedback network calls as cold single-value flows, each running its data source call on
 * Dispatchers.IO per collection.
 */
package com.telmedor.baozang.app.core.data.repository

import com.telmedor.baozang.app.core.model.entity.Feedback
import com.telmedor.baozang.app.core.model.request.FeedbackSubmitRequest
import com.telmedor.baozang.app.core.model.request.PageRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.network.datasource.feedback.FeedbackNetworkDataSource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FeedbackRepository @Inject constructor(
    private val feedbackNetworkDataSource: FeedbackNetworkDataSource
) {
    /**
     * 分页获取意见反馈
     */
    fun getFeedbackPage(params: PageRequest): Flow<NetworkResponse<List<Feedback>>> = flow {
        // flowOn moves only the upstream call to IO; the collector keeps its own context, so the
        // response is received wherever collect was called.
        emit(feedbackNetworkDataSource.getFeedbackPage(params))
    }.flowOn(Dispatchers.IO)

    /**
     * 提交意见反馈
     */
    fun submitFeedback(params: FeedbackSubmitRequest): Flow<NetworkResponse<Boolean>> = flow {
        // Each collection submits again, so collecting this flow twice sends the feedback twice.
        emit(feedbackNetworkDataSource.submitFeedback(params))
    }.flowOn(Dispatchers.IO)
}

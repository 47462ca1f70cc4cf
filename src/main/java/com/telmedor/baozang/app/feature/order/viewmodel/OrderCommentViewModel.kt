/*
 * Holds the goods comment page state and submits the comment. The page writes the rating, text and
 * picked image Uris into separate state flows. submitComment checks them, uploads any images
 * first, then posts a Comment built from the route's goodsId and ocnum with the returned URLs. A
 * submitting flag blocks repeat submits from the first accepted call until the post completes or
 * the upload fails. A successful post pops back with a refresh result.
 */
package com.telmedor.baozang.app.feature.order.viewmodel

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.data.repository.FileUploadRepository
import com.telmedor.baozang.app.core.data.repository.GoodsRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Comment
import com.telmedor.baozang.app.core.model.request.GoodsCommentSubmitRequest
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.feature.order.R
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.RefreshResultKey
import com.telmedor.baozang.app.navigation.routes.OrderRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 商品评价页 ViewModel
 *
 * 职责：
 * 1. 管理评分、评价内容与图片
 * 2. 上传图片后提交评价，成功后返回并通知上一页刷新
 */
@HiltViewModel
class OrderCommentViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val fileUploadRepository: FileUploadRepository,
    private val goodsRepository: GoodsRepository
) : BaseViewModel(navigator, appState) {

    /**
     * The route is read once at construction, and its goodsId and ocnum are reused by every
     * submit.
     */
    private val commentRoute = savedStateHandle.toRoute<OrderRoutes.Comment>()

    /**
     * 0 means not yet rated, which submitComment rejects.
     */
    private val _rating = MutableStateFlow(0)
    val rating: StateFlow<Int> = _rating.asStateFlow()

    private val _content = MutableStateFlow("")
    val content: StateFlow<String> = _content.asStateFlow()

    private val _images = MutableStateFlow<List<Uri>>(emptyList())
    val images: StateFlow<List<Uri>> = _images.asStateFlow()

    private val _submitting = MutableStateFlow(false)
    val submitting: StateFlow<Boolean> = _submitting.asStateFlow()

    fun updateRating(value: Int) {
        _rating.value = value
    }

    fun updateContent(value: String) {
        _content.value = value
    }

    /**
     * Replaces the whole list, so the page must pass every image it wants to keep.
     */
    fun updateImages(value: List<Uri>) {
        _images.value = value
    }

    /**
     * 提交评价：评分与内容必填；有图片时先上传，再提交图片地址
     */
    fun submitComment() {
        // Drops a second tap while a submit is already in progress.
        if (_submitting.value) return
        if (_rating.value <= 0) {
            ToastUtils.showWarning(R.string.please_rate)
            return
        }
        if (_content.value.isBlank()) {
            ToastUtils.showWarning(R.string.please_fill_comment)
            return
        }
        // Set before the upload, so a tap during the upload is dropped too.
        _submitting.value = true
        // With no images, the comment is posted at once with an empty pics list and no upload
        // call.
        if (_images.value.isEmpty()) {
            submit(emptyList())
            return
        }
        // Null entries in the upload result are dropped and a null list becomes empty, so [a,
        // null] posts [a]. An upload error clears the flag so the user can try again.
        ResultHandler.handleResultWithData(
            scope = viewModelScope,
            result = fileUploadRepository.uploadImages(_images.value).asResult(),
            onSuccess = { urls -> submit(urls?.filterNotNull() ?: emptyList()) },
            onError = { message, _ ->
                ToastUtils.showError(message)
                _submitting.value = false
            }
        )
    }

    /**
     * Reads content and rating when it runs, which for a comment with images is after the upload,
     * so edits made during the upload are what gets sent.
     */
    private fun submit(pics: List<String>) {
        val comment = Comment(
            goodsId = commentRoute.goodsId,
            orderId = commentRoute.ocnum,
            content = _content.value,
            starCount = _rating.value,
            pics = pics
        )
        // onComplete clears the submitting flag. On success a toast is shown and RefreshResultKey
        // tells the previous page to refresh.
        ResultHandler.handleResultWithData(
            scope = viewModelScope,
            result = goodsRepository.submitGoodsComment(GoodsCommentSubmitRequest(commentRoute.ocnum, comment)).asResult(),
            onSuccess = {
                ToastUtils.showSuccess(R.string.comment_submit_success)
                popBackStackWithResult(RefreshResultKey, true)
            },
            onComplete = { _submitting.value = false }
        )
    }
}

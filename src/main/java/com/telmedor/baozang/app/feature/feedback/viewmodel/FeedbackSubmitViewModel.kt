/*
 * Holds the feedback form state and sends it to the server. Each field is a private
 * MutableStateFlow exposed read-only and replaced whole by its setter. submitFeedback checks the
 * type and content, then sets submitting. With no images it submits directly; otherwise it first
 * uploads the images and submits the returned URLs. submit sends the request and, on success, pops
 * back with RefreshResultKey so the list reloads. submitting is cleared on an upload error or when
 * the submit call completes.
 */
package com.telmedor.baozang.app.feature.feedback.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.data.repository.CommonRepository
import com.telmedor.baozang.app.core.data.repository.FeedbackRepository
import com.telmedor.baozang.app.core.data.repository.FileUploadRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.DictItem
import com.telmedor.baozang.app.core.model.request.DictDataRequest
import com.telmedor.baozang.app.core.model.request.FeedbackSubmitRequest
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.feature.feedback.R
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.RefreshResultKey
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 提交反馈 ViewModel
 *
 * 反馈类型（数据字典 feedbackType）与内容必填，联系方式与截图选填；有截图时先上传，
 * 提交成功后返回列表并通知它刷新
 */
@HiltViewModel
class FeedbackSubmitViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    navigator: AppNavigator,
    appState: AppState,
    private val commonRepository: CommonRepository,
    private val feedbackRepository: FeedbackRepository,
    private val fileUploadRepository: FileUploadRepository,
) : BaseViewModel(navigator, appState) {

    /**
     * The dictionary feedbackType items back the type chips; this stays empty until the request in
     * init succeeds.
     */
    private val _types = MutableStateFlow<List<DictItem>>(emptyList())
    val types: StateFlow<List<DictItem>> = _types.asStateFlow()

    /**
     * selectedType is null until a chip is tapped, and submitFeedback refuses to send while it is
     * null.
     */
    private val _selectedType = MutableStateFlow<Int?>(null)
    val selectedType: StateFlow<Int?> = _selectedType.asStateFlow()

    private val _content = MutableStateFlow("")
    val content: StateFlow<String> = _content.asStateFlow()

    private val _contact = MutableStateFlow("")
    val contact: StateFlow<String> = _contact.asStateFlow()

    private val _images = MutableStateFlow<List<Uri>>(emptyList())
    val images: StateFlow<List<Uri>> = _images.asStateFlow()

    /**
     * submitting is true from validation until the upload fails or the submit call completes. It
     * blocks repeat submits and switches the button label.
     */
    private val _submitting = MutableStateFlow(false)
    val submitting: StateFlow<Boolean> = _submitting.asStateFlow()

    /**
     * No error callback is passed, so if the dictionary request fails the chip list stays empty.
     * No type can then be picked, and submission stays blocked by validation.
     */
    init {
        ResultHandler.handleResultWithData(
            viewModelScope,
            commonRepository.getDictData(DictDataRequest(listOf("feedbackType"))).asResult(),
            onSuccess = { data -> _types.value = data.feedbackType.orEmpty() },
        )
    }

    fun selectType(value: Int) {
        _selectedType.value = value
    }

    fun updateContent(value: String) {
        _content.value = value
    }

    fun updateContact(value: String) {
        _contact.value = value
    }

    fun updateImages(value: List<Uri>) {
        _images.value = value
    }

    /**
     * 提交反馈：类型与内容必填
     */
    fun submitFeedback() {
        // This early return prevents a second submit while one is in flight. It works only because
        // submitting is set before any asynchronous work starts.
        if (_submitting.value) return
        val type = _selectedType.value
        // Content made only of whitespace counts as empty. Contact and images are optional and are
        // not checked.
        if (type == null || _content.value.isBlank()) {
            ToastUtils.showWarning(R.string.please_select_type_and_fill_content)
            return
        }
        // The flag is set before branching, so both the direct path and the upload path are
        // covered by the guard above.
        _submitting.value = true
        // With no screenshots, the request carries null for images rather than an empty list.
        if (_images.value.isEmpty()) {
            submit(type, null)
            return
        }
        // Null URLs in the upload result are dropped: [a, null, b] becomes [a, b], and a null
        // result list is sent as null. On error, the message is shown and the flag cleared so the
        // user can retry, which uploads all images again.
        ResultHandler.handleResultWithData(
            scope = viewModelScope,
            result = fileUploadRepository.uploadImages(_images.value).asResult(),
            onSuccess = { urls -> submit(type, urls?.filterNotNull()) },
            onError = { message, _ ->
                ToastUtils.showError(message)
                _submitting.value = false
            }
        )
    }

    /**
     * Contact and content are read when the request is built, so edits made during an upload are
     * included.
     */
    private fun submit(type: Int, images: List<String>?) {
        val request = FeedbackSubmitRequest(
            contact = _contact.value,
            type = type,
            content = _content.value,
            images = images,
        )
        // onComplete clears submitting. On success a toast is shown and the page pops back with
        // true under RefreshResultKey.
        ResultHandler.handleResultWithData(
            scope = viewModelScope,
            result = feedbackRepository.submitFeedback(request).asResult(),
            onSuccess = {
                ToastUtils.showSuccess(context.getString(R.string.feedback_submit_success))
                popBackStackWithResult(RefreshResultKey, true)
            },
            onComplete = { _submitting.value = false }
        )
    }
}

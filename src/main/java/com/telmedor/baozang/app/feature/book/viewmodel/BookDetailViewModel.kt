/*
 * Drives the book detail screen for the book whose id comes from the navigation route. The base
 * network ViewModel runs requestApiFlow when init calls executeRequest, and onRequestSuccess
 * stores the result in book, which every later action reads: status toggling, editing and sharing.
 * Owner-only features compare the book's or caller's fuxiId with the signed-in user's fuxiId. A
 * status update closes the modal when it finishes. Sharing is split into onShareClick, which only
 * navigates, and onShareTarget, which builds and sends the card.
 */
package com.telmedor.baozang.app.feature.book.viewmodel

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkViewModel
import com.telmedor.baozang.app.core.common.config.BookShareType
import com.telmedor.baozang.app.core.common.config.IMMessageType
import com.telmedor.baozang.app.core.data.i.ChatMessageSender
import com.telmedor.baozang.app.core.data.repository.BookRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Book
import com.telmedor.baozang.app.core.model.entity.ChatGoodsCardInfo
import com.telmedor.baozang.app.core.model.request.BookInfoRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.util.storage.MMKVUtils
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.feature.book.R
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.results.ForwardTargetResult
import com.telmedor.baozang.app.navigation.routes.AuthRoutes
import com.telmedor.baozang.app.navigation.routes.BookRoutes
import com.telmedor.baozang.app.navigation.routes.ChatRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@HiltViewModel
class BookDetailViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val bookRepository: BookRepository,
    private val chatMessageSender: ChatMessageSender,
    @ApplicationContext private val context: Context,
) : BaseNetworkViewModel<Book>(navigator, appState) {

    /**
     * toRoute rebuilds the BookRoutes.Detail arguments saved in the handle; id is read once here,
     * so this instance only ever loads that book.
     */
    private val bookRoute = savedStateHandle.toRoute<BookRoutes.Detail>()
    private val id = bookRoute.id

    override val enableMinLoadingTime: Boolean
        get() = true

    // 编辑按钮的状态
    private val _enableEdit = MutableStateFlow(false)
    val enableEdit = _enableEdit.asStateFlow()

    private val _book = MutableStateFlow<Book?>(null)
    val book = _book.asStateFlow()

    private val _hasAnimated = MutableStateFlow(false)
    val hasAnimated = _hasAnimated.asStateFlow()

    // 控制状态弹窗的显示
    private val _visibilityStatusModal = MutableStateFlow(false)
    val visibilityStatusModal = _visibilityStatusModal.asStateFlow()

    /**
     * Property initializers above run first in declaration order, so id is already set when the
     * initial request starts at creation.
     */
    init {
        // 执行初始请求
        executeRequest()
    }

    override fun requestApiFlow(): Flow<NetworkResponse<Book?>> {
        return bookRepository.getBookInfo(BookInfoRequest(id))
    }

    /**
     * super runs first so the base class records success before book is published. Editing is only
     * ever switched on here, when the loaded book's fuxiId equals the signed-in user's; nothing in
     * this class switches it back off.
     */
    override fun onRequestSuccess(data: Book) {
        super.onRequestSuccess(data)
        _book.value = data
        if (_book.value?.fuxiId == appState.fuxiId.value) {
            _enableEdit.value = true
        }
    }

    fun requestStatusChange() {
        // Flips between the two states: status 2 becomes 1, and any other value, including a
        // missing book, becomes 2.
        val newStatus = if (_book.value?.status == 2) 1 else 2
        // Only id, the new status and the current user's fuxiId are sent; id falls back to 0 if no
        // book is loaded. onComplete hides the modal whatever the outcome.
        ResultHandler.handleResult(
            scope = viewModelScope,
            result = bookRepository.updateBookInfo(
                params = Book(
                    id = _book.value?.id ?: 0,
                    status = newStatus,
                    fuxiId = appState.fuxiId.value,
                )
            ).asResult(),
            false,
            onSuccess = { it ->
                if (it.code == 200) {
                    // The local copy changes only on code 200, so on any other code the screen
                    // keeps showing the old status.
                    ToastUtils.showSuccess("修改成功")
                    _book.value = _book.value?.copy(
                        status = newStatus,
                    )
                } else {
                    ToastUtils.showWarning("修改失败")
                }
            },
            onComplete = {
                hideStatusModal()
            }
        )
    }

    /**
     * 标记动画已完成（动画只触发一次）
     * 使用简单的 if 判断避免重复更新 StateFlow
     */
    fun triggerAnimation() {
        if (!_hasAnimated.value) {
            _hasAnimated.value = true
        }
    }

    /**
     * 检查并显示状态修改弹窗
     *
     * @param fuxiId 书籍创建者的ID
     */
    fun showStatusModal(fuxiId: String) {
        // 只有书籍创建者才能弹出状态模态框
        if (fuxiId == appState.fuxiId.value) {
            // 显示状态模态框
            _visibilityStatusModal.value = true
        }
    }

    fun hideStatusModal() {
        _visibilityStatusModal.value = false
    }

    fun toEditBook() {
        // The book is written to MMKV under "book" before navigating; if nothing has loaded, the
        // nullable value is encoded as the JSON literal null.
        val bookInfo = _book.value
        // 使用 MMKV 方式传递数据
        MMKVUtils.putString("book", Json.encodeToString(bookInfo))

        // 跳转到创建/编辑页面
        navigate(BookRoutes.Create(isEditMode = true))
    }

    /**
     * 跳转到私信
     */
    fun toChat(fuxiId: String) {
        // Signed-out users go to AccountLogin here, while onShareClick sends them to Login.
        if (appState.isLoggedIn.value) {
            // 导航到聊天页面
            navigate(ChatRoutes.Chat(fuxiId, "", ""))
        } else {
            // 如果没有登录，则跳转到登录界面
            navigate(AuthRoutes.AccountLogin)
        }
    }

    // ==================== 分享相关 ====================

    fun onShareClick() {
        // Sharing needs a signed-in user; otherwise the friend picker is never opened.
        if (!appState.isLoggedIn.value) {
            navigate(AuthRoutes.Login)
            return
        }
        // Only opens the friend picker; the card itself is built and sent by onShareTarget once it
        // is given a target.
        navigate(ChatRoutes.ForwardSelectFriend)
    }

    fun onShareTarget(target: ForwardTargetResult) {
        // Without a loaded book nothing is sent and no toast shows.
        val bookInfo = _book.value ?: return

        // A missing id, name or cover becomes an empty string in the card.
        val shareInfo = ChatGoodsCardInfo(
            id = bookInfo.id?.toString() ?: "",
            title = bookInfo.name ?: "",
            image = bookInfo.cover ?: "",
            price = when (BookShareType.fromValue(bookInfo.shareType)) {
                // The price label follows the share type: a price of 12.5 gives "¥12.50", 30
                // points give "积分30", and any unmatched type falls to "面议".
                BookShareType.FREE -> "免费"
                BookShareType.MONEY_EXCHANGE -> "¥%.2f".format(bookInfo.price)
                BookShareType.POINTS_EXCHANGE -> "积分%s".format(bookInfo.points)
                else -> "面议"
            }
        )

        // Launched in viewModelScope, so the send is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            // The card is sent as the JSON encoding of shareInfo, and the returned flag picks the
            // toast.
            val success = chatMessageSender.sendMessageCard(
                friendId = target.friendId,
                friendName = target.friendName,
                friendAvatar = target.friendAvatar,
                friendRelation = target.friendRelation,
                type = IMMessageType.WUYI_SHUYUAN.value,
                cardJson = Json.encodeToString(value = shareInfo)
            )
            // Strings come from the application context, so no Activity is needed; a false result
            // shows share_offline.
            ToastUtils.show(
                if (success) context.getString(R.string.share_success)
                else context.getString(R.string.share_offline)
            )
        }
    }
}

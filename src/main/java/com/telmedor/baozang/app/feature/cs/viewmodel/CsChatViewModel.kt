/*
 * Runs a customer-service chat session. Creating the view model calls executeRequest, which runs
 * requestApiFlow. On success, onRequestSuccess stores the success state and opens the socket.
 * History pages are appended to the end of the newest-first list, and socket pushes are prepended
 * to it; both paths skip ids already present. Every connect increments a counter, so a Listener
 * from a replaced socket cannot change the connection state.
 */
package com.telmedor.baozang.app.feature.cs.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.common.base.state.WebSocketConnectionState
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkViewModel
import com.telmedor.baozang.app.core.data.repository.CustomerServiceRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.CsSession
import com.telmedor.baozang.app.core.model.entity.Message
import com.telmedor.baozang.app.core.model.request.MessagePageRequest
import com.telmedor.baozang.app.core.model.request.ReadMessageRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.network.di.NetworkModule
import com.telmedor.baozang.app.core.network.interceptor.ServerRedirectInterceptor
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.feature.cs.BuildConfig
import com.telmedor.baozang.app.feature.cs.R
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * 客服聊天 ViewModel
 *
 * 进入页面时查询在线会话，没有则创建；消息按页从新到旧加载（列表反向布局，第 0 项为最新），
 * 收到的客服消息标记已读。消息经 WebSocket（BuildConfig.BASE_URL 的 ws 地址 /cs/ws）发送，
 * 服务端保存后把这条消息从同一通道推回，推回的消息才加入列表。
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class CsChatViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val customerServiceRepository: CustomerServiceRepository,
    @ApplicationContext private val context: Context,
) : BaseNetworkViewModel<Unit>(navigator, appState) {

    /**
     * This is the history page size; a page shorter than this marks the end of history.
     */
    private val pageSize = 20
    /**
     * The next page to request starts at 1 and advances only after a successful load, so a failed
     * load retries the same page.
     */
    private var pageNum = 1
    @Volatile
    private var session: CsSession? = null

    // 消息列表，最新的在前
    private val _messages = MutableStateFlow<List<Message>>(emptyList())
    val messages: StateFlow<List<Message>> = _messages.asStateFlow()

    private val _isLoadingHistory = MutableStateFlow(false)
    val isLoadingHistory: StateFlow<Boolean> = _isLoadingHistory.asStateFlow()

    private val _loadMoreState = MutableStateFlow<LoadMoreState>(LoadMoreState.PullToLoad)
    val loadMoreState: StateFlow<LoadMoreState> = _loadMoreState.asStateFlow()

    private val _inputText = MutableStateFlow("")
    val inputText: StateFlow<String> = _inputText.asStateFlow()

    // 需要播放进入动画的新消息
    private val _newMessageIds = MutableStateFlow<Set<Long>>(emptySet())
    val newMessageIds: StateFlow<Set<Long>> = _newMessageIds.asStateFlow()

    // 新消息到达时通知页面滚动到底部
    private val _newMessageEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val newMessageEvent: Flow<Unit> = _newMessageEvent.asSharedFlow()

    /**
     * Only connect and the current Listener write this state. sendMessage reads it to decide
     * whether to send or to reconnect.
     */
    private val _connectionState = MutableStateFlow<WebSocketConnectionState>(WebSocketConnectionState.Disconnected)

    /**
     * A separate OkHttpClient with ServerRedirectInterceptor added, used only for the chat socket.
     */
    private val client = OkHttpClient.Builder().addInterceptor(ServerRedirectInterceptor).build()
    private var webSocket: WebSocket? = null
    @Volatile
    private var connection = 0

    /**
     * 先查询在线会话，没有则创建
     */
    override fun requestApiFlow(): Flow<NetworkResponse<Unit?>> =
        customerServiceRepository.getSessionDetail()
            .flatMapConcat { detail ->
                if (detail.isSucceeded && detail.data != null) flowOf(detail)
                else customerServiceRepository.createSession()
            }
            .map { response ->
                session = response.data
                // The session detail is reused only if it succeeded and carries data; otherwise
                // the createSession response flows on. The session itself goes into the field, and
                // only the outcome is passed on: Unit when data is present, null otherwise. A
                // missing message falls back to create_session_failed.
                NetworkResponse(
                    data = response.data?.let { },
                    code = response.code,
                    msg = response.msg ?: context.getString(R.string.create_session_failed),
                )
            }

    override fun onRequestSuccess(data: Unit) {
        // connect runs only after the success state is set, and by then the session field has been
        // filled by the map step.
        setSuccessState(data)
        connect()
    }

    /**
     * 加载下一页（更早的）消息
     */
    fun loadMoreMessages() {
        // Without a session there is no history to load.
        val current = session ?: return
        // This guard prevents overlapping requests and any request after the last page; Error and
        // PullToLoad both allow another try.
        if (_loadMoreState.value == LoadMoreState.Loading || _loadMoreState.value == LoadMoreState.NoMore) return
        _loadMoreState.value = LoadMoreState.Loading
        _isLoadingHistory.value = true
        // onComplete clears the history spinner after either outcome, while the page counter and
        // the NoMore check run only on success. Example: with a page size of 20, a page of 7 items
        // sets NoMore and a page of 20 keeps PullToLoad.
        ResultHandler.handleResultWithData(
            viewModelScope,
            customerServiceRepository.getMessagePage(MessagePageRequest(current.id, pageNum, pageSize)).asResult(),
            onSuccess = { page ->
                // 期间新到的消息使分页后移，重复的按 id 去掉
                _messages.update { list ->
                    val known = list.map { it.id }.toSet()
                    // Older pages go at the end because index 0 is the newest message. Example:
                    // list ids [30, 29] and page ids [29, 28] give [30, 29, 28].
                    list + page.list.filter { it.id !in known }
                }
                pageNum++
                _loadMoreState.value = if (page.list.size < pageSize) LoadMoreState.NoMore else LoadMoreState.PullToLoad
                markMessagesAsRead()
            },
            onError = { msg, _ ->
                _loadMoreState.value = LoadMoreState.Error
                ToastUtils.showError(msg)
            },
            onComplete = { _isLoadingHistory.value = false },
        )
    }

    /**
     * 把未读的客服消息标记为已读
     */
    fun markMessagesAsRead() {
        // type != 0 selects messages not built by sendMessage, which uses type 0, and status 0
        // counts as unread because success sets status 1. The ids are captured before the request,
        // so messages that arrive meanwhile wait for the next call.
        val ids = _messages.value.filter { it.type != 0 && it.status == 0 }.map { it.id }
        if (ids.isEmpty()) return
        // The success handler sets status 1 only on the captured ids, inside update, so messages
        // inserted concurrently are kept.
        ResultHandler.handleResultWithData(
            viewModelScope,
            customerServiceRepository.readMessage(ReadMessageRequest(ids)).asResult(),
            onSuccess = { _ ->
                _messages.update { list -> list.map { if (it.id in ids) it.copy(status = 1) else it } }
            },
        )
    }

    fun updateInputText(text: String) {
        _inputText.value = text
    }

    /**
     * 发送输入的文字；空白内容不发送
     */
    fun sendMessage() {
        // The checks run in order: blank text, then missing session, then connection. Only a
        // missing connection or a failed send shows a toast.
        val text = _inputText.value
        if (text.isBlank()) return
        val current = session ?: return
        val socket = webSocket
        val state = _connectionState.value
        // Both the socket and the Connected state are required, because a socket object also
        // exists while it is still connecting or after it has failed.
        if (socket == null || state != WebSocketConnectionState.Connected) {
            ToastUtils.showError(R.string.connection_error)
            // 连接已断开或出错时重连；正在连接时等它完成
            if (state != WebSocketConnectionState.Connecting) connect()
            return
        }
        // userInfo may be null; the nickname and avatar then become empty strings.
        val user = appState.userInfo.value
        val message = Message(
            userId = appState.fuxiId.value,
            sessionId = current.id,
            content = Message.MessageContent(type = "text", data = text),
            type = 0,
            nickName = user?.name.orEmpty(),
            avatarUrl = user?.avatar.orEmpty(),
        )
        // send returns false when the socket is closing or its outgoing queue is full. The input
        // is cleared only on true, and the message is not added locally, because the echo in
        // onMessage adds it.
        if (socket.send(NetworkModule.json.encodeToString(Message.serializer(), message))) {
            _inputText.value = ""
        } else {
            ToastUtils.showError(R.string.send_message_failed)
        }
    }

    fun clearMessageAnimation(id: Long) {
        // Removes the id, so that message no longer counts as new for the entry animation.
        _newMessageIds.update { it - id }
    }

    private fun connect() {
        val current = session ?: return
        // Any previous socket is cancelled before it is replaced; its later state callbacks are
        // ignored through the connection number.
        webSocket?.cancel()
        _connectionState.value = WebSocketConnectionState.Connecting
        // Only the first "http" is replaced, so https becomes wss and http becomes ws, and
        // trailing slashes are trimmed before the path and session id are appended.
        val url = BuildConfig.BASE_URL.replaceFirst("http", "ws").trimEnd('/') + "/cs/ws?sessionId=${current.id}"
        // ++connection gives this socket a new number before its Listener is built, so each
        // listener compares its own number with the latest one.
        webSocket = client.newWebSocket(Request.Builder().url(url).build(), Listener(++connection))
    }

    /**
     * connection 是第几次连接；重连后旧连接的回调不再改动状态
     */
    private inner class Listener(private val connection: Int) : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            // A stale listener returns early here, so a replaced socket cannot mark the chat as
            // connected.
            if (connection != this@CsChatViewModel.connection) return
            _connectionState.value = WebSocketConnectionState.Connected
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            // Frames that fail to decode as a Message are dropped without notice.
            val message = runCatching { NetworkModule.json.decodeFromString(Message.serializer(), text) }.getOrNull()
                ?: return
            // Messages for any other session are ignored.
            if (message.sessionId != session?.id) return
            // The early check skips the animation and scroll event for duplicates. The update
            // repeats the check because another thread can add the same id in between.
            if (_messages.value.any { it.id == message.id }) return
            // New messages are prepended because index 0 is the newest message.
            _messages.update { list -> if (list.any { it.id == message.id }) list else listOf(message) + list }
            _newMessageIds.update { it + message.id }
            // tryEmit never suspends on this callback thread; if no collector takes the event and
            // the single buffer slot is full, the event is dropped.
            _newMessageEvent.tryEmit(Unit)
            // Messages from the other side trigger a read receipt; echoes of the user's own
            // messages (type 0) do not.
            if (message.type != 0) markMessagesAsRead()
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            if (connection != this@CsChatViewModel.connection) return
            _connectionState.value = WebSocketConnectionState.Disconnected
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            if (connection != this@CsChatViewModel.connection) return
            // The Error state carries the throwable's message or a fallback string, and
            // sendMessage reconnects on the next attempt.
            _connectionState.value =
                WebSocketConnectionState.Error(t.message ?: context.getString(R.string.connection_error))
        }
    }

    init {
        // init comes after all the property initializers above, so the flows and the client exist
        // before the request starts.
        executeRequest()
    }

    override fun onCleared() {
        // 1000 is the WebSocket normal-closure code, and the reason text comes from resources.
        webSocket?.close(1000, context.getString(R.string.normal_close))
        super.onCleared()
    }
}

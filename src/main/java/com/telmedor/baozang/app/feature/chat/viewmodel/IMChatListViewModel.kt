/*
 * Backs the chat conversation list: it pulls undelivered messages from the server, stores each one
 * in the local message repository, and then exposes the latest message per friend from that
 * repository as chatList. Reloads are triggered from several places: network reconnection, the app
 * process coming to the foreground, and NewMessageEvent posts on the EventBus. The network
 * listener, the process lifecycle observer and the EventBus subscription are all registered in
 * init and removed again in onCleared. Deleting a conversation takes two calls: onDeleteFriendId
 * stores the target, then confirmDelete acts on it.
 */
package com.telmedor.baozang.app.feature.chat.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.viewModelScope

import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.common.listener.NetworkMonitor
import com.telmedor.baozang.app.core.common.listener.NetworkStatusListener
import com.telmedor.baozang.app.core.data.repository.IMMessageRepository
import com.telmedor.baozang.app.core.data.repository.UserInfoRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.database.entity.IMMessageEntity
import com.telmedor.baozang.app.core.util.storage.MMKVUtils
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.feature.chat.event.NewMessageEvent
import com.telmedor.baozang.app.feature.chat.manager.IMClientManager
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.ChatRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class IMChatListViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val userInfoRepository: UserInfoRepository,
    private val imMessageRepository: IMMessageRepository,
    @ApplicationContext private val context: Context
) : BaseViewModel(navigator, appState) {

    // region UI State
    private val _uiState = MutableStateFlow<BaseNetworkUiState<Unit>>(BaseNetworkUiState.Success(Unit))
    val uiState: StateFlow<BaseNetworkUiState<Unit>> = _uiState.asStateFlow()

    /**
     * Read once at construction, so this keeps the value from that moment; the other methods read
     * appState.fuxiId.value again each time they run.
     */
    val fuxiId = appState.fuxiId.value

    // 聊天列表数据
    private val _chatList = MutableStateFlow<List<IMMessageEntity>>(emptyList())
    val chatList: StateFlow<List<IMMessageEntity>> = _chatList.asStateFlow()

    /**
     * Starts false and becomes true after the first network callback, so the first connect or
     * disconnect report after construction shows no toast and every later one does.
     */
    private val _showNetworkStatusToast = MutableStateFlow(false)

    private val _isNetworkConnected = MutableStateFlow(true)

    /**
     * Kept in a field so that onCleared can remove the same observer instance from
     * ProcessLifecycleOwner.
     */
    private lateinit var processLifecycleObserver: DefaultLifecycleObserver

    // 网络状态监听器
    private val networkListener = object : NetworkStatusListener {
        // Besides updating state, this refetches server messages and asks the IM client manager to
        // log in again with the current id and the password stored in MMKV.
        override fun onNetworkConnected() {
            if (_showNetworkStatusToast.value) ToastUtils.show("网络已连接")
            _isNetworkConnected.value = true
            _showNetworkStatusToast.value = true

            // 从网络加载消息
            loadNetworkMessages()

            // 尝试重新连接IM服务器
            val imClientManager = IMClientManager.getInstance(context as Application, appState, null)
            
            val fuxiId = appState.fuxiId.value
            val password = MMKVUtils.getString("saved_password")
            imClientManager.checkAndDoLogin(fuxiId, password)
        }

        override fun onNetworkDisconnected() {
            if (_showNetworkStatusToast.value) ToastUtils.show("网络已断开连接")
            _isNetworkConnected.value = false
            _showNetworkStatusToast.value = true
        }
    }

    //endregion

    init {
        // 初始化网络监听
        initNetworkMonitor()

        // 从网络加载历史消息
        loadNetworkMessages()

        // 监听应用进入前台事件，每次进入前台时刷新消息列表
        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
            }

            // ProcessLifecycleOwner dispatches onStart when the whole app moves to the foreground,
            // not for a single screen, so the list refreshes on every return from the background.
            override fun onStart(owner: LifecycleOwner) {
                // 应用进入前台时重新从网络加载消息
                loadNetworkMessages()
            }
        }
        processLifecycleObserver = lifecycleObserver
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        // Registration makes onNewMessage receive NewMessageEvent posts; the matching unregister
        // happens in onCleared.
        EventBus.getDefault().register(this)
    }

    /**
     * Undoes all three registrations made during init, so none of them keeps calling into this
     * cleared ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        // 移除网络状态监听器
        NetworkMonitor.getInstance(context).removeListener(networkListener)
        ProcessLifecycleOwner.get().lifecycle.removeObserver(processLifecycleObserver)
        EventBus.getDefault().unregister(this)
    }

    /**
     * 初始化网络监听器
     */
    private fun initNetworkMonitor() {
        // 注册网络状态监听
        NetworkMonitor.getInstance(context).addListener(networkListener)
        // 开始监听网络状态
        NetworkMonitor.getInstance(context).startMonitoring()

    }

    // region 核心功能方法
    /**
     * 从服务端加载消息记录
     */
     fun loadNetworkMessages() {
        // The request is keyed by the current fuxiId. On success, each returned message is
        // inserted in its own coroutine, and onComplete then rebuilds the list from the local
        // repository.
        ResultHandler.handleResultWithData(
            scope = viewModelScope,
            result = userInfoRepository.getUnreceiveMessage(
                mapOf(
                    "fuxiId" to appState.fuxiId.value
                )
            ).asResult(),
            showLoading = false,
            onSuccess = { messageEntityList ->
                messageEntityList.forEach {
                    viewModelScope.launch {
                        imMessageRepository.insertMessage(it)
                    }
                }
            },
            onComplete = { loadChatList() }
        )

    }

    /**
     * Reads from the local database only. It shows whatever the repository holds for the current
     * user, so server data appears here after loadNetworkMessages has inserted it.
     */
    fun loadChatList() {

        // When nobody is logged in, the UI state is still set to Success, so the screen does not
        // stay in a loading or error state and the list is left unchanged.
        if (appState.isLoggedIn.value.not()) {
            _uiState.value = BaseNetworkUiState.Success(Unit)
            return
        }

        // getPreFriendNewMessage returns a flow, and each emission replaces the whole list and
        // marks the UI state as Success.
        viewModelScope.launch {
            imMessageRepository.getPreFriendNewMessage(
                selfId = appState.fuxiId.value
            ).collect { chatList ->
                _chatList.value = chatList
                _uiState.value = BaseNetworkUiState.Success(Unit)
            }
        }
    }

    /**
     * 刷新聊天列表
     */
    fun refreshChatList() {
        loadChatList()
    }

    /**
     * 点击聊天项，跳转到聊天详情页
     */
    fun onChatClick(message: IMMessageEntity) {
        // Picks the other party in the conversation. If fromId is A and toId is B, a viewer who is
        // A opens a chat with B, and a viewer who is B opens a chat with A.
        var chatFuxiId = message.fromId
        var chatName = message.fromName
        var chatAvatar = message.fromAvatar
        if (message.fromId == appState.fuxiId.value) {
            chatFuxiId = message.toId
            chatName = message.toName
            chatAvatar = message.toAvatar
        }

        navigate(
            ChatRoutes.Chat(
                friendId = chatFuxiId,
                friendName = chatName,
                friendAvatar = chatAvatar
            )
        )
    }

    // endregion

    // region 事件处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewMessage(event: NewMessageEvent) {
        // Runs on the main thread because of ThreadMode.MAIN, and it only reloads from the local
        // repository; it does not call the server.
        refreshChatList()
    }

    // 待删除会话的好友ID
    var deleteFriendId: String? = null

    /**
     * 设置要删除的会话ID
     */
    fun onDeleteFriendId(friendId: String) {
        // Only records the target id; nothing is deleted until confirmDelete is called.
        deleteFriendId = friendId
    }

    /**
     * 确认删除会话
     */
    fun confirmDelete() {
        // Does nothing when no friend id is set. Otherwise it deletes the conversation between
        // that friend and the current user, then clears the pending id.
        deleteFriendId?.let {
            viewModelScope.launch {
                imMessageRepository.deleteMessage(deleteFriendId!!, appState.fuxiId.value)
                deleteFriendId = null
            }
        }
    }

    // endregion

}

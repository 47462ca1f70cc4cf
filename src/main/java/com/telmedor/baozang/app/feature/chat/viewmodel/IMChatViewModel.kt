/*
 * Drives the one-to-one chat screen by keeping the open conversation's messages in a StateFlow
 * list, newest first. The list is fed from the Room-backed repository, from unreceived messages
 * fetched over the network, and from EventBus NewMessageEvents. Text goes straight to the IM SDK
 * through doSendMessage. Images, video and voice are first shown with a local path, then uploaded
 * through QiniuUploadManager and sent with the remote URL. Sends that fail, or that start while
 * offline or not logged in, are marked unsent. Network reconnects and process resumes reload
 * network messages and retry IM login, and onCleared removes what init registered.
 */
package com.telmedor.baozang.app.feature.chat.viewmodel

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.media.MediaRecorder
import android.net.Uri
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.common.config.FriendRelation
import com.telmedor.baozang.app.core.common.config.IMMessageStatus
import com.telmedor.baozang.app.core.common.config.IMMessageType
import com.telmedor.baozang.app.core.common.listener.NetworkMonitor
import com.telmedor.baozang.app.core.common.listener.NetworkStatusListener
import com.telmedor.baozang.app.core.common.manager.QiniuUploadManager
import com.telmedor.baozang.app.core.data.repository.CommonRepository
import com.telmedor.baozang.app.core.data.repository.IMMessageRepository
import com.telmedor.baozang.app.core.data.repository.UserInfoRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.database.entity.IMMessageEntity
import com.telmedor.baozang.app.core.model.entity.ChatGoodsCardInfo
import com.telmedor.baozang.app.core.model.entity.MessagePosition
import com.telmedor.baozang.app.core.model.entity.QiniuConfig
import com.telmedor.baozang.app.core.model.entity.UserSearch
import com.telmedor.baozang.app.core.util.id.IdUtils
import com.telmedor.baozang.app.core.util.storage.MMKVUtils
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.core.util.uri.UriUtils
import com.telmedor.baozang.app.feature.chat.R
import com.telmedor.baozang.app.feature.chat.event.NewMessageEvent
import com.telmedor.baozang.app.feature.chat.manager.IMClientManager
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.results.CameraCaptureResult
import com.telmedor.baozang.app.navigation.results.CaptureType
import com.telmedor.baozang.app.navigation.results.ForwardTargetResult
import com.telmedor.baozang.app.navigation.routes.BookRoutes
import com.telmedor.baozang.app.navigation.routes.ChatRoutes
import com.telmedor.baozang.app.navigation.routes.CommonRoutes
import com.telmedor.baozang.app.navigation.routes.GoodsRoutes
import com.telmedor.baozang.app.navigation.routes.PointsRoutes
import com.telmedor.baozang.app.navigation.routes.TeaspaceRoutes
import com.telmedor.baozang.app.navigation.routes.TreasureRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlin.random.Random
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import net.x52im.mobileimsdk.android.ClientCoreSDK
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Key prefix for chat image uploads; upload() appends fuxi_, the current millis, an 8-digit random
 * number and the file extension, e.g. chat/image/fuxi_<millis>12345678.jpg.
 */
const val CHAT_IMAGE_DIR = "chat/image/"

/**
 * Key prefix for video uploads; video keys also get a _<seconds>s suffix before the extension when
 * a duration is known, e.g. chat/video/fuxi_<millis>12345678_15s.mp4.
 */
const val CHAT_VIDEO_DIR = "chat/video/"

/**
 * Key prefix for voice uploads made by sendVoiceMessage; these keys carry the same duration suffix
 * as video.
 */
const val CHAT_VOICE_DIR = "chat/audio/"

@HiltViewModel
class IMChatViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val commonRepository: CommonRepository,
    private val userInfoRepository: UserInfoRepository,
    internal val imMessageRepository: IMMessageRepository,
    @ApplicationContext internal val context: Context,
) : BaseViewModel(navigator, appState) {
    /**
     * The route arguments seed the three friend flows in init; loadUserNameAvatar may later
     * replace the name and avatar.
     */
    private val _chatRoute = savedStateHandle.toRoute<ChatRoutes.Chat>()
    private val _friendId = MutableStateFlow("")
    val friendId = _friendId.asStateFlow()
    private val _friendName = MutableStateFlow("")
    val friendName = _friendName.asStateFlow()
    private val _friendAvatar = MutableStateFlow("")
    val friendAvatar = _friendAvatar.asStateFlow()
    /**
     * Stays FRIEND until loadUserNameAvatar reports the real relation; createMessage and
     * sendTextMessage use whatever value is current at send time.
     */
    private val _friendRelation = MutableStateFlow(FriendRelation.FRIEND.value)
    val friendRelation = _friendRelation.asStateFlow()
    /**
     * Holds the last searchFriend result; upload() reads its relation for media sends and falls
     * back to STRANGER while it is still null.
     */
    private val _friendNameAvatar = MutableStateFlow<UserSearch?>(null)
    /**
     * meAvatar and meId are read once, when the view model is built, so later changes to
     * appState.userInfo don't reach them.
     */
    val meAvatar = appState.userInfo.value?.avatar ?: ""
    val meId = appState.userInfo.value?.fuxiId ?: ""
    /** The session, for this view model's extension functions in this package. */
    internal val sessionState: AppState get() = appState
    /**
     * Starts true; isIMReady overwrites it with the SDK's login and connection state.
     */
    private val _isChatOnline = MutableStateFlow(true)
    val isChatOnline = _isChatOnline.asStateFlow()
    /**
     * Kept newest first: addNewMessage puts rows at index 0 and loadMoreMessages appends older
     * pages at the end. It is internal so the collector classes in this package can write it.
     */
    internal val _messages = MutableStateFlow<List<IMMessageEntity>>( emptyList())
    val messages = _messages.asStateFlow()



    /**
     * True when the latest first-page emission held at least one row.
     */
    private val _isLoadingHistory = MutableStateFlow(false)
    val isLoadingHistory = _isLoadingHistory.asStateFlow()
    /**
     * PullToLoad while more pages may exist; NoMore once a query returns no rows.
     */
    private val _loadMoreState = MutableStateFlow<LoadMoreState>(LoadMoreState.PullToLoad)
    val loadMoreState = _loadMoreState.asStateFlow()
    /**
     * Has no replay or buffer, so only collectors active at emit time see an event; addNewMessage
     * emits one per message it adds.
     */
    private val _newMessageEvent = MutableSharedFlow<Unit>()
    val newMessageEvent = _newMessageEvent.asSharedFlow()
    private val _inputText = MutableStateFlow("")
    val inputText = _inputText.asStateFlow()
    /**
     * False until the first network callback, so that first connected or disconnected report shows
     * no toast; every later change does.
     */
    private val _showNetworkStatusToast = MutableStateFlow(false)
    /**
     * Read by doSendMessage: while this is false, sends are marked unsent instead of going to the
     * SDK.
     */
    private val _isNetworkConnected = MutableStateFlow(true)
    private val _fullImageVisible = MutableStateFlow(false)
    val fullImageVisible = _fullImageVisible.asStateFlow()
    private val _fullImageUrl = MutableStateFlow("")
    val fullImageUrl = _fullImageUrl.asStateFlow()
    private val _fullVideoVisible = MutableStateFlow(false)
    val fullVideoVisible = _fullVideoVisible.asStateFlow()
    /**
     * Maps msgId to an upload percent from 0 to 100, for image and video messages only; an entry
     * is removed when its upload succeeds or fails.
     */
    private val _uploadProgress = MutableStateFlow<Map<Long, Int>>(emptyMap())
    val uploadProgress = _uploadProgress.asStateFlow()
    private val _fullVideoUrl = MutableStateFlow("")
    val fullVideoUrl = _fullVideoUrl.asStateFlow()
    private val _showMessageActions = MutableStateFlow(false)
    val showMessageActions = _showMessageActions.asStateFlow()
    private val _selectedMessage = MutableStateFlow<IMMessageEntity?>(null)
    val selectedMessage = _selectedMessage.asStateFlow()
    private val _isMeSelected = MutableStateFlow(false)
    val isMeSelected = _isMeSelected.asStateFlow()
    private val _messagePosition = MutableStateFlow(MessagePosition(0f, 0f, 0f, 0f))
    val messagePosition = _messagePosition.asStateFlow()
    /**
     * Holds the message picked by onForwardMessage until onForwardTarget receives the chosen
     * friend and clears it.
     */
    private val _forwardingMessage = MutableStateFlow<IMMessageEntity?>(null)
    /**
     * Seconds since recording started, updated about once a second by the timer job.
     */
    private val _recordDuration = MutableStateFlow(0L)
    val recordDuration = _recordDuration.asStateFlow()
    /**
     * Guards isIMReady against overlapping runs; a call that finds it already set skips the check
     * and returns the last stored state.
     */
    private val isIMReadyRunning = AtomicBoolean(false)

    private val networkListener = object : NetworkStatusListener {
        override fun onNetworkConnected() {
            if (_showNetworkStatusToast.value) {
                ToastUtils.show("网络已连接")
            }
            _isNetworkConnected.value = true
            _showNetworkStatusToast.value = true
            // On reconnect, unreceived messages are fetched and IM login is retried with the
            // current fuxiId and the string stored under saved_password.
            loadNetworkMessages()
            IMClientManager.getInstance(context as Application, appState, null)
                .checkAndDoLogin(appState.fuxiId.value, MMKVUtils.getString("saved_password"))
        }

        override fun onNetworkDisconnected() {
            if (_showNetworkStatusToast.value) {
                ToastUtils.show("网络已断开连接")
            }
            _isNetworkConnected.value = false
            _showNetworkStatusToast.value = true
        }
    }

    /**
     * Holds the token, protocol and domain from loadQiniuToken; until that succeeds, upload() uses
     * the default QiniuConfig().
     */
    private var qiniuConfig: QiniuConfig = QiniuConfig()
    private var qiniuUploadManager = QiniuUploadManager.getInstance()
    /**
     * Kept so that onCleared can remove this same observer from the process lifecycle.
     */
    private var processLifecycleObserver: DefaultLifecycleObserver? = null


    init {
        // The friend flows must be set before the loaders below, because loadHistoryMessages and
        // loadUserNameAvatar read _friendId.value when they start.
        _friendId.value = _chatRoute.friendId
        _friendName.value = _chatRoute.friendName
        _friendAvatar.value = _chatRoute.friendAvatar
        initNetworkMonitor()
        loadQiniuToken()
        loadHistoryMessages()
        loadUserNameAvatar()
        // May start an IM login if the SDK has no login info yet.
        isIMReady()
        // Registration lets onNewMessage receive events; onCleared unregisters it.
        EventBus.getDefault().register(this)
        // 使用ProcessLifecycleOwner监听应用进程的生命周期
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) { super.onCreate(owner) }
            override fun onStart(owner: LifecycleOwner) { super.onStart(owner) }
            // onResumeLoad runs every time the app process comes back to the foreground, not
            // just this screen.
            override fun onResume(owner: LifecycleOwner) {  viewModelScope.launch { onResumeLoad() }; }
            override fun onPause(owner: LifecycleOwner) { super.onPause(owner) }
            override fun onStop(owner: LifecycleOwner) { super.onStop(owner) }
            override fun onDestroy(owner: LifecycleOwner) { super.onDestroy(owner) }
        }.also { processLifecycleObserver = it })
    }

    override fun onCleared() {
        super.onCleared()
        NetworkMonitor.getInstance(context).removeListener(networkListener)
        EventBus.getDefault().unregister(this)
        processLifecycleObserver?.let { ProcessLifecycleOwner.get().lifecycle.removeObserver(it) }
        processLifecycleObserver = null
    }

    private fun initNetworkMonitor() {
        NetworkMonitor.getInstance(context).addListener(networkListener)
        NetworkMonitor.getInstance(context).startMonitoring()
    }


    /**
     * Returns whether chat can send right now. With no login info or an empty loginUserId, it
     * marks chat offline, starts a login attempt and returns false. Otherwise chat is online only
     * when isLoginHasInit and isConnectedToServer are both true. The finally block clears the
     * guard on every path, including the early return.
     */
    fun isIMReady() : Boolean {
        // If another call holds the guard, this call falls through and returns the stored value
        // unchanged.
        if (isIMReadyRunning.compareAndSet(false, true)) {
            try {
                val clientCoreSDK = ClientCoreSDK.getInstance()
                if (clientCoreSDK.currentLoginInfo == null || clientCoreSDK.currentLoginInfo.loginUserId.isNullOrEmpty()) {
                    _isChatOnline.value = false
                    IMClientManager.getInstance(context as Application, appState, null)
                        .checkAndDoLogin(appState.fuxiId.value, MMKVUtils.getString("saved_password"))
                    return false
                }
                _isChatOnline.value = clientCoreSDK.isLoginHasInit && clientCoreSDK.isConnectedToServer
            } finally {
                isIMReadyRunning.set(false)
            }
        }
        return _isChatOnline.value
    }

    /**
     * Only a successful response changes qiniuConfig.
     */
    fun loadQiniuToken() {
        ResultHandler.handleResultWithData(
            viewModelScope,
            commonRepository
                .getQiniuToken()
                .asResult(),
            false,
            onSuccess = { qiniuConfig = it })
    }

    /**
     * Looks up the open friend for the current user and sets the relation, display name and
     * avatar. A relation other than STRANGER or FRIEND updates only the relation and keeps the
     * route's name and avatar.
     */
    fun loadUserNameAvatar() {
        ResultHandler.handleResultWithData(
            viewModelScope,
            userInfoRepository
                .searchFriend(mapOf("fromId" to appState.fuxiId.value, "toId" to _friendId.value))
                .asResult(),
            false,
            onSuccess = {
                Log.d("friend name", it.toString())
                _friendNameAvatar.value = it;
                _friendRelation.value = _friendNameAvatar.value!!.friendRelation;
                when(_friendNameAvatar.value!!.friendRelation ) {
                    FriendRelation.STRANGER.value -> {
                        // A stranger's public name and avatar are used only when both are
                        // non-empty; e.g. an openName with an empty openAvatar falls back to name
                        // and avatar.
                        if (_friendNameAvatar.value!!.openName.isNullOrEmpty() || _friendNameAvatar.value!!.openAvatar.isNullOrEmpty()) {
                            _friendName.value = _friendNameAvatar.value!!.name;
                            _friendAvatar.value = _friendNameAvatar.value!!.avatar;
                        } else  {
                            _friendName.value = _friendNameAvatar.value!!.openName;
                            _friendAvatar.value = _friendNameAvatar.value!!.openAvatar;
                        }
                    }
                    FriendRelation.FRIEND.value -> {
                        _friendName.value = _friendNameAvatar.value!!.name;
                        _friendAvatar.value = _friendNameAvatar.value!!.avatar;
                    }
                }
            })
    }
    /**
     * Collects the newest 50 messages with the open friend. Each emission replaces the whole list,
     * resets the load-more state and marks received messages. Collection lasts as long as the flow
     * keeps emitting, within viewModelScope.
     */
    fun loadHistoryMessages() {
        viewModelScope.launch {
            imMessageRepository.getFriendMessage(_friendId.value, limit = 50)
                .collect {
                    _messages.value = it;
                    _isLoadingHistory.value = it.isNotEmpty();
                    // An empty first page means there is nothing older to load, so a new chat
                    // shows NoMore at once.
                    _loadMoreState.value = if (it.isNotEmpty()) LoadMoreState.PullToLoad else LoadMoreState.NoMore;
                    markMessagesRead()
                }
        }
    }

    /**
     * Pages backward 30 at a time from the createTimestamp of the last, oldest, listed message.
     * Because it calls last(), at least one message must already be loaded.
     */
    fun loadMoreMessages() {
        viewModelScope.launch {
            imMessageRepository.getFriendMessage(_friendId.value, _messages.value.last().createTimestamp, 30)
                .collect {
                    // Older messages are appended at the tail, keeping the list newest first. The
                    // flow emits again on every table change, so rows already listed are skipped.
                    _messages.value = (_messages.value + it).distinctBy { m -> m.msgId };

                    // An empty page ends paging; a non-empty page only triggers markMessagesRead.
                    if (it.isEmpty()) {
                        _loadMoreState.value = LoadMoreState.NoMore;
                    }
                    if (it.isNotEmpty()) {
                        markMessagesRead()
                    }
                }
        }
    }

    fun loadNetworkMessages() {
        ResultHandler.handleResultWithData(
            viewModelScope,
            userInfoRepository
                .getUnreceiveMessage(mapOf("fuxiId" to appState.fuxiId.value))
                .asResult(),
            false,
            onSuccess = { it.forEach { message -> if (message.fromId == _friendId.value) addNewMessage(message) else viewModelScope.launch { imMessageRepository.insertMessage(message) } }; markMessagesRead() }
        )
    }

    /**
     * EventBus delivers this on the main thread; events for other conversations are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewMessage(event: NewMessageEvent) {
        if (event.message.fromId == _friendId.value) {
            // insertRoom is false, so this view model doesn't write the event's message to the
            // database; it only shows it and marks received messages.
            addNewMessage(event.message, false)
            markMessagesRead()
        }
    }

    fun onInputText(text: String) {
        _inputText.value = text
    }
    fun onSelectImage(uri: Uri) {
        sendImageMessage(uri)
    }
    fun onSelectVideo(uri: Uri) {
        sendVideoMessage(uri)
    }
    /**
     * Recording state is shared by onStartRecording, the timer job and onStopRecording;
     * _recordStartTime holds whole seconds.
     */
    private var _mediaRecorder: MediaRecorder? = null
    private var _audioFile: File? = null
    private var _isRecording = false
    private var _recordStartTime: Long = 0
    private var _recordDurationJob: Job? = null
    /**
     * Records microphone audio as AAC in MPEG-4 at 44.1 kHz and 128 kbps into a new .m4a file in
     * the cache dir, then starts a one-second timer. The file and recorder stay in fields until
     * onStopRecording.
     */
    fun onStartRecording() {
        try {
            _audioFile = File(context.cacheDir, "fuxi_${System.currentTimeMillis()}.m4a")
            _mediaRecorder = MediaRecorder(context)
            _mediaRecorder?.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setAudioSamplingRate(44100)
                setAudioEncodingBitRate(128000)
                setOutputFile(_audioFile?.absolutePath)
                prepare()
                start()
            }
            _isRecording = true
            // Durations are differences of whole seconds, e.g. a start at second 1000 and a tick
            // at 1007 give 7.
            _recordStartTime = System.currentTimeMillis() / 1000
            _recordDuration.value = 0L
            // 在IO线程中执行计时操作
            _recordDurationJob = CoroutineScope(Dispatchers.IO).launch {
                while (_isRecording) {
                    delay(1000)
                    _recordDuration.value = System.currentTimeMillis() / 1000 - _recordStartTime
                   
                    withContext(Dispatchers.Main) {
                    }
                    // Caps a recording at 60 seconds: once the duration reaches 60, the job stops
                    // and sends on the main thread, then leaves the loop.
                    if (_recordDuration.value >= 60) {
                        withContext(Dispatchers.Main) { onStopRecording(true) }
                        break
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            _mediaRecorder?.release()
            _mediaRecorder = null
            _audioFile?.delete()
            _audioFile = null
        }
    }
    /**
     * With send true, the file and its length go to sendVoiceMessage; with false, the file is
     * deleted. If stopping throws, the method returns before either, so the file is neither sent
     * nor deleted.
     */
    fun onStopRecording(send : Boolean) {
        try {
            // Cleared first so the timer loop exits even before the cancel takes effect.
            _isRecording = false
            _recordDurationJob?.cancel()
            _recordDurationJob = null
            _mediaRecorder?.apply {
                try {
                    stop()
                } finally {
                    release()
                    _mediaRecorder = null
                }
            }
            _mediaRecorder = null
            // The final length is recomputed from the start time, e.g. a start at 1000 and a stop
            // at 1012 give 12.
            _recordDuration.value = System.currentTimeMillis() / 1000 - _recordStartTime
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            if (send) {
                // A null file becomes an empty path, which sendVoiceMessage ignores.
                sendVoiceMessage(_audioFile?.path ?: "", _recordDuration.value)
                _audioFile = null
            } else {
                _audioFile?.let {
                    if (it.exists()) {
                        it.delete()
                    }
                    _audioFile = null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun onCameraCapture(result: CameraCaptureResult) {
        // 根据拍摄类型处理相应操作
        when (result.type) {
            CaptureType.PHOTO -> {
                // 发送图片消息
                sendImageMessage(result.filePath)
            }
            CaptureType.VIDEO -> {
                // 发送视频消息
                sendVideoMessage(result.filePath, result.durationSec)
            }
        }
    }

    /**
     * Builds an outgoing message from the current user to the open friend, using the friend name,
     * avatar and relation current at call time. createTimestamp is in whole seconds, e.g. 12345678
     * ms becomes 12345.
     */
    fun createMessage(content: String, type: Int, status: Int = IMMessageStatus.SEND.value): IMMessageEntity{
        return IMMessageEntity(
            msgId = IdUtils.randomId(),
            fromId = appState.fuxiId.value,
            fromName = appState.userInfo.value?.name ?: "",
            fromAvatar = appState.userInfo.value?.avatar ?: "",
            toId = _friendId.value,
            toName = _friendName.value,
            toAvatar = _friendAvatar.value,
            friendRelation = _friendRelation.value,
            type = type,
            message = content,
            status = status,
            createTimestamp= (System.currentTimeMillis() / 1000).toInt()
        )
    }

    /**
     * Prepends one message to the list and signals newMessageEvent; passing insertRoom as false
     * skips the database write.
     */
    fun addNewMessage(message: IMMessageEntity, insertRoom: Boolean = true) {
        // A msgId already listed is dropped, so a message arriving through both EventBus and the
        // network fetch shows only once.
        if (_messages.value.find { it.msgId == message.msgId } != null) {
            return
        }
        val currentMessages = _messages.value.toMutableList()
        currentMessages.add(0, message)
        _messages.value = currentMessages

        // emit suspends until current collectors take the event, so the Room insert runs after
        // them; with no collectors, it returns at once.
        viewModelScope.launch {
            _newMessageEvent.emit(Unit)
            if (insertRoom) { imMessageRepository.insertMessage(message) }
        }
    }

    /**
     * Sends the typed text by default and ignores an empty string. The message is shown and stored
     * before the network send, so a later failure only changes its status.
     */
    fun sendTextMessage(content: String = _inputText.value) {
        if (content.isNotEmpty()) {
            var newMessage = createMessage(content, IMMessageType.TEXT.value, IMMessageStatus.SEND.value)
            addNewMessage(newMessage)
            // The input clears as soon as the message is queued locally, whatever the send result.
            _inputText.value = ""

            doSendMessage(newMessage, _friendId.value, _friendRelation.value)
        }
    }



    /**
     * Shows the image with its local path as content, then uploads it; the send to the friend
     * happens only after a successful upload, inside upload().
     */
    fun sendImageMessage(filePath: String) {
        if (filePath.isEmpty()) return
        val newMessage = createMessage(filePath, IMMessageType.IMAGE.value)
        addNewMessage(newMessage)

        viewModelScope.launch {
            upload(File(filePath), CHAT_IMAGE_DIR, newMessage, null)
        }
    }

    /**
     * The same flow for a picked Uri: the list shows the Uri string, while UriUtils.uriToFile
     * supplies the file to upload.
     */
    fun sendImageMessage(uri: Uri) {
        val message = uri.toString()
        val newMessage = createMessage(message, IMMessageType.IMAGE.value)
        addNewMessage(newMessage)

        viewModelScope.launch {
            upload(UriUtils.uriToFile(context, uri), CHAT_IMAGE_DIR, newMessage, null)
        }
    }

    /**
     * Called by onStopRecording; the recorded length goes into the upload key and so becomes part
     * of the sent URL.
     */
    fun sendVoiceMessage(filePath: String, durationSec: Long) {
        if (filePath.isEmpty()) return
        val newMessage = createMessage(filePath, IMMessageType.VOICE.value)
        addNewMessage(newMessage)

        viewModelScope.launch {
            upload(File(filePath), CHAT_VOICE_DIR, newMessage, durationSec)
        }
    }

    /**
     * This is the camera-capture path; durationSec comes from the capture result.
     */
    fun sendVideoMessage(filePath: String, durationSec: Long) {
        if (filePath.isEmpty()) return

        val newMessage = createMessage(filePath, IMMessageType.VIDEO.value)
        addNewMessage(newMessage)

        viewModelScope.launch {
            upload(File(filePath), CHAT_VIDEO_DIR, newMessage, durationSec)
        }
    }

    /**
     * The duration is read from the Uri before the Uri is copied to a file.
     */
    fun sendVideoMessage(uri: Uri) {
        val durationSec = UriUtils.queryVideoDuration(context, uri)
        val message = uri.toString()
        val newMessage = createMessage(message, IMMessageType.VIDEO.value)
        addNewMessage(newMessage)

        viewModelScope.launch {
            upload(UriUtils.uriToFile(context, uri), CHAT_VIDEO_DIR, newMessage, durationSec)
        }
    }

    /**
     * Decides for each message whether it can go out now. If isIMReady fails (which also starts a
     * login attempt) or the network flag is down, the message is marked unsent; otherwise
     * SendMessageAsync hands it to the SDK. friendId and friendRelation are parameters so
     * forwardTarget can send to a friend other than the open one.
     */
    fun doSendMessage(message : IMMessageEntity, friendId: String, friendRelation: Int) {
        try {
            viewModelScope.launch {
                if (!isIMReady() || !_isNetworkConnected.value) {
                    markUnsendMessage(message);
                } else {
                    // The receiver is the friendId argument, not _friendId; the msgId is sent as
                    // text and the message type as kind.
                    SendMessageAsync(
                        text = friendId,
                        viewModel = this@IMChatViewModel,
                        message = message,
                        firstText = Json.encodeToString<Map<String,String>>(mapOf("message" to message.message, "fromName" to message.fromName, "fromAvatar" to message.fromAvatar, "toName" to message.toName, "toAvatar" to message.toAvatar, "friendRelation" to friendRelation.toString(), "createTimestamp" to message.createTimestamp.toString())),
                        secondText = message.msgId.toString(),
                        kind = message.type,
                    ).execute()
                }
            }
        } catch (e: Exception) {
            ToastUtils.show(e.toString())
        }
    }

    /**
     * A non-suspending entry point used by doSendMessage, upload and SendMessageAsync; the work
     * runs in updateUnsendStatus.
     */
    internal fun markUnsendMessage(message: IMMessageEntity) {
        viewModelScope.launch { updateUnsendStatus(message) }
    }

    /**
     * Finds listed messages whose status is ARRIVE_SERVER and passes their ids to
     * updateMessageReceived in one call; when none match, the repository isn't called.
     */
    private fun markMessagesRead() {
        viewModelScope.launch {
            val receivedMessages = _messages.value.filter { it.status == IMMessageStatus.ARRIVE_SERVER.value }
            if (receivedMessages.isEmpty()) return@launch
            imMessageRepository.updateMessageReceived(receivedMessages.map{it.msgId})

        }
    }

    /**
     * Copies the selected message's raw content (text, or a path or URL for media) and closes the
     * action menu; with no selection, nothing happens.
     */
    fun onCopyMessage() {
        val selected = _selectedMessage.value ?: return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("message", selected.message)
        clipboard.setPrimaryClip(clip)
        ToastUtils.show(context.getString(R.string.copy_success))
        hideMessageActions()
    }

    /**
     * Deletes the row from Room first, then drops it from the list by msgId. The menu closes at
     * once, before the delete finishes, which is fine because selected was already captured.
     */
    fun onDeleteMessage() {
        val selected = _selectedMessage.value ?: return
        viewModelScope.launch {
            imMessageRepository.deleteMessageByMsgId(selected.msgId)
            _messages.value = _messages.value.filter { it.msgId != selected.msgId }
        }
        hideMessageActions()
    }
    fun showFullImage(url: String) {
        _fullImageVisible.value = true
        _fullImageUrl.value = url
    }

    fun hideFullImage() {
        _fullImageVisible.value = false
        _fullImageUrl.value = ""
    }

    fun showFullVideo(url: String) {
        _fullVideoVisible.value = true
        _fullVideoUrl.value = url
    }

    fun hideFullVideo() {
        _fullVideoVisible.value = false
        _fullVideoUrl.value = ""
    }

    /**
     * isMeSelected is true when the sender isn't the open friend, that is, for the current user's
     * own messages.
     */
    fun showMessageActions(message: IMMessageEntity, messagePosition: MessagePosition) {
        _selectedMessage.value = message
        _isMeSelected.value = message.fromId!= _friendId.value
        _messagePosition.value = messagePosition
        _showMessageActions.value = true
    }

    fun hideMessageActions() {
        _showMessageActions.value = false
        _selectedMessage.value = null
    }

    fun onForwardTarget(target: ForwardTargetResult) {
        val message = _forwardingMessage.value ?: return
        // Clearing this before the launch means a repeated result for the same pick does nothing.
        _forwardingMessage.value = null
        viewModelScope.launch {
            forwardTarget(
                source = message,
                target = target,
            )
        }
    }

    /**
     * Only images and videos track progress. percent is scaled by 100 and clamped, so 0.425 gives
     * 42 and anything above 1.0 gives 100.
     */
    private fun updateUploadProgress(message: IMMessageEntity, percent: Double) {
        if (message.type == IMMessageType.IMAGE.value || message.type == IMMessageType.VIDEO.value) {
            val progress = (percent * 100).toInt().coerceIn(0, 100)
            _uploadProgress.value = _uploadProgress.value + (message.msgId to progress)
        }
    }

    private fun clearUploadProgress(message: IMMessageEntity) {
        if (message.type == IMMessageType.IMAGE.value || message.type == IMMessageType.VIDEO.value) {
            _uploadProgress.value = _uploadProgress.value - message.msgId
        }
    }

    /**
     * Turns the upload callbacks into a suspend call: it resumes true on upload success, false on
     * error, and true at once for a null file, in which case nothing is uploaded or sent.
     */
    private suspend fun upload(file: File?, baseDir: String, message: IMMessageEntity, durationSec: Long? = null): Boolean = suspendCoroutine { continuation ->
        if (file != null) {
            val extension = file.extension
            // Only voice and video with a known length get a duration suffix, so 15 seconds gives
            // _15s; images, or a null duration, get none.
            val sec = if((message.type == IMMessageType.VOICE.value || message.type == IMMessageType.VIDEO.value) && durationSec != null) "_${durationSec}s" else ""
            // The key is baseDir + fuxi_ + millis + an 8-digit random number + suffix + extension;
            // the token is whatever loadQiniuToken stored.
            qiniuUploadManager.uploadFromFilePath(file.invariantSeparatorsPath, qiniuConfig?.token ?: "", baseDir + "fuxi_${System.currentTimeMillis()}${Random.nextInt(10000000, 99999999)}${sec}.${extension}", object : QiniuUploadManager.QiniuUploadListener {
                override fun onProgress(percent: Double) {
                    updateUploadProgress(message, percent)
                }

                override fun onSuccess(key: String) {
                    clearUploadProgress(message)
                    // The remote URL is the config's protocol and domain, then a slash, then the
                    // upload key.
                    val url = (qiniuConfig?.protocol + qiniuConfig?.domain + "/" + key)
                    // Only the sent copy carries the URL, so the list item keeps its local path
                    // for display; the stored row gets the URL through updateUploadedContent.
                    doSendMessage(message.copy(message = url), _friendId.value, _friendNameAvatar.value?.friendRelation ?: FriendRelation.STRANGER.value)
                    viewModelScope.launch { updateUploadedContent(message, url) }
                    // Returns true once the upload itself succeeds, before the IM send and
                    // updateUploadedContent have finished.
                    continuation.resume(true)
                }

                // A failed upload drops the progress entry and marks the message unsent; nothing
                // is sent.
                override fun onError(errorMsg: String) {
                    clearUploadProgress(message)
                    markUnsendMessage(message);
                    continuation.resume(false)
                }
            })
        } else {
            continuation.resume(true)
        }
    }

    /**
     * The selection is copied to _forwardingMessage before hideMessageActions clears
     * _selectedMessage; onForwardTarget reads it later.
     */
    fun onForwardMessage() {
        val selected = _selectedMessage.value ?: return
        _forwardingMessage.value = selected
        hideMessageActions()
        navigate(ChatRoutes.ForwardSelectFriend)
    }

    /**
     * Card content is ChatGoodsCardInfo JSON; bad JSON or a non-numeric id leaves the screen
     * unchanged.
     */
    fun openGoodsCard(content: String) {
        val card = runCatching { Json.decodeFromString<ChatGoodsCardInfo>(content) }.getOrNull() ?: return
        card.id.toLongOrNull()?.let { goodsId ->
            navigate(GoodsRoutes.Detail(goodsId))
        }
    }

    /**
     * Treasure ids are used as strings, so only an empty id is rejected.
     */
    fun openTreasureCard(content: String) {
        val card = runCatching { Json.decodeFromString<ChatGoodsCardInfo>(content) }.getOrNull() ?: return
        if (card.id.isEmpty()) return
        navigate(TreasureRoutes.Detail(card.id))
    }

    /**
     * Teaspace, book and points-goods cards follow the same rule as goods cards: a numeric id or
     * no navigation.
     */
    fun openTeaspaceCard(content: String) {
        val card = runCatching { Json.decodeFromString<ChatGoodsCardInfo>(content) }.getOrNull() ?: return
        card.id.toLongOrNull()?.let { teaspaceId ->
            navigate(TeaspaceRoutes.Detail(teaspaceId))
        }
    }
    fun openWuyiShuyuanCard(content: String) {
        val card = runCatching { Json.decodeFromString<ChatGoodsCardInfo>(content) }.getOrNull() ?: return
        card.id.toLongOrNull()?.let { bookId ->
            navigate(BookRoutes.Detail(bookId))
        }
    }

    fun openPointsGoodsCard(content: String) {
        val card = runCatching { Json.decodeFromString<ChatGoodsCardInfo>(content) }.getOrNull() ?: return
        card.id.toLongOrNull()?.let {
            navigate(PointsRoutes.ExchangeGoods(it))
        }
    }

    /**
     * Every points-transfer card opens the same points page; its content is not read.
     */
    fun openPointsTransferCard(@Suppress("UNUSED_PARAMETER") content: String) {
        navigate(PointsRoutes.Page)
    }

    fun navigateToCamera() {
        navigate(CommonRoutes.CameraCapture)
    }

    /**
     * Passes the open friend's current id, name and avatar to the transfer screen.
     */
    fun navigateToPointsTransfer() {
        navigate(
            ChatRoutes.PointsTransfer(
                friendId = _friendId.value,
                friendName = _friendName.value,
                friendAvatar = _friendAvatar.value,
            )
        )
    }

}

package com.telmedor.baozang.app.core.util.player

import android.media.AudioAttributes
import android.media.MediaPlayer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * 聊天语音播放器
 * 同一时间只播放一条语音，[playingMessageId] 为正在播放的消息ID（Compose 可观察）
 */
object ChatVoicePlayer {

    var playingMessageId by mutableStateOf<Long?>(null)
        private set

    private var player: MediaPlayer? = null

    private var onCompleteCallback: (() -> Unit)? = null

    /**
     * 点击语音：正在播放该条则停止，否则停止当前并播放该条
     * @param onComplete 播放结束、出错或被停止时回调
     */
    fun toggle(msgId: Long, url: String, onComplete: () -> Unit) {
        if (playingMessageId == msgId) {
            stop(msgId)
            return
        }
        stop(null)
        onCompleteCallback = onComplete
        playingMessageId = msgId
        val mediaPlayer = MediaPlayer().apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build()
            )
            setOnPreparedListener { it.start() }
            setOnCompletionListener { stop(msgId) }
            setOnErrorListener { _, _, _ -> stop(msgId); true }
        }
        player = mediaPlayer
        try {
            mediaPlayer.setDataSource(url)
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            stop(msgId)
        }
    }

    /**
     * 停止播放
     * @param msgId 仅当正在播放该条时停止；为 null 时停止任何播放
     */
    fun stop(msgId: Long?) {
        if (msgId != null && msgId != playingMessageId) return
        player?.let {
            runCatching { it.stop() }
            it.release()
        }
        player = null
        playingMessageId = null
        val callback = onCompleteCallback
        onCompleteCallback = null
        callback?.invoke()
    }
}

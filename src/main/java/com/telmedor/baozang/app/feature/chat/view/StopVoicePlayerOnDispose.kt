/*
 * Stops chat voice playback when the owning disposable effect leaves composition, by calling
 * ChatVoicePlayer.stop with null.
 */
package com.telmedor.baozang.app.feature.chat.view

import androidx.compose.runtime.DisposableEffectResult

import com.telmedor.baozang.app.core.util.player.ChatVoicePlayer

internal class StopVoicePlayerOnDispose : DisposableEffectResult {
    override fun dispose() {
        ChatVoicePlayer.stop(null)
    }
}

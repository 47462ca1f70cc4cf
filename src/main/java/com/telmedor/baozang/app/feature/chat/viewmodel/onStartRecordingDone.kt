package com.telmedor.baozang.app.feature.chat.viewmodel

/** 开始录音回调（暂无 UI 状态更新） */
internal fun IMChatViewModel.onStartRecordingDone() {
    // 开始录音时无 UI 状态更新
}

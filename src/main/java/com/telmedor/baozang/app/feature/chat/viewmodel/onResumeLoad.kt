package com.telmedor.baozang.app.feature.chat.viewmodel

/** 页面恢复时检查 IM 状态并加载最新消息 */
internal fun IMChatViewModel.onResumeLoad() {
    // IM status is checked first, then messages are refetched on every resume.
    isIMReady()
    // 重新加载网络消息
    loadNetworkMessages()
}

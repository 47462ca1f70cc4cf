package com.telmedor.baozang.app.feature.chat.viewmodel

/**
 * Relative paths that end in a slash, so file names append directly.
 */
const val CHAT_IMAGE_DIR = "chat/image/"

const val CHAT_VIDEO_DIR = "chat/video/"

const val CHAT_VOICE_DIR = "chat/audio/"

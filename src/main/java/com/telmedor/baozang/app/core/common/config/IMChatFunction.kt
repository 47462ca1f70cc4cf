/*
 * Chat functions for album, camera and points transfer, with string keys.
 */
package com.telmedor.baozang.app.core.common.config

enum class IMChatFunction(val value: String, val label: String) {
    PHOTO("photo", "相册"),
    CAMERA("camera", "拍摄"),
    POINTS("points", "积分转让");
}

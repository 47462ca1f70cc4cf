/*
 * Kinds of capture carried in CameraCaptureResult.type: photo or video.
 */
package com.telmedor.baozang.app.navigation.results

/**
 * 拍摄类型
 */
enum class CaptureType {
    PHOTO,
    VIDEO
}

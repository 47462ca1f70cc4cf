/*
 * Placement choices for Modal; each value needs a matching alignment branch there.
 */
package com.telmedor.baozang.app.core.ui.component.modal

/**
 * 弹窗位置类型
 */
enum class ModalType {
    CENTER, // 屏幕居中
}

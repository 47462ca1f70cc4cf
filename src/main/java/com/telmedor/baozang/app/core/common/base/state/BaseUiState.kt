package com.telmedor.baozang.app.core.common.base.state

/**
 * 页面状态的标记接口
 */
interface BaseUiState<T>

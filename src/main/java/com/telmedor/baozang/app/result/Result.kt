/*
 * Wraps a flow's values as loading, success or error for ResultHandler. For a source that emits a
 * and then throws, asResult gives Loading, Success(a), Error, and the flow then ends, because
 * catch sits last.
 */
package com.telmedor.baozang.app.result

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * 请求结果：加载中、成功、异常
 */
sealed interface Result<out T> {
    data class Success<T>(val data: T) : Result<T>
    data class Error(val exception: Throwable) : Result<Nothing>
    data object Loading : Result<Nothing>
}

/**
 * 先发出 Loading，再把每个值包成 Success，上游异常转为 Error
 */
fun <T> Flow<T>.asResult(): Flow<Result<T>> = map<T, Result<T>> { Result.Success(it) }
    .onStart { emit(Result.Loading) }
    .catch { emit(Result.Error(it)) }

/*
 * Wraps a serialized reply's payload, status code and message.
 */
package com.telmedor.baozang.app.core.model.response

import kotlinx.serialization.Serializable

@Serializable
data class NetworkResponse<out T>(
    val data: T? = null,
    val code: Int = 200,
    val msg: String? = null,
) {
    /**
     * An absent code defaults to 200, so it counts as success.
     */
    val isSucceeded: Boolean
        get() =
            code == 200
}

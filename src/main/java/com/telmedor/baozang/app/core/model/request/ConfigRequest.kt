/*
 * Serializable request carrying one nullable config key, which has no default and so must always
 * be passed.
 */
package com.telmedor.baozang.app.core.model.request

import kotlinx.serialization.Serializable

@Serializable
data class ConfigRequest(
        val configKey: String?,
)

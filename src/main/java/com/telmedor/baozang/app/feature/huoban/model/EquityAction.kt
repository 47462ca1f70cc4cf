/*
 * Serializable pairing of an action key with its display text.
 */
package com.telmedor.baozang.app.feature.huoban.model

import kotlinx.serialization.Serializable

@Serializable
data class EquityAction(
    val action: String,
    val text: String,
)

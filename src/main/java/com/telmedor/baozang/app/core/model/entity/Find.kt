/*
 * Serializable data record of two strings, an optional icon and a required tint value.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * Only leadingIconTintValue has no default, so every constructor call and every decoded input must
 * supply it.
 */
@Serializable
data class Find(
    val value: String = "",
    val label: String = "",
    val leadingIcon: Int? = null,
    val leadingIconTintValue: Long
)

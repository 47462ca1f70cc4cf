/*
 * Serializable holder for a nullable province and city pair.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * Both fields are mutable and, unlike the card classes, have no defaults.
 */
@Serializable
data class City(
    // 省
    var province: String?,
    // 市
    var city:String?
)

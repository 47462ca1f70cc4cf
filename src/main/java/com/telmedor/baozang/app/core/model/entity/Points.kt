/*
 * Holds one points record as a serializable data class whose fields all default to null, so a
 * decoded input may omit any field.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * Because all fourteen properties default to null, Points() builds with no arguments, and
 * data-class equality compares every field.
 */
@Serializable
data class Points(
    val id: Long? = null,
    val style: String? = null,
    val status: Int? = null,
    val count: Int? = null,
    val ownerId: String? = null,
    val ownerName: String? = null,
    val createrId: String? = null,
    val distributorId: String? = null,
    val pcode: String? = null,
    val amount: Int? = null,
    val excavateCount: Int? = null,
    val userExcavateCount: Int? = null,
    val dayUserExcavateCount: Int? = null,
    val userExcavateInterval: Int? = null
)

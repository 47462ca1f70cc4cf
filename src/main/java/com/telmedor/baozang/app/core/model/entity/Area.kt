/*
 * Carries a province, city and district as serializable text.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * Default values make each field optional when decoding.
 */
@Serializable	
data class Area (
	val province:String = "",
	val city:String = "",
	val district:String = "",
)

/*
 * Immutable width and height pair that defaults to a zero size.
 */
package com.telmedor.baozang.app.feature.treasure.model

data class RadarGridSize(
    val width: Float = 0f,
    val height: Float = 0f
)

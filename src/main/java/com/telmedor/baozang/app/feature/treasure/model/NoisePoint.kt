/*
 * Immutable point with float coordinates, an integer size and a float alpha.
 */
package com.telmedor.baozang.app.feature.treasure.model

data class NoisePoint(
    val x: Float,
    val y: Float,
    val size: Int,
    val alpha: Float
)

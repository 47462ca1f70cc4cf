/*
 * Immutable, serializable snapshot of the scanner's flags, error text and latest ScanResult;
 * because every field is a val, updates need copy().
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

@Serializable
data class ScannerState(
    val isFlashEnabled: Boolean = false,
    val isCameraReady: Boolean = false,
    val currentScanResult: ScanResult? = null,
    val error: String? = null,
    val isLoading: Boolean = false
)

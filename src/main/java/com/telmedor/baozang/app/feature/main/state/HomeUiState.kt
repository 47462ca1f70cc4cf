/*
 * Home screen load state: loading, success carrying one Home, or an error with a message.
 */
package com.telmedor.baozang.app.feature.main.state

import com.telmedor.baozang.app.core.model.entity.Home

sealed interface HomeUiState {

    object Loading : HomeUiState

    data class Success(
        val data: Home
    ) : HomeUiState

    data class Error(val message: String) : HomeUiState
}

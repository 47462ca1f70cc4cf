/*
 * Category list load state: loading, success holding the categories, or an error without details.
 */
package com.telmedor.baozang.app.feature.main.state

import com.telmedor.baozang.app.core.model.entity.Category

sealed class CategoryUiState {

    object Loading : CategoryUiState()

    data class Success(val data : List<Category>) : CategoryUiState()

    class Error : CategoryUiState()
}

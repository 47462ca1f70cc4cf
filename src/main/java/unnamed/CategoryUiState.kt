package unnamed

import com.telmedor.baozang.app.core.model.entity.Category

sealed class CategoryUiState {

    object Loading : CategoryUiState()

    /**
     * Plain class with no equals override, so two Error instances never compare equal.
     */
    class Error : CategoryUiState()

    data class Success(val data: List<Category>) : CategoryUiState()
}

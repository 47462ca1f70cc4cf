/*
 * Loads the signed-in user's book list page by page for the shared network list base class, and
 * lets the screen open a book's detail page. The base class drives paging: it calls
 * requestListData, which builds a request from the user id in app state plus the base class's
 * current page and page size. Loading starts as soon as the view model is built. A grid/linear
 * layout flag is exposed as read-only state that starts on grid.
 */
package com.telmedor.baozang.app.feature.book.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkListViewModel
import com.telmedor.baozang.app.core.data.repository.BookRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Book
import com.telmedor.baozang.app.core.model.request.BookListRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.BookRoutes
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * 我的书本(数字藏书)列表
 */

@HiltViewModel
class BookMyBookListViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val bookRepository: BookRepository
) : BaseNetworkListViewModel<Book>(navigator, appState) {

    /**
     * 搜索关键词
     */
    private var searchKeyword = ""

    override var enableMinLoadingTime = true

    /**
     * 是否网格布局：[true]网格布局，[false]线性布局
     */
    private val _isGridLayout = MutableStateFlow(true)
    /**
     * Exposes the mutable flow under the read-only StateFlow type, so screens can observe the
     * layout flag but cannot change it.
     */
    val isGridLayout: StateFlow<Boolean>
        get() = _isGridLayout

    init {
        // Runs during construction, so the first page is requested before any screen calls in.
        initLoad()
    }

    override fun requestListData(): Flow<NetworkResponse<List<Book>>> {
        // The user id is read from app state on each call, so every page request uses whatever id
        // is current at that moment.
        val bookListRequest = BookListRequest(
            appState.fuxiId.value,
            currentPage,
            pageSize
        )
        return bookRepository.getUserBookList(bookListRequest)
    }

    /**
     * Wraps the book id in a typed detail route and passes it to the base class's navigate.
     */
    fun toBookDetailPage(id: Long) = navigate(BookRoutes.Detail(id))

}

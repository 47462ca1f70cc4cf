/*
 * Backs the book home screen with a paged list of the user's books, loaded through the base list
 * ViewModel, which calls requestListData and owns the paging counters. init starts the first load,
 * and the remaining methods only navigate to the create, list or detail screens.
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
 * 书籍首页的ViewModel
 */
@HiltViewModel
class BookHomeViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val bookRepository: BookRepository,
) : BaseNetworkListViewModel<Book>(navigator, appState) {

    private var searchKeyword = ""

    override var enableMinLoadingTime: Boolean = true

    private val _isGridLayout = MutableStateFlow(true)
    /**
     * Exposed with the read-only StateFlow type so callers cannot change it; it starts as grid.
     */
    val isGridLayout: StateFlow<Boolean> = _isGridLayout

    init {
        // 执行初始请求
        initLoad()
    }

    /**
     * currentPage and pageSize come from the base class and are read on each call, so every
     * request asks for whatever page the base has reached.
     */
    override fun requestListData(): Flow<NetworkResponse<List<Book>?>> {
        return bookRepository.getUserBookList(
            BookListRequest(
                pageNum = currentPage,
                pageSize = pageSize,
            )
        )
    }

    // 跳转到新增书籍
    fun toAddBook() {
        navigate(BookRoutes.Create(isEditMode = false))
    }

    // 跳转到我的书籍列表
    fun toMyBook() {
        navigate(BookRoutes.MyBookList)
    }

    /**
     * The id travels in the Detail route, where BookDetailViewModel reads it back with toRoute.
     */
    fun toBookDetailPage(id: Long) {
        navigate(BookRoutes.Detail(id))
    }

    fun onSearch(keyword: String) {

    }

}

/*
 * Implements the book data source by forwarding each request object or Book entity to an injected
 * BookService and returning the service's NetworkResponse untouched. No method adds validation,
 * mapping or error handling, so any exception from the service propagates to the suspending
 * caller. The two reads take request types, while updateBookInfo and createUserBook send a whole
 * Book.
 */
package com.telmedor.baozang.app.core.network.datasource.book

import com.telmedor.baozang.app.core.model.entity.Book
import com.telmedor.baozang.app.core.model.request.BookInfoRequest
import com.telmedor.baozang.app.core.model.request.BookListRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.network.base.BaseNetworkDataSource
import com.telmedor.baozang.app.core.network.service.BookService
import javax.inject.Inject

/**
 * 藏书 接口具体实现类
 */
class BookNetworkDataSourceImpl @Inject constructor(
    private val bookService: BookService
): BaseNetworkDataSource(), BookNetworkDataSource {

    /**
     * 获取藏书列表
     */
    override suspend fun getUserBookList(params: BookListRequest): NetworkResponse<List<Book>> {
        return bookService.getUserBookList(params)

    }

    /**
     * 获取藏书详情
     */
    override suspend fun getBookInfo(params: BookInfoRequest): NetworkResponse<Book> {
        return bookService.getBookInfo(params)

    }

    /**
     * 修改藏书信息
     */
    override suspend fun updateBookInfo(params: Book): NetworkResponse<String> {
        // The update and create calls both answer with a String payload.
        return bookService.updateBookInfo(params)

    }

    /**
     * 创建藏书
     */
    override suspend fun createUserBook(params: Book): NetworkResponse<String> {
        return bookService.createUserBook(params)

    }

}

/*
 * Exposes four book operations, each wrapping one BookNetworkDataSource call in a cold Flow that
 * emits a single NetworkResponse. flowOn shifts that call to the IO dispatcher, so callers may
 * collect from any dispatcher.
 */
package com.telmedor.baozang.app.core.data.repository

import com.telmedor.baozang.app.core.model.entity.Book
import com.telmedor.baozang.app.core.model.request.BookInfoRequest
import com.telmedor.baozang.app.core.model.request.BookListRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.network.datasource.book.BookNetworkDataSource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class BookRepository @Inject constructor(
    private val bookNetworkDataSource: BookNetworkDataSource
) {


    /**
     * Each collection issues a fresh request, and any exception thrown by the data source reaches
     * the collector.
     */
    fun getUserBookList(params: BookListRequest): Flow<NetworkResponse<List<Book>>> = flow {
        emit(bookNetworkDataSource.getUserBookList(params))
    }.flowOn(Dispatchers.IO)

    fun getBookInfo(params: BookInfoRequest): Flow<NetworkResponse<Book>> = flow {
        emit(bookNetworkDataSource.getBookInfo(params))
    }.flowOn(Dispatchers.IO)

    /**
     * Like the create call, this write is sent only when the Flow is collected, so an uncollected
     * Flow changes nothing.
     */
    fun updateBookInfo(params: Book): Flow<NetworkResponse<String>> = flow {
        emit(bookNetworkDataSource.updateBookInfo(params))
    }.flowOn(Dispatchers.IO)

    fun createUserBook(params: Book): Flow<NetworkResponse<String>> = flow {
        emit(bookNetworkDataSource.createUserBook(params))
    }.flowOn(Dispatchers.IO)
}

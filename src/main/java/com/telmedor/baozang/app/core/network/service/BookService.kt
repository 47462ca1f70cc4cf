/*
 * Declares Retrofit suspend POST endpoints for a user's books, each sending a request body.
 * Listing and detail use their own request classes and return Book data, while create and update
 * send a whole Book and get back a String.
 */
package com.telmedor.baozang.app.core.network.service

import com.telmedor.baozang.app.core.model.entity.Book
import com.telmedor.baozang.app.core.model.request.BookInfoRequest
import com.telmedor.baozang.app.core.model.request.BookListRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface BookService {

    @POST("/api/book/userbook/list")
    suspend fun getUserBookList(@Body params: BookListRequest): NetworkResponse<List<Book>>

    @POST("/api/book/userbook/detail")
    suspend fun getBookInfo(@Body params: BookInfoRequest): NetworkResponse<Book>

    @POST("/api/book/userbook/add")
    suspend fun createUserBook(@Body params: Book): NetworkResponse<String>

    @POST("/api/book/userbook/update")
    suspend fun updateBookInfo(@Body params: Book): NetworkResponse<String>
    
}

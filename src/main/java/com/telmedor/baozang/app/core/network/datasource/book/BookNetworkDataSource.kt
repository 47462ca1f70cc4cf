package com.telmedor.baozang.app.core.network.datasource.book

import com.telmedor.baozang.app.core.model.entity.Book
import com.telmedor.baozang.app.core.model.request.BookInfoRequest
import com.telmedor.baozang.app.core.model.request.BookListRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse

/**
 * 藏书 网络数据源接口
 */
interface BookNetworkDataSource {

    /**
     * 获取藏书列表
     */
    suspend fun getUserBookList(params: BookListRequest): NetworkResponse<List<Book>>

    /**
     * 获取藏书详情
     */
    suspend fun getBookInfo(params: BookInfoRequest): NetworkResponse<Book>

    /**
     * 修改藏书信息
     */
    suspend fun updateBookInfo(params: Book): NetworkResponse<String>

    /**
     * 创建藏书
     */
    suspend fun createUserBook(params: Book): NetworkResponse<String>

}

/*
 * Maps search history between SearchHistory models and SearchHistoryEntity rows, reading through
 * an observed flow and writing and clearing on Dispatchers.IO.
 */
package com.telmedor.baozang.app.core.data.repository

import com.telmedor.baozang.app.core.database.datasource.searchhistory.SearchHistoryDataSource
import com.telmedor.baozang.app.core.database.entity.SearchHistoryEntity
import com.telmedor.baozang.app.core.model.entity.SearchHistory
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * 搜索历史仓库：SearchHistory 与数据库实体互转
 */
class SearchHistoryRepository @Inject constructor(
    private val searchHistoryDataSource: SearchHistoryDataSource
) {
    /**
     * 搜索历史，最近搜索的在前
     */
    fun getSearchHistory(): Flow<List<SearchHistory>> = searchHistoryDataSource.getSearchHistory()
        .map { list -> list.map { SearchHistory(keyword = it.keyword, searchTime = it.searchTime) } }
        .flowOn(Dispatchers.IO)

    /**
     * 记录一次搜索，同一关键词只保留最近一次
     */
    suspend fun addSearchHistory(keyword: String) = withContext(Dispatchers.IO) {
        // Only the keyword is passed, so searchTime takes the entity's default value; the DAO
        // writes it with INSERT OR REPLACE.
        searchHistoryDataSource.insertSearchHistory(SearchHistoryEntity(keyword = keyword))
    }

    /**
     * 清空搜索历史
     */
    suspend fun clearSearchHistory() = withContext(Dispatchers.IO) {
        // Deletes every row; observers of getSearchHistory then receive an empty list.
        searchHistoryDataSource.deleteAll()
    }
}

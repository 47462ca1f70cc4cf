/*
 * Exposes stored search history as one injected instance; each insert, read and clear goes
 * straight to SearchHistoryDao, so ordering, limits and duplicate handling are whatever the DAO
 * does.
 */
package com.telmedor.baozang.app.core.database.datasource.searchhistory

import com.telmedor.baozang.app.core.database.dao.SearchHistoryDao
import com.telmedor.baozang.app.core.database.entity.SearchHistoryEntity
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

/**
 * 搜索历史本地数据源，调用原样转给 DAO
 */
@Singleton
class SearchHistoryDataSource @Inject constructor(
    private val searchHistoryDao: SearchHistoryDao
) {
    suspend fun insertSearchHistory(searchHistory: SearchHistoryEntity) {
        searchHistoryDao.insertSearchHistory(searchHistory)
    }

    /**
     * The DAO's Flow is handed back unchanged, with no mapping or filtering here.
     */
    fun getSearchHistory(): Flow<List<SearchHistoryEntity>> {
        return searchHistoryDao.getSearchHistory()
    }

    suspend fun deleteAll() {
        searchHistoryDao.deleteAll()
    }
}

/*
 * Room interface for search_history: an insert that replaces on conflict, a list ordered
 * newest-first by searchTime, and a full delete.
 */
package com.telmedor.baozang.app.core.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telmedor.baozang.app.core.database.entity.SearchHistoryEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SearchHistoryDao {

    /**
     * 同一关键词再次搜索时替换旧记录（更新搜索时间）
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSearchHistory(searchHistory: SearchHistoryEntity)

    /**
     * 按搜索时间倒序
     */
    @Query("SELECT * FROM search_history ORDER BY searchTime DESC")
    fun getSearchHistory(): Flow<List<SearchHistoryEntity>>

    /**
     * Unconditional delete; the getSearchHistory flow then emits an empty list.
     */
    @Query("DELETE FROM search_history")
    suspend fun deleteAll()
}

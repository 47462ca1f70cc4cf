/*
 * Room interface for the footprints table: an insert that replaces on conflict, a newest-first
 * observed list and a full delete.
 */
package com.telmedor.baozang.app.core.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telmedor.baozang.app.core.database.entity.FootprintEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface FootprintDao {

    /**
     * 同一商品再次浏览时替换旧记录
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFootprint(footprint: FootprintEntity)

    /**
     * 按浏览时间倒序
     */
    @Query("SELECT * FROM footprints ORDER BY viewTime DESC")
    fun getFootprints(): Flow<List<FootprintEntity>>

    /**
     * Removes all rows with no condition; observers of getFootprints then get an empty list.
     */
    @Query("DELETE FROM footprints")
    suspend fun deleteAll()
}

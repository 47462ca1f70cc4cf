package com.telmedor.baozang.app.core.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 搜索历史实体
 */
@Entity(
    tableName = "search_history",
    indices = [Index(value = ["keyword"], unique = true)]
)
/**
 * Keyword is the primary key, so one row per keyword; searchTime defaults to creation time.
 */
data class SearchHistoryEntity(
    @PrimaryKey
    val keyword: String,
    @ColumnInfo(name = "search_time")
    val searchTime: Long = System.currentTimeMillis()
)

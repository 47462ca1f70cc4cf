package com.telmedor.baozang.app.core.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 搜索历史实体
 */
@Entity(tableName = "search_history")
/**
 * Keyword is the primary key, so one row per keyword; searchTime defaults to creation time.
 */
data class SearchHistoryEntity(
    @PrimaryKey
    val keyword: String,
    val searchTime: Long = System.currentTimeMillis()
)

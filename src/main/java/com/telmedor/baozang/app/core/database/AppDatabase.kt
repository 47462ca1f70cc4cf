/*
 * Declares a Room database of three tables, one per entity class, at schema version 1 with schema
 * export turned off. It exposes one DAO accessor per table, and AppDatabase_Impl subclasses it to
 * build, check and track those tables.
 */
package com.telmedor.baozang.app.core.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.telmedor.baozang.app.core.database.dao.FootprintDao
import com.telmedor.baozang.app.core.database.dao.IMMessageDao
import com.telmedor.baozang.app.core.database.dao.SearchHistoryDao
import com.telmedor.baozang.app.core.database.entity.FootprintEntity
import com.telmedor.baozang.app.core.database.entity.IMMessageEntity
import com.telmedor.baozang.app.core.database.entity.SearchHistoryEntity

/**
 * Version 1 and the empty auto-migration list in AppDatabase_Impl mean that any later change to an
 * entity needs a version bump plus a migration; otherwise Room rejects the schema check on open.
 */
@Database(
    entities = [
        FootprintEntity::class,
        SearchHistoryEntity::class,
        IMMessageEntity::class
               ],
    version = 1,
    exportSchema = false,
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun footprintDao(): FootprintDao

    abstract fun searchHistoryDao(): SearchHistoryDao

    abstract fun imMessageDao(): IMMessageDao

    companion object {
        const val DATABASE_NAME = "fuxibaozang-database"
    }
}

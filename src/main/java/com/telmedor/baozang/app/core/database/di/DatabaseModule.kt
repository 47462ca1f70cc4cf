/*
 * Gives Hilt one app-wide Room database, built from the application context under a fixed file
 * name. It also hands out the footprint, search history and IM message DAOs from it. Each DAO
 * provider receives that singleton database, so all three DAOs share one database instance.
 */
package com.telmedor.baozang.app.core.database.di

import android.content.Context

import androidx.room.Room

import com.telmedor.baozang.app.core.database.AppDatabase
import com.telmedor.baozang.app.core.database.dao.FootprintDao
import com.telmedor.baozang.app.core.database.dao.IMMessageDao
import com.telmedor.baozang.app.core.database.dao.SearchHistoryDao

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

/**
 * Room 数据库 Hilt 模块
 */
@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): AppDatabase {
        // The file name decides which on-disk database is opened, so changing it opens a new,
        // empty database instead of the existing data.
        return Room.databaseBuilder(
            context,
            AppDatabase::class.java,
            "fuxibaozang-database"
        ).build()
    }

    @Provides
    @Singleton
    fun provideFootprintDao(database: AppDatabase): FootprintDao {
        return database.footprintDao()
    }

    @Provides
    @Singleton
    fun provideSearchHistoryDao(database: AppDatabase): SearchHistoryDao {
        return database.searchHistoryDao()
    }

    @Provides
    @Singleton
    fun provideIMMessageDao(database: AppDatabase): IMMessageDao {
        return database.imMessageDao()
    }
}

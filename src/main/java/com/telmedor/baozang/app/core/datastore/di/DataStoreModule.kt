/*
 * Hilt module installed in the singleton component. It tells the graph which concrete class to
 * supply for each of three key-value store interfaces.
 */
package com.telmedor.baozang.app.core.datastore.di

import com.telmedor.baozang.app.core.datastore.datasource.auth.AuthStoreDataSource
import com.telmedor.baozang.app.core.datastore.datasource.auth.AuthStoreDataSourceImpl
import com.telmedor.baozang.app.core.datastore.datasource.huoban.HuobanStoreDataSource
import com.telmedor.baozang.app.core.datastore.datasource.huoban.HuobanStoreDataSourceImpl
import com.telmedor.baozang.app.core.datastore.datasource.userinfo.UserInfoStoreDataSource
import com.telmedor.baozang.app.core.datastore.datasource.userinfo.UserInfoStoreDataSourceImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * 本地键值存储数据源 Hilt 模块
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class DataStoreModule {

    @Binds
    abstract fun bindAuthStoreDataSource(impl: AuthStoreDataSourceImpl): AuthStoreDataSource

    /**
     * Like the auth binding, UserInfoStoreDataSourceImpl is unscoped, and its instances share data
     * only through the MMKV key.
     */
    @Binds
    abstract fun bindUserInfoStoreDataSource(impl: UserInfoStoreDataSourceImpl): UserInfoStoreDataSource

    @Binds
    abstract fun bindHuobanStoreDataSource(impl: HuobanStoreDataSourceImpl): HuobanStoreDataSource
}

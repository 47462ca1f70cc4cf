/*
 * Passes every stored partner-info operation unchanged to HuobanStoreDataSource through one shared
 * instance, marked @Singleton. It adds no dispatcher switch or caching, so threading and
 * persistence follow whatever the data source does.
 */
package com.telmedor.baozang.app.core.data.repository

import com.telmedor.baozang.app.core.datastore.datasource.huoban.HuobanStoreDataSource
import com.telmedor.baozang.app.core.model.entity.Huoban
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HuobanStoreRepository @Inject constructor(
    private val huobanStoreDataSource: HuobanStoreDataSource
) {
    // 保存伙伴信息
    suspend fun saveHuobanInfo(huoban: Huoban) {
        huobanStoreDataSource.saveHuobanInfo(huoban)
    }

    // 获取伙伴信息
    suspend fun getHuobanInfo(): Huoban? {
        return huobanStoreDataSource.getHuobanInfo()
    }

    // 更新伙伴信息
    suspend fun updateHuobanInfo(updates: Map<String, Any?>) {
        huobanStoreDataSource.updateHuobanInfo(updates)
    }

    // 清除伙伴信息
    suspend fun clearHuobanInfo() {
        huobanStoreDataSource.clearHuobanInfo()
    }

    // 获取特定字段
    suspend fun getFuxiId(): String {
        return huobanStoreDataSource.getFuxiId()
    }

    suspend fun getName(): String? {
        return huobanStoreDataSource.getName()
    }

    suspend fun getShortName(): String? {
        return huobanStoreDataSource.getShortName()
    }

    suspend fun getAvatar(): String? {
        return huobanStoreDataSource.getAvatar()
    }
}

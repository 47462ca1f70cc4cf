package com.telmedor.baozang.app.core.datastore.datasource.huoban

import com.telmedor.baozang.app.core.model.entity.Huoban

/**
 * App级伙伴信息存储数据源接口
 * 职责：存储和提供应用级伙伴信息
 */
interface HuobanStoreDataSource {
    /**
     * 保存完整的伙伴信息
     */
    suspend fun saveHuobanInfo(huoban: Huoban)

    /**
     * 获取完整的伙伴信息
     * @return 伙伴信息，如果不存在则返回null
     */
    suspend fun getHuobanInfo(): Huoban?

    /**
     * 更新部分伙伴信息字段
     * @param updates 要更新的字段（键值对）
     */
    suspend fun updateHuobanInfo(updates: Map<String, Any?>)

    /**
     * 清空伙伴信息
     */
    suspend fun clearHuobanInfo()

    // ========== 便捷方法 ==========

    /**
     * 获取伙伴FuxiId，不存在时返回空字符串
     */
    suspend fun getFuxiId(): String

    /**
     * 获取父级伙伴ID
     */
    suspend fun getFatherId(): String?

    /**
     * 获取伙伴简称
     */
    suspend fun getShortName(): String?

    /**
     * 获取伙伴名称
     */
    suspend fun getName(): String?

    /**
     * 获取头像URL
     */
    suspend fun getAvatar(): String?

    /**
     * 获取伙伴积分数量
     */
    suspend fun getPointsBalance(): Long
}

package com.telmedor.baozang.app.core.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 浏览足迹实体，每件商品一行，再次浏览时覆盖
 */
@Entity(tableName = "footprints")
data class FootprintEntity(
    @PrimaryKey
    val goodsId: Long,
    val goodsName: String,
    val goodsSubTitle: String?,
    val goodsMainPic: String,
    val goodsPrice: Double,
    val goodsSold: Int,
    // 浏览时间（毫秒）
    val viewTime: Long
)

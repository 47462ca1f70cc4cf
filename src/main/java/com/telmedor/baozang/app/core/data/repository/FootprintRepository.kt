/*
 * Maps browsing footprints between the Footprint model and FootprintEntity rows. addFootprint and
 * clearFootprints run their database work on Dispatchers.IO. getFootprints turns the DAO's
 * observed row list into models and re-emits whenever the footprints table changes.
 */
package com.telmedor.baozang.app.core.data.repository

import com.telmedor.baozang.app.core.database.datasource.footprint.FootprintDataSource
import com.telmedor.baozang.app.core.database.entity.FootprintEntity
import com.telmedor.baozang.app.core.model.entity.Footprint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * 浏览足迹仓库：Footprint 与数据库实体互转
 */
class FootprintRepository @Inject constructor(
    private val footprintDataSource: FootprintDataSource
) {
    /**
     * 记录一次浏览，同一商品只保留最近一次
     */
    suspend fun addFootprint(footprint: Footprint) = withContext(Dispatchers.IO) {
        // Fields are renamed into entity columns: goodsSpuId becomes goodsId, and createTime
        // becomes viewTime, the sort key for getFootprints. The Float price is widened to Double
        // here and narrowed back with toFloat on read.
        footprintDataSource.insertFootprint(
            FootprintEntity(
                goodsId = footprint.goodsSpuId,
                goodsName = footprint.goodsTitle,
                goodsSubTitle = footprint.goodsSubtitle,
                goodsMainPic = footprint.goodsPrimaryImage,
                goodsPrice = footprint.goodsSellingPrice.toDouble(),
                goodsSold = footprint.goodsSoldNum,
                viewTime = footprint.createTime
            )
        )
    }

    /**
     * 浏览足迹，最近浏览的在前
     */
    fun getFootprints(): Flow<List<Footprint>> = footprintDataSource.getFootprints()
        .map { list ->
            list.map {
                // Inverse of the mapping in addFootprint, applied to every row of each emitted
                // list.
                Footprint(
                    goodsSpuId = it.goodsId,
                    goodsTitle = it.goodsName,
                    goodsSubtitle = it.goodsSubTitle,
                    goodsPrimaryImage = it.goodsMainPic,
                    goodsSellingPrice = it.goodsPrice.toFloat(),
                    goodsSoldNum = it.goodsSold,
                    createTime = it.viewTime
                )
            }
        }.flowOn(Dispatchers.IO)

    /**
     * 清空浏览足迹
     */
    suspend fun clearFootprints() = withContext(Dispatchers.IO) {
        footprintDataSource.deleteAll()
    }
}

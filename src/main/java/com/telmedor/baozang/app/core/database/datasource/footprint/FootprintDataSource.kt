/*
 * Exposes the browsing-footprint table as one injected instance, passing each insert, read and
 * clear straight to FootprintDao with no caching, filtering or mapping of rows.
 */
package com.telmedor.baozang.app.core.database.datasource.footprint

import com.telmedor.baozang.app.core.database.dao.FootprintDao
import com.telmedor.baozang.app.core.database.entity.FootprintEntity
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

/**
 * 浏览足迹本地数据源，调用原样转给 DAO
 */
@Singleton
class FootprintDataSource @Inject constructor(
    private val footprintDao: FootprintDao
) {
    suspend fun insertFootprint(footprint: FootprintEntity) {
        footprintDao.insertFootprint(footprint)
    }

    /**
     * The Flow is returned as the DAO builds it, so what collectors receive and when depends on
     * the DAO alone.
     */
    fun getFootprints(): Flow<List<FootprintEntity>> {
        return footprintDao.getFootprints()
    }

    suspend fun deleteAll() {
        footprintDao.deleteAll()
    }
}

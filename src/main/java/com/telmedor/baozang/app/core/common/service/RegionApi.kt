/*
 * Retrofit interface that GETs a full URL and parses the body into a Region list.
 */
package com.telmedor.baozang.app.core.common.service

import com.telmedor.baozang.app.core.model.entity.Region
import retrofit2.http.GET
import retrofit2.http.Url

interface RegionApi {
    @GET
    suspend fun downloadAreaData(@Url url: String): List<Region>
}

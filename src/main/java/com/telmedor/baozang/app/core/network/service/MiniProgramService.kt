/*
 * Declares one Retrofit suspend call that POSTs with no body and receives a wrapped list of mini
 * programs.
 */
package com.telmedor.baozang.app.core.network.service

import com.telmedor.baozang.app.core.model.entity.MiniProgram
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import retrofit2.http.POST

interface MiniProgramService {
    @POST("/api/miniprogram/list")
    suspend fun getMiniProgramList(): NetworkResponse<List<MiniProgram>>
}

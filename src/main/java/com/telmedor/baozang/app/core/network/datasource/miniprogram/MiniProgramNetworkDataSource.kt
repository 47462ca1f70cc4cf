/*
 * Declares a single suspending call that takes no input and returns a list of MiniProgram entries
 * wrapped in NetworkResponse.
 */
package com.telmedor.baozang.app.core.network.datasource.miniprogram

import com.telmedor.baozang.app.core.model.entity.MiniProgram
import com.telmedor.baozang.app.core.model.response.NetworkResponse

interface MiniProgramNetworkDataSource {

    suspend fun getMiniProgramList(): NetworkResponse<List<MiniProgram>>

}

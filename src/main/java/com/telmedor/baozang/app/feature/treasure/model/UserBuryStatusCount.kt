/*
 * Three stored counts that default to zero; total is not computed from the other two.
 */
package com.telmedor.baozang.app.feature.treasure.model

data class UserBuryStatusCount(
    val noExcavated: Int = 0,
    val excavated: Int = 0,
    val total: Int = 0
)

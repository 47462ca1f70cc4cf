/*
 * Serializable customer record with nullable fields and a date derived from the deadline time.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

@Serializable
data class Customer(
    val customerName: String? = null,
    val customerAvatar: String? = null,
    //到期时间
    val deadlineTime: String? = null,
    val helperName: String? = null,
){
    /**
     * Keeps the text before the first space; gives the whole string if there is no space and an
     * empty string if the deadline time is null.
     */
    val deadlineDate get() = deadlineTime?.substringBefore(" ") ?:""
}

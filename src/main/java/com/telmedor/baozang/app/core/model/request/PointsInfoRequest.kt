/*
 * Serializable request holding optional id, pcode and fuxiId, each null unless set.
 */
package com.telmedor.baozang.app.core.model.request

import kotlinx.serialization.Serializable

@Serializable
data class PointsInfoRequest(
    var id :  Long? = null,
    var pcode :  String? = null,
    var fuxiId :  String? = null
)

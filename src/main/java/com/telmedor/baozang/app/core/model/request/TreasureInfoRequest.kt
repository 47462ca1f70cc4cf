/*
 * Declares a serializable request payload of twelve nullable, mutable properties, including a
 * contact name, phone and address parts.
 */
package com.telmedor.baozang.app.core.model.request

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts input that omits any field and leaves that
 * property null.
 */
@Serializable
data class TreasureInfoRequest(
    var id: Long? = null,
    var tcode: String? = null,
    var fuxiId: String? = null,
    var onum: String? = null,
    var status: Int? = null,
    var name: String? = null,
    var phone: String? = null,
    var province: String? = null,
    var city: String? = null,
    var district: String? = null,
    var detailAddress: String? = null,
    var receiveMode: String? = null,
)

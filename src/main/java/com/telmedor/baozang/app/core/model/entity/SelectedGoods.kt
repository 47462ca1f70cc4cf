package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

// 已经选择的商品数据
@Serializable
data class SelectedGoods(
  var spuId : Long = 0,
  var skuId : Long = 0,
  var quantity: Int = 0,
  var spu: GoodsSpu? = null,
  var sku: GoodsSku? = null,
  var reducePrice:Float?=null

)

package com.telmedor.baozang.app.core.network.datasource.cart

import com.telmedor.baozang.app.core.model.entity.CartGoods
import com.telmedor.baozang.app.core.model.request.CartGoodsQuantityRequest
import com.telmedor.baozang.app.core.model.request.CartGoodsRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse

/**
 * 购物车模块 网络数据源接口
 */
interface CartNetworkDataSource {

    /**
     * 获取购物车商品列表
     */
    suspend fun getCartGoodsList(params: CartGoodsRequest): NetworkResponse<List<CartGoods>>

    /**
     * 添加购物车商品
     */
    suspend fun addCartGoods(params: CartGoods): NetworkResponse<String>

    /**
     * 修改购物车商品数量
     */
    suspend fun updateCartGoods(params: List<CartGoodsQuantityRequest>): NetworkResponse<Int>

    /**
     * 删除购物车商品
     */
    suspend fun deleteCartGoods(params: List<Long>): NetworkResponse<Int>

}

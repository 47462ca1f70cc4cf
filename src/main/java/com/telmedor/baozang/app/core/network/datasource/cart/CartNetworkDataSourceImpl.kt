/*
 * Implements the cart data source as a thin layer over an injected CartService, passing each
 * argument through and returning the service's NetworkResponse unchanged. Nothing here checks
 * inputs or catches errors, so service exceptions reach the caller.
 */
package com.telmedor.baozang.app.core.network.datasource.cart

import com.telmedor.baozang.app.core.model.entity.CartGoods
import com.telmedor.baozang.app.core.model.request.CartGoodsQuantityRequest
import com.telmedor.baozang.app.core.model.request.CartGoodsRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.network.base.BaseNetworkDataSource
import com.telmedor.baozang.app.core.network.service.CartService
import javax.inject.Inject

/**
 * 购物车模块 接口具体实现类
 */
class CartNetworkDataSourceImpl @Inject constructor(
    private val cartService: CartService
): BaseNetworkDataSource(), CartNetworkDataSource {

    /**
     * 获取购物车商品列表
     */
    override suspend fun getCartGoodsList(params: CartGoodsRequest): NetworkResponse<List<CartGoods>> {
        return cartService.getCartGoodsList(params)

    }

    /**
     * 添加购物车商品
     */
    override suspend fun addCartGoods(params: CartGoods): NetworkResponse<String> {
        return cartService.addCartGoods(params)

    }

    /**
     * 修改购物车商品数量
     */
    override suspend fun updateCartGoods(params: List<CartGoodsQuantityRequest>): NetworkResponse<Int> {
        // Takes a list so that several quantity changes go out in one call, and the payload comes
        // back as an Int.
        return cartService.updateCartGoods(params)

    }

    /**
     * 删除购物车商品
     */
    override suspend fun deleteCartGoods(params: List<Long>): NetworkResponse<Int> {
        // Forwards the Long ids as they are, and an empty or duplicated list is not filtered here.
        return cartService.deleteCartGoods(params)

    }

}

/*
 * Declares Retrofit suspend POST endpoints that list, add, update and delete shopping cart goods.
 */
package com.telmedor.baozang.app.core.network.service

import com.telmedor.baozang.app.core.model.entity.CartGoods
import com.telmedor.baozang.app.core.model.request.CartGoodsQuantityRequest
import com.telmedor.baozang.app.core.model.request.CartGoodsRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 购物车
 */
interface CartService {
    @POST("/api/cart/list")
    suspend fun getCartGoodsList(@Body params: CartGoodsRequest): NetworkResponse<List<CartGoods>>

    @POST("/api/cart/add")
    suspend fun addCartGoods(@Body params: CartGoods): NetworkResponse<String>

    /**
     * Update sends a list of quantity requests, so several items can change in one call, and the
     * result is an Int.
     */
    @POST("/api/cart/update")
    suspend fun updateCartGoods(@Body params: List<CartGoodsQuantityRequest>): NetworkResponse<Int>

    /**
     * Deletion sends a plain list of Long ids as the body and also returns an Int.
     */
    @POST("/api/cart/delete/sku")
    suspend fun deleteCartGoods(@Body params: List<Long>): NetworkResponse<Int>
}

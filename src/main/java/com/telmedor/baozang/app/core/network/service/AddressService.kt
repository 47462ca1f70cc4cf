/*
 * Declares Retrofit suspend endpoints for a user's saved addresses. Add and update send a whole
 * Address as the request body, while list, detail and delete pass an identifier as a query
 * parameter and the default lookup takes none.
 */
package com.telmedor.baozang.app.core.network.service

import com.telmedor.baozang.app.core.model.entity.Address
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AddressService {

    @POST("/api/user/address/add")
    suspend fun addAddress(@Body params: Address): NetworkResponse<String>

    @POST("/api/user/address/update")
    suspend fun updateAddress(@Body params: Address): NetworkResponse<String>

    @GET("/api/user/address")
    suspend fun getAddressList(@Query("fuxiId") fuxiId: String): NetworkResponse<List<Address>>

    @GET("/api/user/address/info")
    suspend fun getAddressInfo(@Query("id") id: Long): NetworkResponse<Address>

    /**
     * Delete is a GET with the id in the query string, so it sends no body.
     */
    @GET("/api/user/address/delete")
    suspend fun deleteAddress(@Query("id") id: Long): NetworkResponse<String>

    @GET("/api/user/address/default")
    suspend fun getDefaultAddress(): NetworkResponse<Address>
}

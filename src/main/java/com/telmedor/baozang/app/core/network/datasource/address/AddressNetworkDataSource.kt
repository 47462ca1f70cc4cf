package com.telmedor.baozang.app.core.network.datasource.address

import com.telmedor.baozang.app.core.model.entity.Address
import com.telmedor.baozang.app.core.model.response.NetworkResponse

/**
 * 收货地址 网络数据源接口
 */
interface AddressNetworkDataSource {

    /**
     * 获取用户地址列表
     */
    suspend fun getAddressList(fuxiId: String): NetworkResponse<List<Address>>

    /**
     * 获取用户默认地址
     */
    suspend fun getDefaultAddress(): NetworkResponse<Address>

    /**
     * 获取地址信息
     */
    suspend fun getAddressInfo(id: Long): NetworkResponse<Address>

    /**
     * 添加地址
     */
    suspend fun addAddress(params: Address): NetworkResponse<String>

    /**
     * 修改地址
     */
    suspend fun updateAddress(params: Address): NetworkResponse<String>

    /**
     * 删除地址
     */
    suspend fun deleteAddress(id: Long): NetworkResponse<String>

}

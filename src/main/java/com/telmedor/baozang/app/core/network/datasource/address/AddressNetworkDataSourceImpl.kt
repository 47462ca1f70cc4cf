package com.telmedor.baozang.app.core.network.datasource.address

import com.telmedor.baozang.app.core.model.entity.Address
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.network.base.BaseNetworkDataSource
import com.telmedor.baozang.app.core.network.service.AddressService
import javax.inject.Inject

/**
 * 收货地址 接口具体实现类
 */
class AddressNetworkDataSourceImpl @Inject constructor(
    private val addressService: AddressService
) : BaseNetworkDataSource(), AddressNetworkDataSource {

    override suspend fun getAddressList(fuxiId: String): NetworkResponse<List<Address>> {
        return addressService.getAddressList(fuxiId)
    }

    override suspend fun getDefaultAddress(): NetworkResponse<Address> {
        return addressService.getDefaultAddress()
    }

    override suspend fun getAddressInfo(id: Long): NetworkResponse<Address> {
        return addressService.getAddressInfo(id)
    }

    override suspend fun addAddress(params: Address): NetworkResponse<String> {
        return addressService.addAddress(params)
    }

    override suspend fun updateAddress(params: Address): NetworkResponse<String> {
        return addressService.updateAddress(params)
    }

    override suspend fun deleteAddress(id: Long): NetworkResponse<String> {
        return addressService.deleteAddress(id)
    }
}

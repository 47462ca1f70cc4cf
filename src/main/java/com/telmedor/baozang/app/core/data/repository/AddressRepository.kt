/*
 * Wraps each address network call in a cold Flow that emits the data source's single
 * NetworkResponse, with the call run on the IO dispatcher. Nothing runs until a collector
 * subscribes, and each new collection repeats the request.
 */
package com.telmedor.baozang.app.core.data.repository

import com.telmedor.baozang.app.core.model.entity.Address
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.network.datasource.address.AddressNetworkDataSource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AddressRepository @Inject constructor(
    private val addressNetworkDataSource: AddressNetworkDataSource
) {
    /**
     * flowOn moves only the upstream network call to IO, so the collector still receives the
     * response in its own context.
     */
    fun updateAddress(params: Address): Flow<NetworkResponse<String>> = flow {
        emit(addressNetworkDataSource.updateAddress(params))
    }.flowOn(Dispatchers.IO)

    fun getAddressList(fuxiId: String): Flow<NetworkResponse<List<Address>>> = flow {
        emit(addressNetworkDataSource.getAddressList(fuxiId))
    }.flowOn(Dispatchers.IO)

    /**
     * Exceptions thrown by the data source reach the collector instead of being emitted as a
     * response.
     */
    fun deleteAddress(id: Long): Flow<NetworkResponse<String>> = flow {
        emit(addressNetworkDataSource.deleteAddress(id))
    }.flowOn(Dispatchers.IO)

    fun addAddress(params: Address): Flow<NetworkResponse<String>> = flow {
        emit(addressNetworkDataSource.addAddress(params))
    }.flowOn(Dispatchers.IO)

    fun getAddressInfo(id: Long): Flow<NetworkResponse<Address>> = flow {
        emit(addressNetworkDataSource.getAddressInfo(id))
    }.flowOn(Dispatchers.IO)

    fun getDefaultAddress(): Flow<NetworkResponse<Address>> = flow {
        emit(addressNetworkDataSource.getDefaultAddress())
    }.flowOn(Dispatchers.IO)
}

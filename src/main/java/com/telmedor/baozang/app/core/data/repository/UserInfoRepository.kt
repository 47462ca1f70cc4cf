/*
 * Wraps each call of the user-info network data source in a cold Flow that runs the suspending
 * request on Dispatchers.IO and emits its single NetworkResponse. The repository keeps no state
 * and no cache, so results pass straight from the data source to whoever collects. Nothing is sent
 * until a returned flow is collected, and each new collection sends the request again. Exceptions
 * thrown by the data source are not caught here and reach the collector.
 */
package com.telmedor.baozang.app.core.data.repository

import com.telmedor.baozang.app.core.database.entity.IMMessageEntity
import com.telmedor.baozang.app.core.model.entity.Friend
import com.telmedor.baozang.app.core.model.entity.FriendRequest
import com.telmedor.baozang.app.core.model.entity.User
import com.telmedor.baozang.app.core.model.entity.UserSearch
import com.telmedor.baozang.app.core.model.request.UserInfoRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.network.datasource.userinfo.UserInfoNetworkDataSource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Built by constructor injection; the network data source is its only dependency.
 */
class UserInfoRepository @Inject constructor(
    private val userInfoNetworkDataSource: UserInfoNetworkDataSource,

    ) {


    /**
     * flowOn moves only the upstream block, meaning the network call, onto the IO pool, while the
     * collector keeps its own context, so callers may collect from the main thread.
     */
    fun updatePersonInfo(params: UserInfoRequest): Flow<NetworkResponse<User>> = flow {
        val data = userInfoNetworkDataSource.updatePersonInfo(params)
        emit(data)
    }.flowOn(Dispatchers.IO)


    fun updatePassword(params: UserInfoRequest): Flow<NetworkResponse<String>> = flow {
        val data = userInfoNetworkDataSource.updatePassword(params)
        emit(data)
    }.flowOn(Dispatchers.IO)

    fun updatePhone(params: UserInfoRequest): Flow<NetworkResponse<String>> = flow {
        val data = userInfoNetworkDataSource.updatePhone(params)
        emit(data)
    }.flowOn(Dispatchers.IO)

    fun updateEmail(params: UserInfoRequest): Flow<NetworkResponse<String>> = flow {
        val data = userInfoNetworkDataSource.updateEmail(params)
        emit(data)
    }.flowOn(Dispatchers.IO)

    /**
     * Unlike the other map-based calls, this one accepts nullable values and passes the map
     * through unchanged.
     */
    fun logoff(params: Map<String, Any?>): Flow<NetworkResponse<Any?>> = flow {
        val data = userInfoNetworkDataSource.logoff(params)
        emit(data)
    }.flowOn(Dispatchers.IO)

    fun getPersonInfo(params: UserInfoRequest): Flow<NetworkResponse<User>> = flow {
        val data = userInfoNetworkDataSource.getPersonInfo(params)
        emit(data)
    }.flowOn(Dispatchers.IO)

    fun getUserBuryTreasureCount(params: Map<String, @JvmSuppressWildcards String>): Flow<NetworkResponse<Map<String, Int>>> = flow {
        val data = userInfoNetworkDataSource.getUserBuryTreasureCount(params)
        emit(data)
    }.flowOn(Dispatchers.IO)

    fun getFriendList(params: Map<String, @JvmSuppressWildcards String>): Flow<NetworkResponse<List<Friend>>> = flow {
        val data = userInfoNetworkDataSource.getFriendList(params)
        emit(data)
    }.flowOn(Dispatchers.IO)

    fun searchFriend(params: Map<String, @JvmSuppressWildcards String>):Flow<NetworkResponse<UserSearch>> = flow {
        val data = userInfoNetworkDataSource.searchFriend(params)
        emit(data)
    }.flowOn(Dispatchers.IO)

    fun requestAddFriend(params: Map<String, @JvmSuppressWildcards String>):Flow<NetworkResponse<String>> = flow {
        val data = userInfoNetworkDataSource.requestAddFriend(params)
        emit(data)
    }.flowOn(Dispatchers.IO)

    fun getFriendRequestList(params: Map<String, @JvmSuppressWildcards String>): Flow<NetworkResponse<List<FriendRequest>>> = flow {
        val data = userInfoNetworkDataSource.getFriendRequestList(params)
        emit(data)
    }.flowOn(Dispatchers.IO)

    fun confirmAddFriend(params: Map<String, @JvmSuppressWildcards String>):Flow<NetworkResponse<String>> = flow {
        val data = userInfoNetworkDataSource.confirmAddFriend(params)
        emit(data)
    }.flowOn(Dispatchers.IO)

    /**
     * The message entities come straight from the network response and are not written to any
     * database here.
     */
    fun getUnreceiveMessage(params: Map<String, @JvmSuppressWildcards String>):Flow<NetworkResponse<List<IMMessageEntity>>> = flow {
        val data = userInfoNetworkDataSource.getUnreceiveMessage(params)
        emit(data)
    }.flowOn(Dispatchers.IO)


}

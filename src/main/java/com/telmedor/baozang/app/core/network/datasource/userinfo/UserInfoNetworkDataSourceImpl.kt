/*
 * Implements UserInfoNetworkDataSource as a pure pass-through. Each override is an expression body
 * that calls the UserInfoService method of the same name with the caller's params and returns its
 * NetworkResponse as is. No caching, validation or exception handling happens here, so failures
 * thrown by the service reach the caller directly.
 */
package com.telmedor.baozang.app.core.network.datasource.userinfo

import com.telmedor.baozang.app.core.database.entity.IMMessageEntity
import com.telmedor.baozang.app.core.model.entity.Friend
import com.telmedor.baozang.app.core.model.entity.FriendRequest
import com.telmedor.baozang.app.core.model.entity.User
import com.telmedor.baozang.app.core.model.entity.UserSearch
import com.telmedor.baozang.app.core.model.request.UserInfoRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.network.base.BaseNetworkDataSource
import com.telmedor.baozang.app.core.network.service.UserInfoService

import javax.inject.Inject

/**
 * 用户信息网络数据源实现类
 * 
 * 继承自BaseNetworkDataSource
 * 实现UserInfoNetworkDataSource接口，处理用户信息相关网络操作
 * 
 * 主要功能：
 * - 更新用户个人信息
 * - 更新用户密码、手机号、邮箱
 * - 用户注销
 * - 获取用户个人信息
 * - 获取用户埋藏宝藏数量统计
 * - 好友管理（列表、搜索、添加请求、确认添加）
 * - 获取未接收消息
 * 
 * @param userInfoService 用户信息服务接口，通过依赖注入获取
 */
class UserInfoNetworkDataSourceImpl @Inject constructor(
    private val userInfoService: UserInfoService
) : BaseNetworkDataSource(), UserInfoNetworkDataSource {
    
    /**
     * Returns a User object, whereas the password, phone and email updates below return only a
     * String result.
     */
    override suspend fun updatePersonInfo(params: UserInfoRequest): NetworkResponse<User> = 
        userInfoService.updatePersonInfo(params)
    
    override suspend fun updatePassword(params: UserInfoRequest): NetworkResponse<String> = 
        userInfoService.updatePassword(params)
    
    override suspend fun updatePhone(params: UserInfoRequest): NetworkResponse<String> = 
        userInfoService.updatePhone(params)
    
    override suspend fun updateEmail(params: UserInfoRequest): NetworkResponse<String> = 
        userInfoService.updateEmail(params)
    
    /**
     * The map may contain null values, and they are forwarded to the service unchanged.
     */
    override suspend fun logoff(params: Map<String, Any?>): NetworkResponse<Any?> = 
        userInfoService.logoff(params)
    
    override suspend fun getPersonInfo(params: UserInfoRequest): NetworkResponse<User> = 
        userInfoService.getPersonInfo(params)
    
    /**
     * Counts arrive as a string-keyed map of Ints, and the keys come from the server response, not
     * from this class.
     */
    override suspend fun getUserBuryTreasureCount(params: Map<String, String>): NetworkResponse<Map<String, Int>> = 
        userInfoService.getUserBuryTreasureCount(params)
    
    override suspend fun getFriendList(params: Map<String, String>): NetworkResponse<List<Friend>> = 
        userInfoService.getFriendList(params)
    
    /**
     * Yields a single UserSearch object, not a list, for the given map of search parameters.
     */
    override suspend fun searchFriend(params: Map<String, String>): NetworkResponse<UserSearch> = 
        userInfoService.searchFriend(params)
    
    override suspend fun requestAddFriend(params: Map<String, String>): NetworkResponse<String> = 
        userInfoService.requestAddFriend(params)
    
    override suspend fun getFriendRequestList(params: Map<String, String>): NetworkResponse<List<FriendRequest>> = 
        userInfoService.getFriendRequestList(params)
    
    override suspend fun confirmAddFriend(params: Map<String, String>): NetworkResponse<String> = 
        userInfoService.confirmAddFriend(params)

    /**
     * Declared last here but first in the interface; the order of overrides has no effect.
     */
    override suspend fun getUnreceiveMessage(params: Map<String, String>): NetworkResponse<List<IMMessageEntity>> = userInfoService.getUnreceiveMessage(params)
}

/*
 * Groups account, friend and messaging endpoints as Retrofit suspend POST calls whose results
 * arrive inside NetworkResponse. Profile reads and edits, and the phone, email and password
 * resets, all send UserInfoRequest. Every friend call, unreceived messages and the bury-treasure
 * count send loose Map<String, String> bodies whose keys the interface does not fix.
 * getUnreceiveMessage decodes straight into IMMessageEntity from the database package, and
 * getUserBuryTreasureCount returns a Map from String to Int.
 */
package com.telmedor.baozang.app.core.network.service

import com.telmedor.baozang.app.core.database.entity.IMMessageEntity
import com.telmedor.baozang.app.core.model.entity.Friend
import com.telmedor.baozang.app.core.model.entity.FriendRequest
import com.telmedor.baozang.app.core.model.entity.User
import com.telmedor.baozang.app.core.model.entity.UserSearch
import com.telmedor.baozang.app.core.model.request.UserInfoRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface UserInfoService {
    // 获取用户信息（带请求体，须用 POST）
    @POST("/api/user/info")
    suspend fun getPersonInfo(@Body params: UserInfoRequest): NetworkResponse<User>

    // 编辑用户信息
    @POST("/api/user/update")
    suspend fun updatePersonInfo(@Body params: UserInfoRequest): NetworkResponse<User>

    // 获取好友请求
    @POST("/api/user/friend/request/list")
    suspend fun getFriendRequestList(@Body params: Map<String, String>): NetworkResponse<List<FriendRequest>>

    // 确认添加好友
    @POST("/api/user/friend/request/confirm")
    suspend fun confirmAddFriend(@Body params: Map<String, String>): NetworkResponse<String>

    // 注销账号
    @POST("/api/user/info/logoff")
    suspend fun logoff(@Body params: Map<String, @JvmSuppressWildcards Any?>): NetworkResponse<Any?>

    // 好友列表
    @POST("/api/user/friend/list")
    suspend fun getFriendList(@Body params: Map<String, String>): NetworkResponse<List<Friend>>

    // 获取未接收的消息
    @POST("/api/user/friend/message/unreceive")
    suspend fun getUnreceiveMessage(@Body params: Map<String, String>): NetworkResponse<List<IMMessageEntity>>

    // 获取用户藏宝地数量
    @POST("/api/user/bury/treasure/count")
    suspend fun getUserBuryTreasureCount(@Body params: Map<String, String>): NetworkResponse<Map<String, Int>>

    // 修改手机号
    @POST("/api/user/phone/reset")
    suspend fun updatePhone(@Body params: UserInfoRequest): NetworkResponse<String>

    // 修改邮箱
    @POST("/api/user/email/reset")
    suspend fun updateEmail(@Body params: UserInfoRequest): NetworkResponse<String>

    // 修改密码
    @POST("/api/user/password/reset")
    suspend fun updatePassword(@Body params: UserInfoRequest): NetworkResponse<String>

    // 查找好友信息
    @POST("/api/user/friend/search")
    suspend fun searchFriend(@Body params: Map<String, String>): NetworkResponse<UserSearch>

    // 请求添加好友
    @POST("/api/user/friend/request")
    suspend fun requestAddFriend(@Body params: Map<String, String>): NetworkResponse<String>
}

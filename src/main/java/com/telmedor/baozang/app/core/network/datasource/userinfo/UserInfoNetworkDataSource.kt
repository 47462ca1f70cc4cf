/*
 * Declares the suspending network calls for user data: profile reads and edits, password, phone
 * and email changes, logoff, buried-treasure counts, friends and pending instant messages. The
 * profile and credential calls share UserInfoRequest. The friend, count and message calls take
 * plain string maps, so the caller must supply keys that the server expects.
 */
package com.telmedor.baozang.app.core.network.datasource.userinfo

import com.telmedor.baozang.app.core.database.entity.IMMessageEntity
import com.telmedor.baozang.app.core.model.entity.Friend
import com.telmedor.baozang.app.core.model.entity.FriendRequest
import com.telmedor.baozang.app.core.model.entity.User
import com.telmedor.baozang.app.core.model.entity.UserSearch
import com.telmedor.baozang.app.core.model.request.UserInfoRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse

interface UserInfoNetworkDataSource {
    /**
     * Results are typed as IMMessageEntity from the database entity package rather than as a
     * network model.
     */
    suspend fun getUnreceiveMessage(params: Map<String, String>): NetworkResponse<List<IMMessageEntity>>
    suspend fun updatePersonInfo(params: UserInfoRequest): NetworkResponse<User>
    suspend fun updatePassword(params: UserInfoRequest): NetworkResponse<String>
    suspend fun updatePhone(params: UserInfoRequest): NetworkResponse<String>
    suspend fun updateEmail(params: UserInfoRequest): NetworkResponse<String>
    /**
     * Unlike the other calls, this one accepts nullable map values and returns an untyped
     * NetworkResponse<Any?>.
     */
    suspend fun logoff(params: Map<String, Any?>): NetworkResponse<Any?>
    suspend fun getPersonInfo(params: UserInfoRequest): NetworkResponse<User>
    suspend fun getUserBuryTreasureCount(params: Map<String, String>): NetworkResponse<Map<String, Int>>
    suspend fun getFriendList(params: Map<String, String>): NetworkResponse<List<Friend>>
    suspend fun searchFriend(params: Map<String, String>): NetworkResponse<UserSearch>
    suspend fun requestAddFriend(params: Map<String, String>): NetworkResponse<String>
    suspend fun getFriendRequestList(params: Map<String, String>): NetworkResponse<List<FriendRequest>>
    suspend fun confirmAddFriend(params: Map<String, String>): NetworkResponse<String>
}

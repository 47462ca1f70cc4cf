/*
 * Sends a card message through the MobileIMSDK client. The message is first saved locally with
 * SEND status. If the client is not logged in or not connected, it is marked unsent and the method
 * returns false. Otherwise a JSON payload is queued with LocalDataSender, and a non-zero result
 * code later marks the message unsent. markUnsent updates the database row on a private scope,
 * then updates the entity's status on the main thread.
 */
package com.telmedor.baozang.app.feature.chat.manager

import com.telmedor.baozang.app.core.common.config.IMMessageStatus
import com.telmedor.baozang.app.core.data.i.ChatMessageSender
import com.telmedor.baozang.app.core.data.repository.IMMessageRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.database.entity.IMMessageEntity
import com.telmedor.baozang.app.core.util.id.IdUtils

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

import net.x52im.mobileimsdk.android.ClientCoreSDK
import net.x52im.mobileimsdk.android.core.LocalDataSender

@Singleton
class IMChatMessageSender @Inject constructor(
    private val appState: AppState,
    private val imMessageRepository: IMMessageRepository,
) : ChatMessageSender {
    /**
     * SupervisorJob keeps one failed markUnsent from cancelling later ones, and IO suits the
     * database update.
     */
    private val senderScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override suspend fun sendMessageCard(
        friendId: String,
        friendName: String,
        friendAvatar: String,
        friendRelation: Int,
        type: Int,
        cardJson: String,
    ): Boolean {
        // This id also goes to the SDK as a string, which ties the send attempt to the stored row.
        val msgId = IdUtils.randomId()
        val authorId = appState.fuxiId.value
        val entity = IMMessageEntity(
            msgId = msgId,
            authorId,
            fromName = appState.userInfo.value?.name.orEmpty(),
            fromAvatar = appState.userInfo.value?.avatar.orEmpty(),
            friendId,
            toName = friendName,
            toAvatar = friendAvatar,
            friendRelation = friendRelation,
            type = type,
            message = cardJson,
            status = IMMessageStatus.SEND.value,
            createTimestamp = (System.currentTimeMillis() / 1000).toInt(),
        )
        // The insert happens before the connection check, so an unsendable message still exists
        // locally before it is flagged.
        imMessageRepository.insertMessage(entity)
        val clientCoreSDK = ClientCoreSDK.getInstance()
        val agentId = clientCoreSDK.currentLoginInfo?.loginUserId
        // Any one of these conditions skips the send: no login user id, login not initialised, or
        // no server connection.
        if (agentId.isNullOrEmpty() || !clientCoreSDK.isLoginHasInit || !clientCoreSDK.isConnectedToServer) {
            markUnsent(entity)
            return false
        }
        // All values are strings so the map fits Map<String, String>. For example, friendRelation
        // 2 becomes "2".
        val payloadMap = mapOf(
            "message" to entity.message,
            "fromName" to entity.fromName,
            "fromAvatar" to entity.fromAvatar,
            "toName" to entity.toName,
            "toAvatar" to entity.toAvatar,
            "friendRelation" to entity.friendRelation.toString(),
            "createTimestamp" to entity.createTimestamp.toString(),
        )
        val dataContent = Json.encodeToString(
            MapSerializer(String.serializer(), String.serializer()),
            payloadMap
        )
        // execute runs the send asynchronously, and onPostExecute gets the SDK's result code,
        // where 0 means success.
        object : LocalDataSender.SendCommonDataAsync(
            dataContent,
            friendId,
            entity.msgId.toString(),
            entity.type
        ) {
            override fun onPostExecute(code: Int) {
                if (code != 0) {
                    markUnsent(entity)
                }
            }
        }.execute()
        // True means the send was started, not that it was delivered.
        return true
    }

    private fun markUnsent(message: IMMessageEntity) {
        // The method returns immediately, and any failure inside is swallowed.
        senderScope.launch {
            try {
                imMessageRepository.updateMessageUnsent(message.msgId)
                withContext(Dispatchers.Main) {
                    // The entity is changed in place, so holders of this same instance see UNSEND.
                    message.status = IMMessageStatus.UNSEND.value
                }
            } catch (e: Exception) {
                // Marking a message as unsent is best effort; failures are ignored
            }
        }
    }
    companion object {
        private const val TAG = "IMChatMessageSender"
    }
}

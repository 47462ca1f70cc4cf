/*
 * Defines one row of the Room table im_message, keyed by msgId, with the sender's and receiver's
 * ids, names and avatars, plus type, status, body text and creation time; kotlinx.serialization
 * can also encode it.
 */
package com.telmedor.baozang.app.core.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

@Serializable
@Entity(tableName = "im_message")
data class IMMessageEntity(
    @PrimaryKey
    var msgId: Long = 0,

    /**
     * 发消息方的 ID
     */
    var fromId: String = "",

    /**
     * 发消息方的昵称
     */
    var fromName: String = "",

    /**
     * 发消息方的头像地址
     */
    var fromAvatar: String = "",

    /**
     * 接收方的 ID
     */
    var toId: String = "",

    /**
     * 接收方的名字
     */
    var toName: String = "",

    /**
     * 接收方的头像
     */
    var toAvatar: String = "",

    /**
     * 与好友关系
     */
    var friendRelation: Int = 1,

    /**
     * 消息类型
     */
    var type: Int = 1,

    /**
     * 消息 Data
     */
    var message: String = "",

    /**
     * 消息状态
     */
    var status: Int = 0,

    /**
     * 创建时间
     */
    var createTimestamp: Int = 0,
)

/*
 * Event object that carries a single new chat message entity.
 */
package com.telmedor.baozang.app.feature.chat.event

import com.telmedor.baozang.app.core.database.entity.IMMessageEntity

data class NewMessageEvent(val message: IMMessageEntity)

/*
 * Dagger module that supplies the singleton IMChatMessageSender wherever a ChatMessageSender is
 * injected.
 */
package com.telmedor.baozang.app.feature.chat.manager

import com.telmedor.baozang.app.core.data.i.ChatMessageSender

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
abstract class ChatMessageSenderModule {
    @Binds
    @Singleton
    abstract fun bindChatMessageSender(
        impl: IMChatMessageSender,
    ): ChatMessageSender
}

/*
 * Empty final class with no fields and no behavior beyond its constructor.
 */
package com.telmedor.baozang.app.feature.chat.event;

public final class ChatMessageEventImpl$$ExternalSyntheticBackport0
{

    public ChatMessageEventImpl$$ExternalSyntheticBackport0()
    {
    }
}

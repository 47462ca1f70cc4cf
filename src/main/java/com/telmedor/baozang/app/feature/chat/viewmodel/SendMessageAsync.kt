/*
 * Wraps the SDK's SendCommonDataAsync for one chat message, passing firstText, text, secondText
 * and kind in that order; any non-zero result marks the message unsent through the view model.
 */
package com.telmedor.baozang.app.feature.chat.viewmodel

import com.telmedor.baozang.app.core.database.entity.IMMessageEntity

import net.x52im.mobileimsdk.android.core.LocalDataSender

class SendMessageAsync(
    text: String,
    private val viewModel: IMChatViewModel,
    private val message: IMMessageEntity,
    firstText: String,
    secondText: String,
    kind: Int
) : LocalDataSender.SendCommonDataAsync(firstText, text, secondText, kind) {

    override fun onPostExecute(result: Int) {
        if (result != 0) {
            viewModel.markUnsendMessage(message)
        }
    }
}

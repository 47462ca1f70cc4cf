/*
 * Collects interactions and calls dismissPanels once per drag, on its DragInteraction.Start; Stop
 * and Cancel pass through, and the returned Int is discarded.
 */
package com.telmedor.baozang.app.feature.chat.view

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction

import kotlinx.coroutines.flow.FlowCollector

internal class DismissPanelsOnDragCollector(
    private val dismissPanels: () -> Int
) : FlowCollector<Interaction> {
    override suspend fun emit(interaction: Interaction) {
        if (interaction is DragInteraction.Start) {
            dismissPanels()
        }
    }
}

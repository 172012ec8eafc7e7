/*
 * Turns each AI Assist state into a visibility flag for a downstream collector: every state except
 * Idle is emitted as true, and Idle is emitted as false.
 */
package org.galralix.course.presentation.unit.container

import kotlinx.coroutines.flow.FlowCollector
import org.galralix.rg.features.aiassist.presentation.viewmodel.AIAssistState

/** Maps AI Assist state transitions to active-panel visibility booleans. */
internal class AiAssistActiveCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<AIAssistState> {
    override suspend fun emit(value: AIAssistState) {
        downstream.emit(value !is AIAssistState.Idle)
    }
}

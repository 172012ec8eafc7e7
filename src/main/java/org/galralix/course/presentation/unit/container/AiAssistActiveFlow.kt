package org.galralix.course.presentation.unit.container

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.galralix.rg.features.aiassist.presentation.viewmodel.AIAssistState

/** Flow wrapper that exposes whether the AI Assist overlay is active. */
internal class AiAssistActiveFlow(
    private val source: Flow<AIAssistState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Emits one boolean per source state; repeats pass through, and callers apply
        // distinctUntilChanged.
        source.collect(AiAssistActiveCollector(collector))
    }
}

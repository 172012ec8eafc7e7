/*
 * Models the states of an AI assist request as a closed set of immutable variants, each carrying
 * the id of its block.
 */
package org.galralix.rg.features.aiassist.presentation.viewmodel

import org.galralix.rg.features.aiassist.data.model.AIQuiz
import org.galralix.rg.features.aiassist.domain.model.AIRequestType

/**
 * Being sealed, a when over these states can cover every variant without an else branch.
 */
sealed class AIAssistState {
    data class Idle(val blockId: String) : AIAssistState()
    data class Loading(val blockId: String, val requestType: AIRequestType) : AIAssistState()
    data class Summary(val blockId: String, val requestType: AIRequestType, val text: String) : AIAssistState()
    /**
     * Unlike Loading and Summary, Quiz keeps no request type, and its title may be null.
     */
    data class Quiz(val blockId: String, val title: String?, val quiz: AIQuiz) : AIAssistState()
    data class Error(val blockId: String, val message: String) : AIAssistState()
}

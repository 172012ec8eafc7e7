package org.galralix.rg.features.aiassist.presentation.viewmodel

import org.galralix.rg.R
import org.galralix.rg.features.aiassist.domain.model.AIRequestType

/**
 * Represents a selectable option in the animated AI button.
 *
 * @param labelResId  String-resource ID for the display label.
 * @param requestType The [AIRequestType] to pass to the AI pipeline,
 *                    or `null` for the "More" expand-trigger.
 */
sealed class AIButtonOption(
    val labelResId: Int,
    val requestType: AIRequestType?
) {
    // ── Primary options ──────────────────────────────────────────────────────
    object Summarize : AIButtonOption(R.string.ai_assist_option_summarize, AIRequestType.SUMMARIZE)
    /**
     * Quiz results are shown as AIAssistState.Quiz; the other non-chat types become a Summary.
     */
    object Quiz      : AIButtonOption(R.string.ai_assist_option_quiz,      AIRequestType.QUIZ)
    /**
     * Chat opens the chat sheet instead of the request pipeline.
     */
    object Chat      : AIButtonOption(R.string.ai_assist_option_chat,      AIRequestType.CHAT)
    /**
     * The null request type makes onOptionSelected ignore this option.
     */
    object More      : AIButtonOption(R.string.ai_assist_option_more,      null)  // special trigger

    // ── Secondary options ────────────────────────────────────────────────────
    object Simplify             : AIButtonOption(R.string.ai_assist_option_simplify,    AIRequestType.SIMPLIFY)
    /**
     * Secondary types go through the same manager call as Summarize.
     */
    object DifferentPerspective : AIButtonOption(R.string.ai_assist_option_perspective, AIRequestType.DIFFERENT_PERSPECTIVE)
    object PracticalExamples    : AIButtonOption(R.string.ai_assist_option_examples,    AIRequestType.PRACTICAL_EXAMPLES)
    object CommonMistakes       : AIButtonOption(R.string.ai_assist_option_mistakes,    AIRequestType.COMMON_MISTAKES)
    object DeepDive             : AIButtonOption(R.string.ai_assist_option_deep_dive,   AIRequestType.DEEP_DIVE)

    companion object {
        /**
         * More belongs in the primary list but never in allActionableOptions, whose entries all
         * have a non-null request type.
         */
        val primaryOptions   = listOf(Summarize, Quiz, Chat, More)
        val secondaryOptions = listOf(Simplify, DifferentPerspective, PracticalExamples, CommonMistakes, DeepDive)

        // Every option that maps to a request type
        val allActionableOptions = listOf(
            Summarize, Quiz, Chat,
            Simplify, DifferentPerspective, PracticalExamples, CommonMistakes, DeepDive
        )
    }
}

/*
 * Lists the kinds of AI request, each carrying a string resource id used as its title.
 */
package org.galralix.rg.features.aiassist.domain.model

import org.galralix.rg.R

enum class AIRequestType(val titleResId: Int) {
    SUMMARIZE(R.string.ai_assist_loading_summary),
    QUIZ(R.string.ai_assist_loading_quiz),
    SIMPLIFY(R.string.ai_assist_loading_simplify),
    DIFFERENT_PERSPECTIVE(R.string.ai_assist_loading_perspective),
    PRACTICAL_EXAMPLES(R.string.ai_assist_loading_examples),
    COMMON_MISTAKES(R.string.ai_assist_loading_mistakes),
    DEEP_DIVE(R.string.ai_assist_loading_deep_dive),
    /**
     * CHAT takes an option-label string, while the seven entries above take loading strings.
     */
    CHAT(R.string.ai_assist_option_chat)
}

package org.galralix.rg.features.aiassist.presentation.viewmodel

/**
 * State of the shared AI button.
 */
enum class AIButtonState {

    /** Button is collapsed. */
    IDLE,

    /** Button is expanded — shows primary options: Summarize / Quiz / Chat / More. */
    EXPANDED_PRIMARY,

    /** Button is expanded — shows secondary options:
     *  Simplify / DifferentPerspective / PracticalExamples / CommonMistakes / DeepDive. */
    EXPANDED_SECONDARY,

    /** The AI response for the selected option has arrived. */
    SELECTED,

    /** AI is actively processing the request. */
    THINKING
}

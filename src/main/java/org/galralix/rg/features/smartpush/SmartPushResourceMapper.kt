/*
 * Maps a journey and a day offset to string-array resource IDs: one for titles and one for
 * messages. Both getters look up the journey first and then the day. Each reads its own two-level
 * table, and both tables have the same shape. The object builds the tables once, when it is first
 * accessed, and returns raw IDs for the caller to resolve.
 */
package org.galralix.rg.features.smartpush

import org.galralix.rg.R

object SmartPushResourceMapper {

    /**
     * Two chained getValue calls; either throws NoSuchElementException when its key has no entry,
     * such as a DayOffset constant other than D1, D3, D7 or D14.
     */
    fun getTitlesArrayId(journey: Journey, day: DayOffset): Int =
        titleArrayMap.getValue(journey).getValue(day)

    /**
     * Same lookup as getTitlesArrayId against messageArrayMap, so the title and message arrays for
     * one journey and day pair come from matching entries.
     */
    fun getMessagesArrayId(journey: Journey, day: DayOffset): Int =
        messageArrayMap.getValue(journey).getValue(day)

    /**
     * Every journey lists the same four offsets; a new journey or offset needs entries here and in
     * messageArrayMap, or lookups throw.
     */
    private val titleArrayMap: Map<Journey, Map<DayOffset, Int>> = mapOf(
        Journey.NEW_STUDENT to mapOf(
            DayOffset.D1 to R.array.rg_new_student_d1_titles,
            DayOffset.D3 to R.array.rg_new_student_d3_titles,
            DayOffset.D7 to R.array.rg_new_student_d7_titles,
            DayOffset.D14 to R.array.rg_new_student_d14_titles
        ),
        Journey.ACTIVE_LEARNER to mapOf(
            DayOffset.D1 to R.array.rg_active_learner_d1_titles,
            DayOffset.D3 to R.array.rg_active_learner_d3_titles,
            DayOffset.D7 to R.array.rg_active_learner_d7_titles,
            DayOffset.D14 to R.array.rg_active_learner_d14_titles
        ),
        Journey.EXPERIENCED to mapOf(
            DayOffset.D1 to R.array.rg_experienced_d1_titles,
            DayOffset.D3 to R.array.rg_experienced_d3_titles,
            DayOffset.D7 to R.array.rg_experienced_d7_titles,
            DayOffset.D14 to R.array.rg_experienced_d14_titles
        )
    )

    private val messageArrayMap: Map<Journey, Map<DayOffset, Int>> = mapOf(
        Journey.NEW_STUDENT to mapOf(
            DayOffset.D1 to R.array.rg_new_student_d1_messages,
            DayOffset.D3 to R.array.rg_new_student_d3_messages,
            DayOffset.D7 to R.array.rg_new_student_d7_messages,
            DayOffset.D14 to R.array.rg_new_student_d14_messages
        ),
        Journey.ACTIVE_LEARNER to mapOf(
            DayOffset.D1 to R.array.rg_active_learner_d1_messages,
            DayOffset.D3 to R.array.rg_active_learner_d3_messages,
            DayOffset.D7 to R.array.rg_active_learner_d7_messages,
            DayOffset.D14 to R.array.rg_active_learner_d14_messages
        ),
        Journey.EXPERIENCED to mapOf(
            DayOffset.D1 to R.array.rg_experienced_d1_messages,
            DayOffset.D3 to R.array.rg_experienced_d3_messages,
            DayOffset.D7 to R.array.rg_experienced_d7_messages,
            DayOffset.D14 to R.array.rg_experienced_d14_messages
        )
    )
}

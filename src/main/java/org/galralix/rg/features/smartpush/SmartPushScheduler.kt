/*
 * Schedules one delayed WorkManager job per day offset for a course, and cancels them together.
 * scheduleCampaign turns each trigger time into a delay and packs the course, day and journey into
 * the job's input for SmartPushWorker. It then enqueues all jobs under a per-course unique name.
 * cancelCampaign finds them through that same uniqueName.
 */
package org.galralix.rg.features.smartpush

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import java.util.concurrent.TimeUnit

open class SmartPushScheduler(
    private val context: Context
) : SmartPushSchedulerApi {

    /**
     * startTimes must not be empty: beginUniqueWork throws IllegalArgumentException on an empty
     * list.
     */
    override fun scheduleCampaign(
        courseId: String,
        courseName: String,
        startTimes: Map<DayOffset, Long>,
        journey: Journey,
        nextLessonTitle: String?,
        progressPercent: Int?
    ) {
        val wm = WorkManager.getInstance(context)

        val requests = startTimes.map { (day, triggerAtMs) ->
            val now = System.currentTimeMillis()
            // Now is read per entry, and a past trigger is clamped to zero so the job runs at
            // once: 5000 ms ago gives 0, and 60000 ms ahead gives 60000.
            val delay = (triggerAtMs - now).coerceAtLeast(0L)

            // Enums go in as their names, and null inputs become an empty title and -1 progress,
            // so these keys always carry a String or Int.
            val input = workDataOf(
                SmartPushKeys.COURSE_ID to courseId,
                SmartPushKeys.COURSE_NAME to courseName,
                SmartPushKeys.DAY_OFFSET to day.name,
                SmartPushKeys.JOURNEY to journey.name,
                SmartPushKeys.NEXT_LESSON_TITLE to (nextLessonTitle ?: ""),
                SmartPushKeys.PROGRESS_PERCENT to (progressPercent ?: -1)
            )

            OneTimeWorkRequestBuilder<SmartPushWorker>()
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .addTag(tag(courseId, day))
                .setInputData(input)
                .build()
        }

        // All requests run side by side under one unique name, each after its own delay, so a new
        // campaign replaces the old one
        wm.beginUniqueWork(
            uniqueName(courseId),
            ExistingWorkPolicy.REPLACE,
            requests
        ).enqueue()
    }

    /**
     * Removes whatever jobs remain under the course's unique name, whichever offsets they were
     * for.
     */
    override fun cancelCampaign(courseId: String) {
        WorkManager.getInstance(context).cancelUniqueWork(uniqueName(courseId))
    }

    private fun uniqueName(courseId: String) = "smart_push_campaign_$courseId"
    /**
     * Tags each request by course and day, apart from the unique name used for replace and cancel.
     */
    private fun tag(courseId: String, day: DayOffset) = "smart_push_${courseId}_${day.name}"
}

/*
 * Shows a motivational course notification when WorkManager runs this job with course data in its
 * input. doWork reads the input into a payload, skips the run if a push went out less than an hour
 * ago (except in debug builds), picks a title and message from string arrays chosen by journey and
 * day, then posts the notification. The only state kept between runs is the last push time in
 * RgPreferences, written after the notification is posted. Tapping the notification relaunches the
 * app with the course id and a dashboard type extra.
 */
package org.galralix.rg.features.smartpush

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.galralix.core.BuildConfig
import org.galralix.core.config.Config
import org.galralix.rg.R
import org.galralix.rg.data.storage.RgPreferences

class SmartPushWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params), KoinComponent {

    companion object {
        /**
         * Minimum gap between two posted pushes, checked by shouldSkipDuplicate.
         */
        private val DUPLICATE_WINDOW_MS = TimeUnit.HOURS.toMillis(1)
        /**
         * Default for a missing progress key; parsePayload turns any negative value into null.
         */
        private const val PROGRESS_NOT_SET = -1
    }

    private val config: Config by inject()
    private val rgPreferences: RgPreferences by inject()

    override suspend fun doWork(): Result {
        // Missing required input fails the work, while a skipped duplicate counts as success.
        val payload = parsePayload() ?: return Result.failure()
        val nowMs = System.currentTimeMillis()
        if (shouldSkipDuplicate(nowMs)) {
            return Result.success()
        }

        val message = pickFromResources(
            journey = payload.journey,
            day = payload.day,
            courseName = payload.courseName,
            nextLesson = payload.nextLesson,
            progressPercent = payload.progressPercent
        )

        showNotification(payload.courseId, message.first, message.second)
        // Written only after notify returns, so skipped runs and runs that throw leave the window
        // unchanged.
        rgPreferences.lastMotivationalPushAtMs = nowMs
        return Result.success()
    }

    private fun parsePayload(): SmartPushPayload? {
        val day = inputData.getString(SmartPushKeys.DAY_OFFSET)
        val journey = inputData.getString(SmartPushKeys.JOURNEY)
        val courseId = inputData.getString(SmartPushKeys.COURSE_ID)
        val courseName = inputData.getString(SmartPushKeys.COURSE_NAME)
        // Day, journey, course id and course name are required; the next lesson and progress are
        // optional.
        if (day == null || journey == null || courseId == null || courseName == null) {
            return null
        }
        // A blank title is treated as absent, so it never replaces a placeholder.
        val nextLesson = inputData.getString(SmartPushKeys.NEXT_LESSON_TITLE)
            ?.takeIf { it.isNotBlank() }
        val progressPercent = inputData.getInt(
            SmartPushKeys.PROGRESS_PERCENT,
            PROGRESS_NOT_SET
        ).takeIf { it >= 0 }

        return SmartPushPayload(
            day = day,
            journey = journey,
            courseId = courseId,
            courseName = courseName,
            nextLesson = nextLesson,
            progressPercent = progressPercent
        )
    }

    private fun shouldSkipDuplicate(nowMs: Long): Boolean {
        if (BuildConfig.DEBUG) return false
        // Example: a last push at 10:00 and a run at 10:30 give 30 minutes, under the hour, so the
        // run is skipped; at 11:05 it goes ahead.
        return nowMs - rgPreferences.lastMotivationalPushAtMs < DUPLICATE_WINDOW_MS
    }

    private fun pickFromResources(
        journey: String,
        day: String,
        courseName: String,
        nextLesson: String?,
        progressPercent: Int?
    ): Pair<String, String> {
        val resources = applicationContext.resources
        val fallbackTitle = resources.getString(R.string.rg_smart_push_fallback_title)
        val fallbackMessage = resources.getString(R.string.rg_smart_push_fallback_message)

        // Input matches enum names in any letter case; an unknown value throws, becomes null, and
        // selects the generic fallback text.
        val journeyEnum = runCatching { Journey.valueOf(journey.uppercase()) }.getOrNull()
        val dayEnum = runCatching { DayOffset.valueOf(day.uppercase()) }.getOrNull()
        if (journeyEnum == null || dayEnum == null) {
            return fallbackTitle to fallbackMessage
        }

        val titlesRes = SmartPushResourceMapper.getTitlesArrayId(journeyEnum, dayEnum)
        val messagesRes = SmartPushResourceMapper.getMessagesArrayId(journeyEnum, dayEnum)
        val titles = resources.getStringArray(titlesRes)
        val messages = resources.getStringArray(messagesRes)
        // Bounded by the shorter array so both lookups stay in range and the title and message
        // share one index.
        val index = Random.nextInt(minOf(titles.size, messages.size))

        val title = titles[index]
        // String.replace swaps every match, so a present next lesson fills every %@ and the
        // progress step finds none. Progress shows only when nextLesson is null, for example 40
        // becomes "40%".
        val message = messages[index]
            .replace("%COURSE%", courseName)
            .let { msg -> if (nextLesson != null) msg.replace("%@", nextLesson) else msg }
            .let { msg -> if (progressPercent != null) msg.replace("%@", "$progressPercent%") else msg }

        return title to message
    }

    private fun showNotification(courseId: String, title: String, message: String) {
        // Without a launch intent, an empty Intent is used, so the notification carries no course
        // extras.
        val intent = applicationContext.packageManager
            .getLaunchIntentForPackage(applicationContext.packageName)
            ?.apply {
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                putExtra(SmartPushKeys.NOTIFICATION_TYPE, SmartPushKeys.NOTIFICATION_TYPE_COURSE_DASHBOARD)
                putExtra(SmartPushKeys.COURSE_ID, courseId)
            } ?: Intent()

        // The truncated clock value is both the PendingIntent request code and the notification
        // id, so each push gets its own entry.
        val requestCode = System.currentTimeMillis().toInt()
        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            requestCode,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // The same channel id is passed to the builder and to the channel created below.
        val channelId = config.platformName + "_channel"
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val builder = NotificationCompat.Builder(applicationContext, channelId)
            .setSmallIcon(org.galralix.core.R.drawable.core_ic_logo)
            .setContentTitle(title)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setAutoCancel(true)
            .setSound(soundUri)
            .setContentIntent(pendingIntent)

        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager
        // Channels only exist from Android O; older versions use the builder settings alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                config.platformName,
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(channel)
        }
        notificationManager.notify(requestCode, builder.build())
    }

    /**
     * Holds the validated input for one run; null optional fields mean the matching placeholder is
     * left as it is.
     */
    private data class SmartPushPayload(
        val day: String,
        val journey: String,
        val courseId: String,
        val courseName: String,
        val nextLesson: String?,
        val progressPercent: Int?
    )
}

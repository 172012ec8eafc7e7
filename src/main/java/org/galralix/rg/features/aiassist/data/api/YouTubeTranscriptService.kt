package org.galralix.rg.features.aiassist.data.api

import android.util.Log

import java.io.IOException
import kotlinx.coroutines.CancellationException

import org.galralix.rg.features.aiassist.data.model.AIError

/**
 * Service for fetching YouTube video transcripts.
 *
 * Handles:
 * - Extracting video IDs from various YouTube URL formats
 * - Fetching transcripts with language selection
 * - Parsing SRT content to plain text
 */
class YouTubeTranscriptService(
    private val api: YouTubeTranscriptApi
) {
    companion object {
        private const val TAG = "YouTubeTranscript"
    }

    /**
     * Fetches the transcript/subtitles for a YouTube video.
     *
     * @param videoUrl Full YouTube URL or video ID
     * @param language Desired language code (default: "en")
     * @return Plain text transcript of the video
     */
    suspend fun fetchTranscript(
        videoUrl: String,
        language: String = "en"
    ): Result<String> {
        // Errors are returned as Result.failure, never thrown (a cancellation propagates). Only an
        // unparseable URL gives InvalidYouTubeUrl; everything else maps to TranscriptUnavailable.
        return try {
            val videoId = extractVideoId(videoUrl)
                ?: return Result.failure(AIError.InvalidYouTubeUrl)

            Log.d(TAG, "Fetching transcript for video ID: $videoId, language: $language")

            val srtContent = api.downloadSubtitle(videoId, language)

            // A blank response counts as no transcript. Non-blank SRT with no text lines still
            // succeeds with an empty string.
            if (srtContent.isBlank()) {
                return Result.failure(AIError.TranscriptUnavailable)
            }

            // Parse SRT to plain text
            val plainText = srtToPlainText(srtContent)

            Log.d(TAG, "Transcript fetched successfully (${plainText.length} chars)")
            Result.success(plainText)

        } catch (e: IOException) {
            Log.e(TAG, "Network error fetching transcript", e)
            Result.failure(AIError.TranscriptUnavailable)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "Error fetching transcript", e)
            Result.failure(AIError.TranscriptUnavailable)
        }
    }

    /**
     * Extracts video ID from various YouTube URL formats:
     * - youtube.com/watch?v=VIDEO_ID
     * - youtu.be/VIDEO_ID
     * - youtube.com/embed/VIDEO_ID
     * - Direct video ID (11 chars)
     */
    private fun extractVideoId(url: String): String? {
        // Already a video ID (11 characters, alphanumeric with - and _)
        if (url.matches(Regex("^[a-zA-Z0-9_-]{11}$"))) {
            return url
        }

        // youtube.com/watch?v=VIDEO_ID
        val watchMatch = Regex("[?&]v=([a-zA-Z0-9_-]{11})").find(url)
        // Accepts v= as the first or a later query parameter, e.g. watch?list=x&v=ID.
        if (watchMatch != null) {
            return watchMatch.groupValues[1]
        }

        // youtu.be/VIDEO_ID
        val shortMatch = Regex("youtu\\.be/([a-zA-Z0-9_-]{11})").find(url)
        if (shortMatch != null) {
            return shortMatch.groupValues[1]
        }

        // youtube.com/embed/VIDEO_ID
        val embedMatch = Regex("youtube\\.com/embed/([a-zA-Z0-9_-]{11})").find(url)
        if (embedMatch != null) {
            return embedMatch.groupValues[1]
        }

        // Fallback: first run of 11 ID characters anywhere in the string
        val fallbackMatch = Regex("([a-zA-Z0-9_-]{11})").find(url)
        // Unanchored, so a longer run gives its first 11 characters: "abcdefghijklmn" yields
        // "abcdefghijk". This check must stay last or it would take fragments before the specific
        // patterns.
        if (fallbackMatch != null) {
            return fallbackMatch.groupValues[1]
        }

        // Reached only when the string holds no run of 11 ID characters.
        return null
    }

    /**
     * Converts SRT subtitle format to plain text.
     * Strips timestamps, sequence numbers, and common HTML entities.
     */
    private fun srtToPlainText(srt: String): String {
        // lines() splits on \n, \r\n and \r, so Windows-style SRT parses the same.
        val lines = srt.lines()
        val textLines = mutableListOf<String>()

        for (line in lines) {
            // Any all-digit line is dropped, including spoken text that is only a number such as
            // "100", and any text line containing "-->".
            val trimmed = line.trim()

            // Skip empty lines
            if (trimmed.isEmpty()) continue

            // Skip sequence numbers (just digits)
            if (trimmed.matches(Regex("^\\d+$"))) continue

            // Skip timestamp lines (00:00:00,000 --> 00:00:00,000)
            if (trimmed.contains("-->")) continue

            // This is actual subtitle text
            textLines.add(trimmed)
        }

        // Cues are joined with single spaces. &amp; is decoded first, so "&amp;lt;" ends up as "<"
        // rather than "&lt;".
        return textLines
            .joinToString(" ")
            .replace("&amp;", "&")
            .replace("&quot;", "\"")
            .replace("&#39;", "'")
            .replace("&lt;", "<")
            .replace("&gt;", ">")
            .replace("&nbsp;", " ")
            .trim()
    }
}

/*
 * Retrofit GET that returns the raw SRT subtitle text for a video ID, which
 * YouTubeTranscriptService turns into plain text; language defaults to "en".
 */
package org.galralix.rg.features.aiassist.data.api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface for the YouTube transcript API.
 */
interface YouTubeTranscriptApi {

    @GET("/download-srt/{videoId}")
    suspend fun downloadSubtitle(
        @Path("videoId") videoId: String,
        @Query("language") language: String = "en"
    ): String
}

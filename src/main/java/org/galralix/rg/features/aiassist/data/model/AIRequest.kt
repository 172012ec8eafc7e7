package org.galralix.rg.features.aiassist.data.model

import com.google.gson.annotations.SerializedName

/**
 * Request payload for AI generation.
 * Carries HTML content, a YouTube URL or transcripts for a block.
 */
data class AIRequest(
    @SerializedName("blockId")
    val blockId: String,
    
    @SerializedName("html")
    val html: String? = null,
    
    @SerializedName("youtubeUrl")
    val youtubeUrl: String? = null,

    @SerializedName("transcripts")
    val transcripts: String? = null
) {
    /**
     * blockId is required in every form and cannot be null; only the content source differs
     * between the three factories.
     */
    companion object {
        /**
         * Creates a new AIRequest with HTML content.
         */
        fun withHTML(blockId: String, html: String): AIRequest {
            // Each factory sets exactly one of html, youtubeUrl or transcripts and leaves the
            // other two null. The constructor itself allows any mix of them.
            return AIRequest(
                blockId = blockId,
                html = html
            )
        }

        /**
         * Creates a new AIRequest with YouTube URL.
         */
        fun withYouTubeURL(blockId: String, youtubeUrl: String): AIRequest {
            return AIRequest(
                blockId = blockId,
                youtubeUrl = youtubeUrl
            )
        }
        
        /**
         * Creates a new AIRequest with transcripts.
         */
        fun withTranscripts(blockId: String, transcripts: String): AIRequest {
            return AIRequest(
                blockId = blockId,
                transcripts = transcripts
            )
        }
    }
}

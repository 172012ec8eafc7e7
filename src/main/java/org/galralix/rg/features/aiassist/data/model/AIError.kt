package org.galralix.rg.features.aiassist.data.model

/**
 * Top-level error surface for the AI-Assist feature. Each variant carries
 * a user-facing message via [toUserMessage].
 */
sealed class AIError : Exception() {

    /** Network-layer failure. */
    data class NetworkError(override val message: String) : AIError()

    /** Device has no active internet connection. */
    object NoConnectivity : AIError() {
        /**
         * Objects are singletons, so every throw reuses one instance. Its stack trace is the one
         * captured when the object was first initialised, not at the throw site.
         */
        override val message: String =
            "No internet connection available. Please check your network settings."
    }

    /** HTTP failure with a status code and an optional server message. */
    data class HttpError(val code: Int, override val message: String?) : AIError()

    /** The server returned an empty response. */
    object EmptyResponse : AIError() {
        override val message: String = "The server returned an empty response."
    }

    /** The page text could not be obtained. */
    object ContentNotAvailable : AIError() {
        override val message: String = "Unable to get the page text."
    }

    /** The video link is invalid. */
    object InvalidYouTubeUrl : AIError() {
        override val message: String = "The video link looks invalid."
    }

    /** Captions are not available for the video. */
    object TranscriptUnavailable : AIError() {
        override val message: String = "Captions are not available for this video yet."
    }

    /** Response decoding failure. */
    data class DecodingError(override val message: String) : AIError()

    /**
     * toUserMessage matches every variant with no else branch. A new variant here must get its own
     * case there, or that when stops compiling.
     */
    object InvalidQuizStructure : AIError() {
        override val message: String = "The quiz has an incorrect number of questions or answers."
    }

    object EmptyQuestions : AIError() {
        override val message: String = "The assistant's response does not contain any questions."
    }

    /** Encryption or decryption failure. */
    data class EncryptionError(override val message: String) : AIError()

    /**
     * Maps an error variant to a single user-facing string. For [HttpError],
     * uses the server-supplied message when present and otherwise falls
     * back to a status-code-derived hint.
     */
    fun toUserMessage(): String = when (this) {
        is HttpError -> message ?: httpErrorMessage(code)
        is NetworkError -> message
        is NoConnectivity -> message
        is EmptyResponse -> message
        is ContentNotAvailable -> message
        is InvalidYouTubeUrl -> message
        is TranscriptUnavailable -> message
        is DecodingError -> message
        is EncryptionError -> message
        is InvalidQuizStructure -> message
        is EmptyQuestions -> message
    }

    /**
     * Only used when the server sent no message. Codes 500 to 599 share one text that includes the
     * code, so 503 gives "Server error (503)...". Any other unlisted code, including 2xx, gets the
     * generic line.
     */
    private fun httpErrorMessage(statusCode: Int): String = when (statusCode) {
        400 -> "Bad request. Please check your input."
        401 -> "Authentication failed."
        403 -> "Access forbidden."
        404 -> "Resource not found."
        429 -> "Too many requests. Please try again later."
        in 500..599 -> "Server error ($statusCode). Please try again later."
        else -> "Request failed with status code $statusCode."
    }
}

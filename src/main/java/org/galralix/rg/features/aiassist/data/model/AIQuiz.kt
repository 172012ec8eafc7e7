/*
 * Models a quiz read from JSON through Gson, with each field bound to the key named in its
 * annotation. Questions and answers expose an id equal to their own text, so two entries with the
 * same text share an id.
 */
package org.galralix.rg.features.aiassist.data.model

import com.google.gson.annotations.SerializedName

/**
 * Quiz produced by the AI assistant.
 *
 * [Question.id] is the raw `prompt` text and [Question.Answer.id] the raw
 * answer text.
 */
data class AIQuiz(
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("questions") val questions: List<Question> = emptyList(),
) {
    data class Question(
        @SerializedName("prompt") val prompt: String,
        @SerializedName("answers") val answers: List<Answer> = emptyList(),
        @SerializedName("explanation") val explanation: String? = null,
    ) {
        /**
         * Equal prompts give equal ids, so ids stay distinct only while the prompts in a quiz
         * differ.
         */
        val id: String get() = prompt

        data class Answer(
            @SerializedName("text") val text: String,
            @SerializedName("isCorrect") val isCorrect: Boolean,
            @SerializedName("feedback") val feedback: String? = null,
        ) {
            val id: String get() = text
        }
    }
}

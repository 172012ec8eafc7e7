/*
 * Turns a text reply into a validated AIQuiz by trying a series of candidate JSON strings in
 * order. getCandidatePayloads builds a de-duplicated list from the trimmed reply, a decoded quoted
 * string, fenced or brace-bounded extraction, and bracket-closed repairs of each. For each
 * candidate, parse tries Gson decoding into AIQuiz, then a repaired copy, then the RawQuiz schema
 * mapped through toAIQuiz. Every result must pass validate. The first candidate that passes is
 * returned, a validation failure that no fallback rescues ends the search by throwing, and if
 * nothing decodes a DecodingError is thrown.
 */
package org.galralix.rg.features.aiassist.data.model

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import kotlin.collections.ArrayDeque

object AIQuizParser {
    private const val TAG = "AIAssistQuizParser"
    private val gson = Gson()

    fun parse(response: String): AIQuiz {
        Log.d(TAG, "++++ Parsing response (${response.length} chars)")
        // Set only when a candidate hits a JSON syntax error. It affects nothing but which
        // DecodingError message is thrown once every candidate has been tried.
        var lastDecodingError: JsonSyntaxException? = null
        val payloads = getCandidatePayloads(response)
        Log.d(TAG, "++++ Trying ${payloads.size} candidate payloads")

        payloads.forEachIndexed { index, candidate ->
            Log.d(TAG, "++++ Attempting candidate #${index + 1}/${payloads.size} (${candidate.length} chars)")
            try {
                val quiz = gson.fromJson(candidate, AIQuiz::class.java)
                validate(quiz)
                Log.d(TAG, "++++ Candidate #${index + 1} parsed successfully")
                return quiz
            } catch (e: JsonSyntaxException) {
                Log.w(
                    TAG,
                    "++++ Candidate #${index + 1} failed JSON parsing. Preview: ${candidate.sanitizeForLog()}",
                    e
                )
                lastDecodingError = e
                // tryRepairCandidate may itself throw AIError when the repaired text decodes but
                // fails validation, and that exception leaves parse at once.
                tryRepairCandidate(candidate)?.let {
                    Log.d(TAG, "++++ Candidate #${index + 1} parsed successfully after repair")
                    return it
                }
                // Reached only when the repair gave nothing. If the fallback schema also yields
                // null, the loop moves on to the next candidate.
                tryParseFallbackSchema(candidate)?.let { fallback ->
                    try {
                        validate(fallback)
                        Log.d(TAG, "++++ Candidate #${index + 1} parsed via fallback schema")
                        return fallback
                    } catch (validationError: AIError) {
                        Log.w(TAG, "++++ Fallback candidate failed validation", validationError)
                        throw validationError
                    }
                }
            } catch (e: AIError) {
                Log.w(TAG, "++++ Candidate #${index + 1} failed validation", e)
                tryParseFallbackSchema(candidate)?.let { fallback ->
                    try {
                        validate(fallback)
                        Log.d(TAG, "++++ Candidate #${index + 1} parsed via fallback schema after validation failure")
                        return fallback
                    } catch (validationError: AIError) {
                        Log.w(TAG, "++++ Fallback candidate failed validation", validationError)
                        throw validationError
                    }
                }
                throw e
            }
        }

        lastDecodingError?.let {
            throw AIError.DecodingError("Invalid data format for the quiz.")
        }
        throw AIError.DecodingError("Failed to process the server response.")
    }

    /**
     * Order matters because parse stops at the first success. For a fenced reply such as ```json
     * {…} ```, the whole trimmed text is tried first and fails, then the inner object is tried.
     */
    private fun getCandidatePayloads(response: String): List<String> {
        val trimmed = response.trim()
        val baseCandidates = mutableListOf<String>()
        baseCandidates.append(trimmed)
        Log.d(TAG, "++++ Added trimmed candidate (${trimmed.length} chars)")

        decodeWrappedJSONString(trimmed)?.let {
            Log.d(TAG, "++++ Decoded wrapped JSON candidate (${it.length} chars)")
            baseCandidates.append(it)
        }

        val extracted = extractJSONString(trimmed)
        // extracted may be null here, and append silently drops it.
        baseCandidates.append(extracted)

        extracted?.let {
            Log.d(TAG, "++++ Extracted JSON candidate (${it.length} chars)")

            decodeWrappedJSONString(it)?.let { decoded ->
                Log.d(TAG, "++++ Decoded extracted JSON candidate (${decoded.length} chars)")
                baseCandidates.append(decoded)
            }
        }

        val allCandidates = mutableListOf<String>()
        // Each base candidate is followed directly by its bracket-closed variant, if there is one,
        // so the repair is tried before the next base form.
        baseCandidates.forEach { candidate ->
            Log.d(TAG, "++++ Evaluating candidate for repair (${candidate.length} chars)")
            allCandidates.append(candidate)
            repairJSONStringIfNeeded(candidate)?.let {
                Log.d(TAG, "++++ Repaired candidate appended (${it.length} chars)")
                allCandidates.append(it)
            }
        }

        return allCandidates
    }

    private fun extractJSONString(response: String): String? {
        // A fenced block wins over brace search. Only the first fence is used, and the lazy match
        // stops at the next ``` marker.
        Regex("```(?:json)?\\s*([\\s\\S]*?)```")
            .find(response)
            ?.let {
                Log.d(TAG, "++++ Found markdown fenced JSON")
                return it.groupValues[1].trim()
            }

        // Spans from the first '{' to the last '}'. For example, "Sure: {\"a\":1} ok" gives
        // {"a":1}, but two separate objects would be returned together with the text between them.
        val firstBrace = response.indexOf('{')
        val lastBrace = response.lastIndexOf('}')

        if (firstBrace == -1 || lastBrace == -1 || firstBrace >= lastBrace) {
            return null
        }

        Log.d(TAG, "++++ Extracted JSON between braces")
        return response.substring(firstBrace, lastBrace + 1)
    }

    /**
     * Drops null or blank strings and exact duplicates, so the same text is never decoded twice.
     */
    private fun MutableList<String>.append(candidate: String?) {
        if (candidate.isNullOrBlank()) {
            return
        }
        if (!contains(candidate)) {
            add(candidate)
        }
    }

    /**
     * Handles a reply that is itself a JSON string literal holding escaped JSON. For example,
     * "\"{\\\"questions\\\":[]}\"" decodes to {"questions":[]}.
     */
    private fun decodeWrappedJSONString(candidate: String): String? {
        // A single character cannot be both the opening and the closing quote.
        if (candidate.length < 2) {
            return null
        }
        val startsWithQuote = candidate.firstOrNull() == '"' || candidate.startsWith("&quot;")
        val endsWithQuote = candidate.lastOrNull() == '"' || candidate.endsWith("&quot;")

        if (!startsWithQuote || !endsWithQuote) {
            return null
        }

        return runCatching {
            // Any Gson failure is logged and turned into null, so a quoted but non-JSON reply just
            // adds no candidate.
            gson.fromJson(candidate, String::class.java)
        }.onFailure {
            Log.w(TAG, "++++ Failed to decode wrapped JSON candidate", it)
        }.getOrNull()
    }

    // Appends the closers for brackets left open outside string literals; null if nothing is open.
    private fun repairJSONStringIfNeeded(candidate: String): String? {
        var inQuotes = false
        var escapeNext = false
        val stack = ArrayDeque<Char>()
        var mutated = false

        // Quote state is tracked so that brackets inside string values are not counted.
        candidate.forEach { char ->
            if (escapeNext) {
                escapeNext = false
                return@forEach
            }

            // A backslash only escapes the next character inside a string. Outside a string it is
            // treated like any other character.
            if (char == '\\' && inQuotes) {
                escapeNext = true
                return@forEach
            }

            if (char == '"') {
                inQuotes = !inQuotes
                return@forEach
            }

            if (inQuotes) {
                return@forEach
            }

            when (char) {
                '{' -> stack.addLast('}')
                '[' -> stack.addLast(']')
                '(' -> stack.addLast(')')
                '}', ']', ')' -> {
                    // A closer that does not match the innermost open bracket is ignored rather
                    // than popped, so "{]" still gets "}" appended.
                    if (stack.isNotEmpty() && stack.last() == char) {
                        stack.removeLast()
                    }
                }
            }
        }

        if (stack.isEmpty()) {
            return null
        }

        val builder = StringBuilder(candidate)
        // Closers are appended innermost first. For example, {"q":[{"a":"x" leaves the stack
        // holding }, ], } and becomes {"q":[{"a":"x"}]}.
        while (stack.isNotEmpty()) {
            builder.append(stack.removeLast())
            mutated = true
        }

        if (mutated) {
            Log.d(TAG, "++++ Repair added ${builder.length - candidate.length} chars")
        }

        return builder.toString()
    }

    /**
     * Returns null when there is nothing to close, or when neither the repaired AIQuiz decode nor
     * the fallback schema produces a quiz. It throws AIError when the repaired text decodes but no
     * valid quiz comes out of it.
     */
    private fun tryRepairCandidate(candidate: String): AIQuiz? {
        val repaired = repairJSONStringIfNeeded(candidate) ?: return null
        return try {
            gson.fromJson(repaired, AIQuiz::class.java).also {
                validate(it)
            }
        } catch (e: JsonSyntaxException) {
            Log.w(TAG, "++++ Repaired candidate failed JSON parsing", e)
            tryParseFallbackSchema(repaired)?.let { fallback ->
                try {
                    validate(fallback)
                    Log.d(TAG, "++++ Repaired candidate parsed via fallback schema")
                    fallback
                } catch (validationError: AIError) {
                    Log.w(TAG, "++++ Repaired fallback candidate failed validation", validationError)
                    throw validationError
                }
            }
        } catch (e: AIError) {
            Log.w(TAG, "++++ Repaired candidate failed validation", e)
            tryParseFallbackSchema(repaired)?.let { fallback ->
                try {
                    validate(fallback)
                    Log.d(TAG, "++++ Repaired candidate parsed via fallback schema after validation failure")
                    fallback
                } catch (validationError: AIError) {
                    Log.w(TAG, "++++ Repaired fallback candidate failed validation", validationError)
                    throw validationError
                }
            } ?: throw e
        }
    }

    /**
     * Does not validate its result, so every caller runs validate on it. Any conversion failure,
     * not just bad JSON, is swallowed into null.
     */
    private fun tryParseFallbackSchema(candidate: String): AIQuiz? {
        return try {
            val rawQuiz = gson.fromJson(candidate, RawQuiz::class.java)
            val quiz = rawQuiz.toAIQuiz()
            Log.d(TAG, "++++ Fallback schema produced ${quiz.questions.size} question(s)")
            quiz
        } catch (e: JsonSyntaxException) {
            Log.w(
                TAG,
                "++++ Fallback schema JSON parsing failed. Preview: ${candidate.sanitizeForLog()}",
                e
            )
            null
        } catch (e: Exception) {
            Log.w(TAG, "++++ Fallback schema conversion failed", e)
            null
        }
    }

    /**
     * Escapes line breaks and tabs so a preview stays on one log line. For example, a
     * 250-character string becomes its first 200 characters plus "...".
     */
    private fun String.sanitizeForLog(limit: Int = 200): String {
        if (isEmpty()) return ""
        val single = StringBuilder().apply {
            this@sanitizeForLog.forEach { ch ->
                when (ch) {
                    '\n' -> append("\\n")
                    '\r' -> append("\\r")
                    '\t' -> append("\\t")
                    else -> append(ch)
                }
            }
        }.toString()
        return if (single.length > limit) {
            single.substring(0, limit) + "..."
        } else {
            single
        }
    }

    /**
     * Rules: 1 to 5 questions, and each question has two or more answers with exactly one marked
     * correct. Six questions, or a question with two correct answers, gives InvalidQuizStructure.
     */
    private fun validate(quiz: AIQuiz) {
        try {
            if (quiz.questions.isEmpty()) {
                throw AIError.EmptyQuestions
            }

            val hasValidQuestionCount = quiz.questions.size <= 5
            val allQuestionsValid = quiz.questions.all { q ->
                q.answers.size >= 2 && q.answers.count { it.isCorrect } == 1
            }

            if (!hasValidQuestionCount || !allQuestionsValid) {
                throw AIError.InvalidQuizStructure
            }
        } catch (e: NullPointerException) {
            throw AIError.InvalidQuizStructure
        }
    }

    /**
     * Alternative reply shape in which options carry ids, the right one is named by
     * correct_option_id, and rationale holds per-option feedback.
     */
    private data class RawQuiz(
        @SerializedName("title") val title: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("quiz_version") val quizVersion: String? = null,
        @SerializedName("source_type") val sourceType: String? = null,
        @SerializedName("questions") val questions: List<RawQuestion> = emptyList()
    ) {
        data class RawQuestion(
            @SerializedName("id") val id: String? = null,
            @SerializedName("question") val question: String? = null,
            @SerializedName("options") val options: List<Option> = emptyList(),
            @SerializedName("correct_option_id") val correctOptionId: String? = null,
            @SerializedName("rationale") val rationale: Rationale? = null
        ) {
            data class Option(
                @SerializedName("id") val id: String? = null,
                @SerializedName("text") val text: String? = null
            )

            data class Rationale(
                @SerializedName("correct") val correct: String? = null,
                @SerializedName("incorrect") val incorrect: Map<String, String>? = null
            )
        }
    }

    /**
     * Only title, description and questions are carried over into AIQuiz.
     */
    private fun RawQuiz.toAIQuiz(): AIQuiz {
        val quizQuestions = questions.mapIndexed { questionIndex, rawQuestion ->
            val prompt = rawQuestion.question?.takeIf { it.isNotBlank() }
                ?: rawQuestion.id?.takeIf { it.isNotBlank() }
                ?: "Question ${questionIndex + 1}"

            val answerList = rawQuestion.options.mapIndexed { optionIndex, option ->
                val answerText = option.text?.takeIf { it.isNotBlank() }
                    ?: option.id?.takeIf { it.isNotBlank() }
                    ?: "Option ${optionIndex + 1}"

                val optionId = option.id
                // An option without an id is never correct. If several options share the correct
                // id, all of them are marked correct and validate rejects the quiz.
                val isCorrect = optionId != null && optionId == rawQuestion.correctOptionId
                // The correct option gets rationale.correct, while every other option looks up its
                // own id in the incorrect map and gets null when it is absent.
                val answerFeedback = when {
                    isCorrect -> rawQuestion.rationale?.correct
                    optionId != null -> rawQuestion.rationale?.incorrect?.get(optionId)
                    else -> null
                }

                AIQuiz.Question.Answer(
                    text = answerText,
                    isCorrect = isCorrect,
                    feedback = answerFeedback
                )
            }

            AIQuiz.Question(
                prompt = prompt,
                answers = answerList,
                explanation = rawQuestion.rationale?.correct
            )
        }

        return AIQuiz(
            title = title,
            description = description,
            questions = quizQuestions
        )
    }
}

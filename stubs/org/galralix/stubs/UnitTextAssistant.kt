// Stand-in (not app code) for the AI server's language work: every answer is worked out from the
// unit text it is given (its sentences and the words it uses most), with no canned answers.
package org.galralix.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlin.math.sqrt

internal class UnitTextAssistant(raw: String) {

    /** The unit's text without markup, a line per block of the page. */
    val text: String = plainText(raw)

    private val sentences: List<String> = text.split(Regex("(?<=[.!?])\\s+|\n"))
        .map { it.trim() }
        .filter { words(it).size >= 4 }

    private val frequency: Map<String, Int> = contentWords(text).groupingBy { it }.eachCount()

    /** Content words, most used first (ties: first used first). */
    private val keywords: List<String> = frequency.keys.sortedByDescending { frequency.getValue(it) }

    val isEmpty: Boolean get() = sentences.isEmpty()

    fun summarize(): String =
        bullets(topSentences((sentences.size / 3).coerceIn(1, 4)))

    fun explainSimple(): String {
        val short = topSentences(3).map { sentence ->
            val head = sentence.split(Regex("[,;:(]")).first().trim().trimEnd('.', '!', '?')
            if (words(head).size >= 4) "$head." else sentence
        }
        return "In simple terms, this unit is about ${keywords.first()}.\n" + bullets(short)
    }

    fun explainDifferently(): String =
        "Another way in: follow the words the unit keeps using.\n" +
            keywords.take(3).joinToString("\n") { "- **$it**: ${bestSentenceWith(it)}" }

    fun practicalExamples(): String {
        val examples = sentences.filter { EXAMPLE_MARKERS.containsMatchIn(it) }
        if (examples.isNotEmpty()) return bullets(examples.take(4))
        return keywords.take(3).joinToString("\n") { "- Where \"$it\" shows up: ${bestSentenceWith(it)}" }
    }

    fun commonMistakes(): String {
        val warnings = sentences.filter { WARNING_MARKERS.containsMatchIn(it) }
        if (warnings.isNotEmpty()) return warnings.take(4).joinToString("\n") { "- Watch out: $it" }
        val first = keywords.first()
        val second = keywords.getOrElse(1) { first }
        return "- Mixing up \"$first\" and \"$second\": ${bestSentenceWith(first)}"
    }

    fun explainDeeper(): String {
        val terms = keywords.take(4)
        val termLines = terms.joinToString("\n") { term ->
            "- **$term** (${frequency.getValue(term)}×): " +
                sentences.filter { containsWord(it, term) }.take(2).joinToString(" ")
        }
        val links = sentences.filter { sentence -> terms.count { containsWord(sentence, it) } >= 2 }
        return "Key terms, by how often the unit uses them:\n$termLines" +
            if (links.isEmpty()) "" else "\n\nHow they connect:\n" + bullets(links.take(3))
    }

    /** Fill-in-the-blank questions from the best sentences; null when the text is too thin. */
    fun quiz(sourceType: String): JsonObject? {
        val used = mutableSetOf<String>()
        val questions = JsonArray()
        for (sentence in sentences.sortedByDescending { score(it) }) {
            if (questions.size() == MAX_QUESTIONS) break
            val answer = keywords.firstOrNull { it !in used && containsWord(sentence, it) } ?: continue
            val distractors = keywords.filter { it != answer && !containsWord(sentence, it) }.take(3)
            if (distractors.isEmpty()) continue
            used += answer
            val index = questions.size()
            val choices = distractors.toMutableList().apply { add(index % (size + 1), answer) }
            val options = JsonArray()
            val incorrect = JsonObject()
            choices.forEachIndexed { i, choice ->
                val id = ('a' + i).toString()
                options.add(JsonObject().apply { addProperty("id", id); addProperty("text", choice) })
                if (choice != answer) incorrect.addProperty(id, "\"$choice\" is not the word here. The unit says: $sentence")
            }
            questions.add(JsonObject().apply {
                addProperty("id", "q${index + 1}")
                addProperty("question", "Fill in the blank: " + sentence.replace(wordRegex(answer), "_____"))
                add("options", options)
                addProperty("correct_option_id", ('a' + choices.indexOf(answer)).toString())
                add("rationale", JsonObject().apply {
                    addProperty("correct", "Right. The unit says: $sentence")
                    add("incorrect", incorrect)
                })
            })
        }
        if (questions.size() == 0) return null
        return JsonObject().apply {
            addProperty("title", "Quiz: ${keywords.first()}")
            addProperty("description", "${questions.size()} questions from this unit")
            addProperty("quiz_version", "1")
            addProperty("source_type", sourceType)
            add("questions", questions)
        }
    }

    /** The unit's sentences that share the most words with [question], in the unit's order. */
    fun answer(question: String): String {
        val asked = contentWords(question).map { it.take(STEM) }.toSet()
        val matches = sentences
            .map { sentence -> sentence to contentWords(sentence).map { it.take(STEM) }.toSet().count { it in asked } }
            .filter { it.second > 0 }
        if (matches.isEmpty()) {
            return "This unit doesn't answer that directly. It is mostly about ${keywords.take(3).joinToString(", ")}."
        }
        val best = matches.sortedByDescending { it.second }.take(2).map { it.first }.toSet()
        return sentences.filter { it in best }.joinToString(" ")
    }

    private fun topSentences(count: Int): List<String> {
        val best = sentences.sortedByDescending { score(it) }.take(count).toSet()
        return sentences.filter { it in best }
    }

    private fun bestSentenceWith(word: String): String =
        sentences.filter { containsWord(it, word) }.maxByOrNull { score(it) } ?: sentences.first()

    private fun score(sentence: String): Double {
        val content = contentWords(sentence)
        return content.sumOf { frequency[it] ?: 0 } / sqrt(words(sentence).size.toDouble())
    }

    private fun bullets(lines: List<String>): String = lines.joinToString("\n") { "- $it" }

    private fun containsWord(sentence: String, word: String): Boolean = wordRegex(word).containsMatchIn(sentence)

    private fun wordRegex(word: String) = Regex("\\b${Regex.escape(word)}\\b", RegexOption.IGNORE_CASE)

    companion object {
        private const val MAX_QUESTIONS = 3
        private const val STEM = 5
        private val EXAMPLE_MARKERS =
            Regex("\\b(for example|for instance|e\\.g\\.|such as|example|imagine)\\b", RegexOption.IGNORE_CASE)
        private val WARNING_MARKERS = Regex(
            "\\b(mistake|wrong|not|never|avoid|don't|doesn't|cannot|can't|instead|without|confuse\\w*)\\b",
            RegexOption.IGNORE_CASE
        )
        private val STOPWORDS = setOf(
            "the", "and", "for", "are", "but", "not", "you", "your", "all", "any", "can", "her", "was", "one",
            "our", "out", "has", "have", "had", "his", "how", "its", "may", "now", "see", "who", "did", "get",
            "this", "that", "with", "from", "they", "them", "then", "than", "there", "their", "these", "those",
            "what", "when", "where", "which", "while", "will", "would", "could", "should", "into", "onto", "over",
            "also", "more", "most", "much", "many", "some", "such", "each", "just", "only", "very", "about",
            "been", "being", "were", "does", "doing", "done", "here", "after", "before", "because", "between",
            "both", "same", "other", "itself", "nothing", "today", "look", "call", "called", "make", "makes",
            "keep", "keeps", "back", "welcome", "without", "any", "too", "is", "it", "of", "in", "on", "to", "as",
        )

        // Only six entities are decoded; any other numeric or named one, such as &mdash;, stays in
        // the text as written, where an HTML parser would turn it into its character.
        fun plainText(raw: String): String = raw
            .replace(Regex("(?is)<(script|style)[^>]*>.*?</\\1>"), " ")
            .replace(Regex("(?i)</(p|div|li|h[1-6]|tr)>|<br\\s*/?>"), "\n")
            .replace(Regex("<[^>]+>"), " ")
            .replace("&nbsp;", " ").replace("&quot;", "\"").replace("&#39;", "'")
            .replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&")
            .replace(Regex("[ \\t\\r\\f]+"), " ")
            .replace(Regex(" ?\\n[\\s]*"), "\n")
            .trim()

        private fun words(text: String): List<String> =
            Regex("[A-Za-z][A-Za-z'-]*").findAll(text).map { it.value.lowercase() }.toList()

        private fun contentWords(text: String): List<String> =
            words(text).filter { it.length > 2 && it !in STOPWORDS }
    }
}

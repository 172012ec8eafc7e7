/*
 * Checks AIQuizParser on two reply shapes and on one rule. A quiz in the parser's own field names
 * is read unchanged. One using question, options, correct_option_id and rationale, wrapped in
 * prose and a fenced json block, is mapped onto the same model. A question with two correct
 * answers is refused with InvalidQuizStructure.
 */
package org.galralix.rg.features.aiassist

import org.galralix.rg.features.aiassist.data.model.AIError
import org.galralix.rg.features.aiassist.data.model.AIQuizParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AIQuizParserTest {

    @Test
    fun theQuizShapeIsReadAsIs() {
        val quiz = AIQuizParser.parse(
            """{"title":"Leaves","questions":[{"prompt":"What is green?","explanation":"Chlorophyll.",
               "answers":[{"text":"Chlorophyll","isCorrect":true},{"text":"Glucose","isCorrect":false,"feedback":"No."}]}]}"""
        )

        // single() also asserts that exactly one question was parsed.
        val question = quiz.questions.single()
        assertEquals("What is green?", question.prompt)
        assertEquals("Chlorophyll.", question.explanation)
        assertEquals(listOf(true, false), question.answers.map { it.isCorrect })
    }

    @Test
    fun theOptionsShapeInAFencedReplyBecomesQuestionsWithFeedback() {
        // The prose line and the fence around the JSON have to be dropped before the object can be
        // read.
        val quiz = AIQuizParser.parse(
            """Here it is:
               ```json
               {"title":"Leaves","questions":[{"id":"q1","question":"Plants take in _____.",
                 "options":[{"id":"a","text":"oxygen"},{"id":"b","text":"carbon dioxide"}],
                 "correct_option_id":"b",
                 "rationale":{"correct":"They take in CO2.","incorrect":{"a":"They give oxygen off."}}}]}
               ```"""
        )

        val question = quiz.questions.single()
        // The question field becomes the prompt, and rationale.correct becomes the explanation.
        assertEquals("Plants take in _____.", question.prompt)
        assertEquals("They take in CO2.", question.explanation)
        // Correctness comes from matching each option id to correct_option_id, so option b is true
        // and option a is false, in the options' order.
        assertEquals(listOf("oxygen" to false, "carbon dioxide" to true), question.answers.map { it.text to it.isCorrect })
        // Per-answer feedback is taken from rationale.incorrect, keyed by option id.
        assertEquals("They give oxygen off.", question.answers[0].feedback)
    }

    @Test
    fun aQuestionWithTwoCorrectAnswersIsRejected() {
        // Each question may have only one correct answer; two marked correct make the whole parse
        // throw.
        assertThrows(AIError.InvalidQuizStructure::class.java) {
            AIQuizParser.parse(
                """{"questions":[{"prompt":"Pick","answers":[{"text":"a","isCorrect":true},{"text":"b","isCorrect":true}]}]}"""
            )
        }
    }
}

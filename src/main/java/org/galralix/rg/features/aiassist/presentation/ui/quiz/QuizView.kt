/*
 * Runs a quiz from an AIQuiz one question at a time, and keeps all progress in state held with
 * remember inside QuizView. Tapping an answer locks the question, adds one to the correct or
 * incorrect tally, and for a right answer bumps a counter that restarts a confetti burst. The Next
 * button moves the index forward and clears the selection. On the last question the button instead
 * sets a flag that swaps the whole view for ResultsScreen. AnswerButton turns the selected,
 * correct and feedback flags into a background, a border and a mark, and ResultsScreen maps the
 * final percentage to a medal and a message.
 */
package org.galralix.rg.features.aiassist.presentation.ui.quiz

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.concurrent.TimeUnit
import nl.dionsegijn.konfetti.compose.KonfettiView
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.core.models.Size
import org.galralix.core.ui.theme.appColors
import org.galralix.core.ui.theme.appTypography
import org.galralix.rg.R
import org.galralix.rg.features.aiassist.data.model.AIQuiz

/**
 * Quiz view component.
 * Displays the quiz with one question at a time.
 */
@Composable
fun QuizView(
    quiz: AIQuiz,
    title: String,
    modifier: Modifier = Modifier
) {
    // Zero-based position in quiz.questions, and it rises by one only through the Next button.
    // That button never moves it past questions.size - 1, because on the last question it shows
    // the results instead.
    var currentQuestionIndex by remember { mutableStateOf(0) }
    // Null means the current question is still unanswered. Any value locks every answer button and
    // shows feedback, and it goes back to null only when moving to the next question.
    var selectedAnswerIndex by remember { mutableStateOf<Int?>(null) }
    // Each question adds exactly one to either this tally or incorrectCount, because the answer
    // handler counts only while selectedAnswerIndex is still null.
    var correctCount by remember { mutableStateOf(0) }
    var incorrectCount by remember { mutableStateOf(0) }
    // Once set, nothing sets it back to false, so the quiz stays on the results screen while this
    // state is kept.
    var showResults by remember { mutableStateOf(false) }
    // Starts at 0 so no confetti shows before the first correct answer. Each correct answer
    // increments it, which changes the key below and restarts the burst.
    var triggerConfetti by remember { mutableStateOf(0) }

    // The early return skips the whole quiz layout. ResultsScreen is not passed this composable's
    // modifier.
    if (showResults) {
        ResultsScreen(correctCount, quiz.questions.size)
        return
    }

    // getOrNull means an empty question list gives null. In that case only the title, description
    // and progress row are drawn.
    val currentQuestion = quiz.questions.getOrNull(currentQuestionIndex)

    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Confetti on correct answer; the key starts it again for each one
        if (triggerConfetti > 0) key(triggerConfetti) {
            // Both parties fire from the horizontal centre, 30% down the box, at 270 degrees with
            // a 20 degree spread, each emitting for 100 ms. The first emits up to 40 small and
            // medium pieces, and the second up to 10 large ones. Because it is the Box's first
            // child, the column drawn after it sits on top of the confetti.
            KonfettiView(
                modifier = Modifier.fillMaxSize(),
                parties = listOf(
                    Party(
                        angle = 270,
                        spread = 20,
                        emitter = Emitter(duration = 100, TimeUnit.MILLISECONDS).max(40),
                        position = Position.Relative(0.5, 0.3),
                        size = listOf(Size.SMALL, Size.MEDIUM)
                    ),
                    Party(
                        angle = 270,
                        spread = 20,
                        emitter = Emitter(duration = 100, TimeUnit.MILLISECONDS).max(10),
                        position = Position.Relative(0.5, 0.3),
                        size = listOf(Size.LARGE)
                    )
                )
            )
        }

        // Vertical scrolling lets long prompts, many answers and the feedback text below them stay
        // reachable on short screens.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = title,
                color = MaterialTheme.appColors.textPrimary,
                style = MaterialTheme.appTypography.titleLarge
            )

            // Quiz description
            quiz.description?.let {
                Text(
                    text = it,
                    color = MaterialTheme.appColors.textSecondary,
                    style = MaterialTheme.appTypography.bodyLarge
                )
            }

            Spacer(modifier = Modifier.height(4.dp))

            // Progress row: correct | incorrect | progress bar | question counter
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The tallies update as soon as an answer is tapped, because they read the same
                // state the click handler changes.
                Text(
                    text = stringResource(R.string.ai_assist_quiz_correct_count, correctCount),
                    color = MaterialTheme.appColors.successGreen,
                    style = MaterialTheme.appTypography.bodySmall
                )
                Text(
                    text = stringResource(R.string.ai_assist_quiz_incorrect_count, incorrectCount),
                    color = MaterialTheme.appColors.error,
                    style = MaterialTheme.appTypography.bodySmall
                )
                // Progress shows the position, not how many questions are answered. With 10
                // questions it reads 0.1 on the first question even before it is answered, and 1.0
                // on the last.
                LinearProgressIndicator(
                    progress = { (currentQuestionIndex + 1).toFloat() / quiz.questions.size },
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.appColors.primary
                )
                // Shown one-based, so index 2 of a 10-question list reads as question 3 of 10.
                Text(
                    text = stringResource(
                        R.string.ai_assist_quiz_progress,
                        currentQuestionIndex + 1,
                        quiz.questions.size
                    ),
                    style = MaterialTheme.appTypography.bodySmall
                )
            }

            if (currentQuestion != null) {
                // Question box
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .border(2.dp, MaterialTheme.appColors.primary, RoundedCornerShape(12.dp))
                        .background(MaterialTheme.appColors.primary.copy(alpha = 0.15f))
                        .padding(16.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = currentQuestion.prompt,
                        color = MaterialTheme.appColors.textPrimary,
                        style = MaterialTheme.appTypography.titleMedium
                    )
                }

                Spacer(modifier = Modifier.height(8.dp))

                // Answer buttons
                val answers = currentQuestion.answers
                // Each button receives its own idx, so selectedAnswerIndex == idx marks only the
                // tapped answer. The null check in onClick ignores any tap after the first, and
                // AnswerButton also turns off clicking once feedback shows.
                answers.forEachIndexed { idx, answer ->
                    AnswerButton(
                        answer = answer,
                        isSelected = selectedAnswerIndex == idx,
                        isCorrect = answer.isCorrect,
                        showFeedback = selectedAnswerIndex != null,
                        onClick = {
                            if (selectedAnswerIndex == null) {
                                // The selection is recorded before the tallies change. After the
                                // next recomposition every button shows feedback and no further
                                // tap can count twice.
                                selectedAnswerIndex = idx
                                if (answer.isCorrect) {
                                    // A correct answer adds one to the tally and also bumps
                                    // triggerConfetti, which gives the confetti block a new key
                                    // and restarts the burst.
                                    correctCount++
                                    triggerConfetti++
                                } else {
                                    incorrectCount++
                                }
                            }
                        }
                    )
                }

                // Feedback after selection
                if (selectedAnswerIndex != null) {
                    // The index came from forEachIndexed over this same answers list, and the
                    // selection is cleared whenever the question changes. So it points into the
                    // current question's answers.
                    val selectedAnswer = answers[selectedAnswerIndex!!]

                    Spacer(modifier = Modifier.height(12.dp))

                    // Correct/incorrect label
                    Text(
                        text = stringResource(
                            if (selectedAnswer.isCorrect) R.string.ai_assist_quiz_right else R.string.ai_assist_quiz_wrong
                        ),
                        color = if (selectedAnswer.isCorrect) MaterialTheme.appColors.successGreen else MaterialTheme.appColors.error,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.appTypography.titleSmall
                    )

                    // Feedback for the selected answer, or the question explanation
                    val feedback = selectedAnswer.feedback
                    // The selected answer's own feedback comes first. The question's explanation
                    // appears only when that feedback is null, and if both are null only the right
                    // or wrong label is shown.
                    if (feedback != null) {
                        Text(
                            text = feedback,
                            color = MaterialTheme.appColors.textPrimary,
                            style = MaterialTheme.appTypography.bodyMedium
                        )
                    } else {
                        val explanation = currentQuestion.explanation
                        if (explanation != null) {
                            Text(
                                text = explanation,
                                color = MaterialTheme.appColors.textSecondary,
                                style = MaterialTheme.appTypography.bodyMedium
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(12.dp))

                    // Next/Finish button
                    Button(
                        onClick = {
                            if (currentQuestionIndex < quiz.questions.size - 1) {
                                // The index moves forward and the selection is cleared in the same
                                // handler, so the next question opens unanswered, with clickable
                                // buttons and no feedback.
                                currentQuestionIndex++
                                selectedAnswerIndex = null
                            } else {
                                // The tallies are left as they are and are handed to ResultsScreen
                                // on the next recomposition.
                                showResults = true
                            }
                        },
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // The label uses the same condition as the onClick handler, so Finish
                        // appears only on the last question, and the tap there opens the results.
                        Text(
                            text = stringResource(
                                if (currentQuestionIndex < quiz.questions.size - 1) {
                                    R.string.ai_assist_quiz_next
                                } else {
                                    R.string.ai_assist_quiz_finish
                                }
                            ),
                            style = MaterialTheme.appTypography.labelLarge
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun AnswerButton(
    answer: AIQuiz.Question.Answer,
    isSelected: Boolean,
    isCorrect: Boolean,
    showFeedback: Boolean,
    onClick: () -> Unit
) {
    // The branches are checked in order. Before any answer is chosen, every button uses the plain
    // card colour. After a choice, the chosen answer gets a strong green or red gradient, an
    // unchosen correct answer gets a fainter green to reveal it, and the remaining answers get a
    // two-stop gradient of the card colour, which looks flat.
    val backgroundBrush = when {
        !showFeedback -> SolidColor(MaterialTheme.appColors.cardViewBackground)
        isSelected && isCorrect -> Brush.horizontalGradient(
            colors = listOf(
                MaterialTheme.appColors.successGreen.copy(alpha = 0.15f),
                MaterialTheme.appColors.successGreen.copy(alpha = 0.05f)
            )
        )
        isSelected -> Brush.horizontalGradient(
            colors = listOf(
                MaterialTheme.appColors.error.copy(alpha = 0.15f),
                MaterialTheme.appColors.error.copy(alpha = 0.05f)
            )
        )
        isCorrect -> Brush.horizontalGradient(
            colors = listOf(
                MaterialTheme.appColors.successGreen.copy(alpha = 0.09f),
                MaterialTheme.appColors.successGreen.copy(alpha = 0.03f)
            )
        )
        else -> Brush.horizontalGradient(
            colors = listOf(
                MaterialTheme.appColors.cardViewBackground,
                MaterialTheme.appColors.cardViewBackground
            )
        )
    }

    // The border follows the same order as the background. Green marks any correct answer once
    // feedback shows, red marks only a wrong chosen answer, and the rest keep the divider colour.
    val borderColor = when {
        !showFeedback -> MaterialTheme.appColors.divider
        isSelected && isCorrect -> MaterialTheme.appColors.successGreen
        isSelected -> MaterialTheme.appColors.error
        isCorrect -> MaterialTheme.appColors.successGreen
        else -> MaterialTheme.appColors.divider
    }

    // Clicking is off once feedback shows. Together with the null check in QuizView's handler,
    // this stops a second answer from being counted.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .border(1.dp, borderColor, RoundedCornerShape(12.dp))
            .background(backgroundBrush)
            .clickable(enabled = !showFeedback, onClick = onClick)
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = answer.text,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.appColors.textPrimary,
            style = MaterialTheme.appTypography.bodyLarge
        )
        if (showFeedback) {
            // An unchosen wrong answer gets no mark. The correct mark goes on every correct
            // answer, whether chosen or not, and the incorrect mark goes only on a chosen wrong
            // one.
            val markResId = when {
                isSelected && isCorrect -> R.string.ai_assist_quiz_correct_mark
                isSelected -> R.string.ai_assist_quiz_incorrect_mark
                isCorrect -> R.string.ai_assist_quiz_correct_mark
                else -> null
            }
            if (markResId != null) {
                // The colour depends on isCorrect alone. This matches the mark picked above: green
                // for correct marks and red for the incorrect mark.
                Text(
                    text = stringResource(markResId),
                    color = if (isCorrect) MaterialTheme.appColors.successGreen else MaterialTheme.appColors.error,
                    style = MaterialTheme.appTypography.titleMedium.copy(fontSize = 20.sp)
                )
            }
        }
    }
    // The spacer is part of each button, so answers get this 8 dp gap on top of the parent
    // column's 4 dp spacing.
    Spacer(modifier = Modifier.height(8.dp))
}

@Composable
private fun ResultsScreen(correctCount: Int, totalQuestions: Int) {
    // The division is done in Float and then truncated toward zero. For example, 7 of 9 gives
    // 77.77, which becomes 77. With zero questions, 0f / 0 gives NaN, and toInt turns that into 0.
    val percentage = (correctCount.toFloat() / totalQuestions * 100).toInt()
    // A score of 80 or more earns gold, 50 to 79 earns silver, and anything lower earns bronze.
    // For example, 4 of 5 gives 80 and gold, while 2 of 5 gives 40 and bronze.
    val medal = when {
        percentage >= 80 -> R.string.ai_assist_quiz_medal_gold
        percentage >= 50 -> R.string.ai_assist_quiz_medal_silver
        else -> R.string.ai_assist_quiz_medal_bronze
    }
    // This uses the same 80 and 50 cut-offs as the medal, so the message always moves up a tier
    // together with the medal.
    val encouragement = when {
        percentage >= 80 -> R.string.ai_assist_quiz_excellent
        percentage >= 50 -> R.string.ai_assist_quiz_very_good
        else -> R.string.ai_assist_quiz_good_start
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // The medal string is drawn at 164 sp inside a fixed 260 dp height, so it takes up most of
        // the top of the screen.
        Text(
            text = stringResource(medal),
            style = MaterialTheme.appTypography.displayLarge.copy(fontSize = 164.sp),
            modifier = Modifier.height(260.dp)
        )
        Text(
            text = stringResource(R.string.ai_assist_quiz_your_score),
            color = MaterialTheme.appColors.textSecondary,
            style = MaterialTheme.appTypography.bodyMedium
        )
        // The format string receives the raw counts, not the percentage, so 7 of 9 is shown as
        // those two numbers.
        Text(
            text = stringResource(R.string.ai_assist_quiz_score_format, correctCount, totalQuestions),
            color = MaterialTheme.appColors.textPrimary,
            style = MaterialTheme.appTypography.titleLarge
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.ai_assist_quiz_congrats),
            color = MaterialTheme.appColors.primary,
            style = MaterialTheme.appTypography.titleMedium
        )
        Spacer(modifier = Modifier.height(8.dp))
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(14.dp))
                .background(MaterialTheme.appColors.cardViewBackground)
                .border(1.dp, MaterialTheme.appColors.primary.copy(alpha = 0.25f), RoundedCornerShape(14.dp))
                .padding(horizontal = 14.dp, vertical = 10.dp)
        ) {
            Text(
                text = stringResource(encouragement),
                color = MaterialTheme.appColors.textPrimary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.appTypography.bodyMedium
            )
        }
    }
}

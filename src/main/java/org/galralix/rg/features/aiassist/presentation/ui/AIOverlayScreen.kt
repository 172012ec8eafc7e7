/*
 * Shows a full-screen AI assist overlay whose content depends on the AIAssistState it is given: a
 * summary with typewriter text, a quiz, an error message, or an animated coloured edge while
 * loading. The screen only renders the state and reports close taps through onClose, so the caller
 * owns the state and decides what closing does.
 */
package org.galralix.rg.features.aiassist.presentation.ui

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.galralix.core.ui.theme.appColors
import org.galralix.core.ui.theme.appTypography
import org.galralix.core.ui.theme.GalraLixTheme
import org.galralix.rg.R
import org.galralix.rg.features.aiassist.presentation.ui.components.TypewriterText
import org.galralix.rg.features.aiassist.presentation.ui.quiz.QuizView
import org.galralix.rg.features.aiassist.presentation.viewmodel.AIAssistState

@Composable
fun AIOverlayScreen(
    state: AIAssistState,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier.fillMaxSize(),
        color = Color.Transparent
    ) {
        // LoadingContent is emitted here as a side effect of choosing the colour, so it sits in
        // the Surface under the Box; the Box then stays transparent while loading so the glowing
        // edge shows through.
        val background = if (state is AIAssistState.Loading) {
            LoadingContent()
            Color.Transparent
        } else {
            MaterialTheme.appColors.background
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(background)
                .padding(horizontal = 24.dp)
        ) {
            // Loading and any other state fall to Unit, so the Box holds no content for them, yet
            // the close button below is still drawn.
            when (state) {
                is AIAssistState.Summary -> SummaryContent(
                    title = stringResource(state.requestType.titleResId),
                    text = state.text
                )

                is AIAssistState.Quiz -> QuizView(
                    quiz = state.quiz,
                    title = state.title ?: stringResource(R.string.ai_assist_quiz_title)
                )

                is AIAssistState.Error -> ErrorContent(state.message)
                else -> Unit
            }
            // Declared after the content so the Box draws it on top; the close button stays
            // reachable in every state, even over a scrolled summary.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopEnd)
                    .padding(top = 12.dp),
                horizontalArrangement = Arrangement.End
            ) {
                IconButton(
                    onClick = onClose,
                    modifier = Modifier
                        .size(32.dp)
                        .background(MaterialTheme.appColors.primary.copy(alpha = 0.12f), shape = CircleShape)
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = stringResource(id = R.string.ai_assist_close),
                        tint = MaterialTheme.appColors.primary
                    )
                }
            }
        }
    }
}

@Composable
internal fun LoadingContent() {
    // The transition loops forever while LoadingContent stays in the composition and stops once
    // the state leaves Loading.
    val transition = rememberInfiniteTransition(label = "loadingEdge")
    val edgeColor by transition.animateColor(
        initialValue = Color.Red,
        targetValue = Color.Blue,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                // One 2000 ms cycle passes through five colours 500 ms apart; with
                // RepeatMode.Restart it jumps from Blue straight back to Red at the start of each
                // cycle.
                durationMillis = 2000
                Color.Red at 0
                Color.Yellow at 500
                Color.LightGray at 1000
                Color.Cyan at 1500
                Color.Blue at 2000
            },
            repeatMode = RepeatMode.Restart
        ),
        label = "edgeColor"
    )
    Box(
        modifier = Modifier
            .fillMaxSize()
            .alpha(0.2f)
            .drawBehind {
                // A zero width would make scaleY divide by zero, and a zero-sized box has nothing
                // to draw anyway.
                if (size.width <= 0f || size.height <= 0f) return@drawBehind
                // Stretch the circular gradient vertically so it follows the box's aspect ratio
                val scaleY = size.height / size.width
                // Example: a 400 x 800 box gives scaleY 2 and radius 400 / 1.25 = 320. The
                // gradient stays transparent out to 60% of the radius, 192 px, then blends into
                // edgeColor at 320 px. The scale stretches those vertical distances to 384 and 640
                // px, so the glow stays near the edges on a tall screen.
                scale(scaleX = 1f, scaleY = scaleY) {
                    drawRect(
                        brush = Brush.radialGradient(
                            0f to Color.Transparent,
                            0.6f to Color.Transparent,
                            1f to edgeColor,
                            center = center,
                            radius = size.width / 1.25f
                        )
                    )
                }
            }
    )
}

@Composable
private fun SummaryContent(title: String, text: String) {
    // The whole column scrolls, so a long summary is never clipped by the fixed-size overlay.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = title,
            style = MaterialTheme.appTypography.titleLarge,
            color = MaterialTheme.appColors.textPrimary,
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(16.dp))
        TypewriterText(
            text = text,
            modifier = Modifier.fillMaxWidth()
        )
        // Leaves 200 dp of empty space after the text so its last lines can be scrolled up, away
        // from the bottom edge.
        Spacer(modifier = Modifier.height(200.dp))
    }
}

@Composable
private fun ErrorContent(message: String) {
    // Title and message are centred on both axes. The message gets its own 24 dp padding on top of
    // the Box's horizontal padding.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.ai_assist_error_title),
            style = MaterialTheme.appTypography.titleLarge,
            color = MaterialTheme.appColors.textPrimary
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = message,
            style = MaterialTheme.appTypography.bodyLarge,
            color = MaterialTheme.appColors.textSecondary,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(24.dp)
        )
    }
}

/**
 * Previews only the animated loading edge inside the app theme, without the overlay's close button
 * or any state.
 */
@Preview(name = "Loading", showSystemUi = true)
@Composable
private fun LoadingContentPreview() {
    GalraLixTheme {
        LoadingContent()
    }
}

/*
 * Draws a row of three round dots of one fixed colour whose opacity pulses between 0.3 and 1. Each
 * dot starts a little later than the one before, so the fade seems to travel along the row. One
 * infinite transition drives all three alpha animations. Each animation uses a 600 ms tween that
 * reverses, so a dot fades up and then back down without end.
 */
package org.galralix.rg.features.aiassist.presentation.ui.components

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Three dots that fade in turn while a reply is being prepared.
 */
@Composable
fun TypingIndicator(
    modifier: Modifier = Modifier,
    dotSize: Int = 8,
    spacing: Int = 6,
) {
    // The transition is remembered across recompositions. Because of that, the dots keep their
    // phase when the caller recomposes instead of starting again.
    val transition = rememberInfiniteTransition(label = "typing")
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The delay is index × 200 ms: dot 0 starts at once, dot 1 after 200 ms and dot 2 after
        // 400 ms. The delay is part of the tween, so it applies on every repeat, not only the
        // first.
        repeat(3) { index ->
            val dotAlpha by transition.animateFloat(
                initialValue = 0.3f,
                targetValue = 1f,
                animationSpec = infiniteRepeatable(
                    animation = tween(durationMillis = 600, delayMillis = index * 200),
                    repeatMode = RepeatMode.Reverse
                ),
                label = "dot$index"
            )
            // dotSize and spacing are plain Ints and become dp here. alpha comes before background
            // in the chain, so the filled circle is drawn with the animated opacity.
            Box(
                modifier = Modifier
                    .size(dotSize.dp)
                    .alpha(dotAlpha)
                    .background(Color(0xFF9CA3AF), CircleShape)
            )
        }
    }
}

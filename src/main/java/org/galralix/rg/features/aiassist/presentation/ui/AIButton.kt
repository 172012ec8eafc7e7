/*
 * Draws a floating assistant control in the bottom-end corner: a round main button with a stack of
 * pill-shaped option buttons above it that appears only in the two expanded states. AIButton keeps
 * no state of its own; it picks what to draw from the AIButtonState it is given and passes every
 * tap to a callback, so any change of state has to come back from the caller as a new `state`.
 * MainButton animates its size and switches its content between a typing indicator, a close icon
 * and a sparkles icon. The sparkles are drawn on a Canvas from paths built by createStarPath.
 */
package org.galralix.rg.features.aiassist.presentation.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.cos
import kotlin.math.sin

import org.galralix.core.ui.theme.appTypography
import org.galralix.rg.R
import org.galralix.rg.features.aiassist.presentation.ui.components.TypingIndicator
import org.galralix.rg.features.aiassist.presentation.viewmodel.AIButtonOption
import org.galralix.rg.features.aiassist.presentation.viewmodel.AIButtonState

/**
 * Stateless entry point; the click results below depend on the caller turning onExpand,
 * onExpandSecondary and onCollapse into a new `state`.
 */
@Composable
fun AIButton(
    state: AIButtonState,
    modifier: Modifier = Modifier,
    onExpand: () -> Unit,
    onExpandSecondary: () -> Unit,
    onCollapse: () -> Unit,
    onOptionClick: (AIButtonOption) -> Unit,
) {
    // fillMaxSize plus end and bottom padding pins the column 32dp from the right edge and 136dp
    // above the bottom of the parent.
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(end = 32.dp, bottom = 136.dp),
        contentAlignment = Alignment.BottomEnd
    ) {
        // Options are emitted before MainButton, so they stack above it; the End alignment lines
        // up their right edges with the button.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.End
        ) {
            // Panel de opciones (solo cuando estado es EXPANDED)
            when (state) {
                AIButtonState.EXPANDED_PRIMARY -> {
                    // Tapping More calls onExpandSecondary instead of reporting a choice, so it
                    // opens the secondary list; every other primary option goes to onOptionClick.
                    AIButtonOption.primaryOptions.forEach { option ->
                        OptionButton(
                            option = option,
                            onClick = {
                                if (option == AIButtonOption.More) {
                                    onExpandSecondary()
                                } else {
                                    onOptionClick(option)
                                }
                            }
                        )
                    }
                }
                // In the secondary list there is no special case, so every entry, More included if
                // present, is reported through onOptionClick.
                AIButtonState.EXPANDED_SECONDARY -> {
                    AIButtonOption.secondaryOptions.forEach { option ->
                        OptionButton(option = option, onClick = { onOptionClick(option) })
                    }
                }
                else -> {}
            }

            // Botón principal con sparkles
            MainButton(
                state = state,
                onClick = {
                    when (state) {
                        // The same button opens the panel from IDLE and closes it from any
                        // expanded or SELECTED state.
                        AIButtonState.IDLE -> onExpand()
                        AIButtonState.EXPANDED_PRIMARY,
                        AIButtonState.EXPANDED_SECONDARY,
                        AIButtonState.SELECTED -> onCollapse()
                        // Never reached by a tap, because MainButton disables clickable while
                        // THINKING; the branch keeps the `when` covering every state.
                        AIButtonState.THINKING -> {}
                    }
                }
            )
        }
    }
}

// ============================================================
// Botón principal
// ============================================================
@Composable
private fun MainButton(
    state: AIButtonState,
    onClick: () -> Unit
) {
    // Shrinks to 0.95 in every non-IDLE state. The spring's damping of 0.85 is below 1, so the
    // size overshoots slightly before it settles.
    val scale by animateFloatAsState(
        targetValue = if (state != AIButtonState.IDLE) 0.95f else 1.0f,
        animationSpec = spring(dampingRatio = 0.85f, stiffness = 1500f),
        label = "button_scale"
    )

    // Modifier order builds two layers. The shadow and glow sit outside the first clip. The
    // gradient and border fill the outer 56dp circle, and the 5dp padding leaves that as a ring
    // around an inner 46dp disc, which is clipped again and filled. clickable comes after the
    // padding and clip, so the tap area and ripple cover only the inner disc.
    Box(
        modifier = Modifier
            .size(56.dp)
            .scale(scale)
            .shadow(
                elevation = 20.dp,
                shape = CircleShape,
                ambientColor = Color(0x33F2C9FF),
                spotColor = Color(0x33A9D2FF)
            )
            .drawBehind {
                // The gradient fades over the full maxDimension, but the circle is cut at 45% of
                // it: for 56dp that is a radius of about 25.2dp, so only the inner part of the
                // fade is shown.
                drawCircle(
                    brush = Brush.radialGradient(
                        colors = listOf(
                            Color(0x66F3D5FF),
                            Color.Transparent
                        ),
                        center = center,
                        radius = size.maxDimension
                    ),
                    radius = size.maxDimension * 0.45f
                )
            }
            .clip(CircleShape)
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFFFFFDF7),
                        Color(0xFFF5EEFF)
                    )
                )
            )
            .border(
                width = 1.dp,
                brush = Brush.horizontalGradient(
                    colors = listOf(
                        Color(0x88FFFFFF),
                        Color(0x44E9E0FF)
                    )
                ),
                shape = CircleShape
            )
            .padding(5.dp)
            .clip(CircleShape)
            .background(Color.White.copy(alpha = 0.96f))
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFFF9F5FF),
                        Color(0xFFFDECF7)
                    )
                )
            )
            .clickable(enabled = state != AIButtonState.THINKING, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // THINKING shows the dots, SELECTED shows a close icon, and IDLE and both expanded states
        // show the sparkles.
        when (state) {
            AIButtonState.THINKING -> TypingIndicator(dotSize = 6, spacing = 4)
            AIButtonState.SELECTED -> Icon(
                imageVector = Icons.Default.Close,
                contentDescription = stringResource(R.string.ai_assist_close),
                modifier = Modifier.size(20.dp),
                tint = Color(0xFF6B7280)
            )
            else -> SparklesIcon(modifier = Modifier.size(22.dp))
        }
    }
}

// ============================================================
// Botón de opción (Pill Glass-Soft)
// ============================================================
@Composable
private fun OptionButton(
    option: AIButtonOption,
    onClick: () -> Unit
) {
    // True only for the More option, so every other option gets the larger primary look.
    val isSecondary = option == AIButtonOption.More
    val scale by animateFloatAsState(
        targetValue = 1f,
        animationSpec = spring(dampingRatio = 0.85f, stiffness = 1500f),
        label = "option_scale"
    )

    // More gets 24dp corners and every other option 28dp. The glow behind uses height / 2 instead,
    // which turns it into a full pill.
    val shape = RoundedCornerShape(if (isSecondary) 24.dp else 28.dp)
    // The alpha is applied to both gradient colors, so the secondary pill is more see-through
    // (0.78 against 0.88).
    val glassAlpha = if (isSecondary) 0.78f else 0.88f

    // The shadow and glow are drawn before clip(shape), so they can spread outside the pill; the
    // border and background are clipped to it. The minimum sizes are 130×44dp for More and
    // 210×50dp for the rest, and the text padding can make a pill bigger than that.
    Box(
        modifier = Modifier
            .heightIn(min = if (isSecondary) 44.dp else 50.dp)
            .widthIn(min = if (isSecondary) 130.dp else 210.dp)
            .scale(scale)
            .shadow(
                elevation = if (isSecondary) 10.dp else 16.dp,
                shape = shape,
                ambientColor = Color(if (isSecondary) 0x1A8BD8FF else 0x2DF5C5FF),
                spotColor = Color(if (isSecondary) 0x1480A2FF else 0x1FD7BBFF)
            )
            .drawBehind {
                // Glow ambiental rosado sutil
                drawRoundRect(
                    brush = Brush.radialGradient(
                        colors = listOf(
                            Color(0x33FBC7FF),
                            Color.Transparent
                        ),
                        center = Offset(x = size.width / 2, y = size.height),
                        radius = size.maxDimension
                    ),
                    cornerRadius = CornerRadius(x = size.height / 2, y = size.height / 2)
                )
            }
            .clip(shape)
            .border(
                width = 1.dp,
                brush = Brush.horizontalGradient(
                    colors = listOf(
                        Color(0xAAFFFFFF),
                        Color(0x33D4E7FF)
                    )
                ),
                shape = shape
            )
            .background(
                brush = if (isSecondary) {
                    // Secundario: azul helado
                    Brush.verticalGradient(
                        colors = listOf(
                            Color(0xFFFDFEFF).copy(alpha = glassAlpha),
                            Color(0xFFEFF2FF).copy(alpha = glassAlpha)
                        )
                    )
                } else {
                    // Primario
                    Brush.verticalGradient(
                        colors = listOf(
                            Color(0xFFFFFCF8).copy(alpha = glassAlpha),
                            Color(0xFFF0F7FF).copy(alpha = glassAlpha)
                        )
                    )
                }
            )
            .clickable(
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // Capa de brillo interior superior
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color.White.copy(alpha = if (isSecondary) 0.55f else 0.7f),
                            Color.Transparent
                        )
                    )
                )
        )

        // Texto oscuro nítido
        Text(
            text = stringResource(option.labelResId),
            modifier = Modifier.padding(
                horizontal = if (isSecondary) 32.dp else 28.dp,
                vertical = 12.dp
            ),
            style = MaterialTheme.appTypography.bodyMedium.copy(
                fontSize = if (isSecondary) 15.sp else 16.sp,
                fontWeight = if (isSecondary) FontWeight.Medium else FontWeight.SemiBold
            ),
            color = Color(0xFF232A3C)
        )
    }
}

// ============================================================
// Icono sparkles del botón principal
// ============================================================
@Composable
private fun SparklesIcon(modifier: Modifier = Modifier) {
    // In a 22dp canvas the big star has an outer radius of 0.42 × 22 ≈ 9.24dp and an inner radius
    // of about 5.08dp.
    Canvas(modifier = modifier) {
        val outerRadius = size.minDimension * 0.42f
        val innerRadius = outerRadius * 0.55f
        val center = Offset(x = size.width / 2, y = size.height / 2)

        // Destello grande
        val bigPath = createStarPath(points = 4, innerRadius = innerRadius, outerRadius = outerRadius, center = center)
        // The gradient runs from the bottom-left corner to the top-right corner of the canvas.
        drawPath(
            path = bigPath,
            brush = Brush.linearGradient(
                colors = listOf(Color(0xFFFF8ED1), Color(0xFF6F7BFF)),
                start = Offset(0f, size.height),
                end = Offset(size.width, 0f)
            )
        )

        // Destello pequeño
        val smallOuter = outerRadius * 0.55f
        // The small star's outer radius is 0.55 of the big one's (≈5.08dp at 22dp), and its inner
        // radius is 0.55 of that again.
        val smallInner = smallOuter * 0.55f
        // Its center moves right by 0.7 and up by 0.4 of the big outer radius, about 6.5dp and
        // 3.7dp at 22dp, so it sits at the big star's upper right.
        val smallPath = createStarPath(
            points = 4,
            innerRadius = smallInner,
            outerRadius = smallOuter,
            center = Offset(center.x + outerRadius * 0.7f, center.y - outerRadius * 0.4f)
        )
        // This gradient runs from the top-left corner to the bottom-right corner, crossing the big
        // star's direction.
        drawPath(
            path = smallPath,
            brush = Brush.linearGradient(
                colors = listOf(Color(0xFF9BE7FF), Color(0xFFAE7EFA)),
                start = Offset.Zero,
                end = Offset(size.width, size.height),
            )
        )
    }
}

/**
 * Builds a closed star with 2 × points vertices that alternate between outerRadius and innerRadius
 * around center.
 */
private fun createStarPath(points: Int, innerRadius: Float, outerRadius: Float, center: Offset): Path {
    val path = Path()
    // One step is half the angle between two tips, so the inner vertices fall exactly between the
    // outer ones.
    val step = Math.PI / points
    for (i in 0 until points * 2) {
        val radius = if (i % 2 == 0) outerRadius else innerRadius
        // The -π/2 offset puts the first tip straight up, because y grows downward. With points =
        // 4 the step is 45°, the outer tips land at up, right, down and left, and the inner
        // vertices fall on the diagonals.
        val angle = i * step - Math.PI / 2
        val x = center.x + (radius * cos(angle)).toFloat()
        val y = center.y + (radius * sin(angle)).toFloat()
        // The first vertex starts the contour and each later one adds an edge; with points = 0 the
        // loop never runs and the path stays empty.
        if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
    }
    // Closing adds the last edge, from the final inner vertex back to the top tip.
    path.close()
    return path
}

/*
 * Reveals a Markdown string piece by piece inside a TextView: the text is split into word and
 * whitespace tokens, a coroutine keyed on the text appends them to displayedText with a pause
 * after each word, and every state change re-renders the shown prefix through Markwon.
 */
package org.galralix.rg.features.aiassist.presentation.ui.components

import android.widget.TextView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

import io.noties.markwon.Markwon

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

@Suppress("MagicNumber")
@Composable
fun TypewriterText(
    text: String,
    modifier: Modifier = Modifier,
    wordsPerSecond: Int = 290,
    onComplete: (() -> Unit)? = null,
) {
    var displayedText by remember(text) { mutableStateOf("") }

    // Whitespace runs are kept as their own tokens, so joining all tokens rebuilds the text
    // exactly; "Hi  there" gives "Hi", "  ", "there".
    val tokens = remember(text) {
        if (text.isBlank()) return@remember emptyList()
        buildList {
            val regex = Regex("\\s+")
            var lastIndex = 0

            regex.findAll(text).forEach { match ->
                if (match.range.first > lastIndex) {
                    add(text.substring(lastIndex, match.range.first))
                }
                add(text.substring(match.range.first, match.range.last + 1))
                lastIndex = match.range.last + 1
            }

            if (lastIndex < text.length) {
                add(text.substring(lastIndex))
            }
        }
    }

    LaunchedEffect(text) {
        // Blank text shows nothing and never calls onComplete.
        if (tokens.isEmpty()) return@LaunchedEffect
        // At the default 290 this is 1000/290 = 3 ms; above 1000 the integer division gives 0,
        // which is raised to 1.
        val delayMs = (1000L / wordsPerSecond).coerceAtLeast(1)
        var accumulated = ""
        tokens.forEachIndexed { index, token ->
            if (!isActive) return@LaunchedEffect
            accumulated += token
            displayedText = accumulated
            // Delay only after non-blank tokens when there's more text coming
            if (index < tokens.lastIndex && token.isNotBlank()) {
                delay(delayMs)
            }
        }
        // Reached only when the loop runs to the end without the effect being cancelled by a new
        // text.
        onComplete?.invoke()
    }

    AndroidView(
        factory = { context ->
            TextView(context).apply {
                textSize = 16f
            }
        },
        modifier = modifier,
        update = { textView ->
            Markwon.create(textView.context).setMarkdown(textView, displayedText)
        }
    )
}

/*
 * Drives Robolectric-hosted screens through Compose semantics, much as a person would. idle runs
 * 100 ms of main-looper time, and waitFor repeats that until a condition holds. nodes gathers
 * merged semantics nodes from every visible Compose root in a view tree, and texts, click and
 * screenshot build on it. click waits for a clickable node whose text matches exactly, then calls
 * its OnClick action directly rather than dispatching touches.
 */
package org.galralix.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Reads and works what a view tree shows, Compose content included, as a person would.
 */
object ScreenReader {

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** Idles the main looper until [condition] holds, for ten seconds at most. */
    fun waitFor(condition: () -> Boolean) {
        // The deadline is wall-clock time. Each round runs 100 ms of looper time, then sleeps 10
        // ms so that work on other threads can progress. When the deadline passes, check throws
        // IllegalStateException with "timed out".
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            idle()
            Thread.sleep(10)
        }
    }

    /**
     * A view that is not shown, itself or through an ancestor, contributes nothing, even if its
     * Compose content is still composed. Each Compose root is measured and laid out first, so its
     * nodes reflect the latest state. Merged nodes put a button's text on the clickable node
     * itself.
     */
    fun nodes(view: View): List<SemanticsNode> = when {
        !view.isShown -> emptyList()
        view is ViewRootForTest -> view.run { measureAndLayoutForTest(); semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        view is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(root: View): List<String> =
        nodes(root).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Waits for a node that shows [text] and clicks it. */
    fun click(root: View, text: String) {
        waitFor { node(root, text) != null }
        // The node is looked up again because the tree may have changed since the wait. The !!
        // throws if the OnClick entry has no action.
        node(root, text)!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun node(root: View, text: String): SemanticsNode? = nodes(root).firstOrNull { node ->
        node.config.getOrNull(SemanticsActions.OnClick) != null &&
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
    }

    fun screenshot(root: View, file: File) {
        // Bitmap.createBitmap rejects a zero dimension, so a view that has not been laid out yet
        // (width 0) gives a 1 by 1 bitmap instead.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

package org.galralix.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import org.robolectric.shadows.ShadowLooper

/**
 * Reads what a view tree shows, Compose content included, as a person would see it.
 */
object ScreenReader {

    fun texts(root: View): List<String> {
        ShadowLooper.idleMainLooper()
        val found = mutableListOf<String>()
        visit(root) { view ->
            when (view) {
                is ViewRootForTest -> collect(view.semanticsOwner.unmergedRootSemanticsNode) { node ->
                    node.config.getOrNull(SemanticsProperties.Text)?.forEach { found += it.text }
                    node.config.getOrNull(SemanticsProperties.EditableText)?.let { found += it.text }
                }
                is TextView -> if (view.isShown && view.text.isNotEmpty()) found += view.text.toString()
            }
        }
        return found
    }

    /** Clicks the first Compose node whose text is [text]. */
    fun click(root: View, text: String) {
        ShadowLooper.idleMainLooper()
        var target: SemanticsNode? = null
        visit(root) { view ->
            if (view is ViewRootForTest && target == null) {
                collect(view.semanticsOwner.rootSemanticsNode) { node ->
                    val shows = node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
                    if (target == null && shows && node.config.getOrNull(SemanticsActions.OnClick) != null) target = node
                }
            }
        }
        val action = checkNotNull(target) { "nothing clickable shows \"$text\"" }.config[SemanticsActions.OnClick]
        action.action?.invoke()
        ShadowLooper.idleMainLooper()
    }

    fun screenshot(root: View, file: File) {
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun visit(view: View, action: (View) -> Unit) {
        action(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i), action)
    }

    private fun collect(node: SemanticsNode, action: (SemanticsNode) -> Unit) {
        action(node)
        node.children.forEach { collect(it, action) }
    }
}

/*
 * Provides the two page fragments that the container's adapter creates, each reading its block id,
 * title and URL from the container's argument keys. The HTML page downloads the URL on the IO
 * dispatcher, reduces it to plain text and shows it under the title. When the text is non-empty,
 * it also hands it to aiAssistViewModel. The video page cues the YouTube video once the player is
 * ready. Both pages place the overlay extensions registered for their screen name on top and pass
 * them the block id.
 */
package org.galralix.course.presentation.unit.container

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.galralix.core.rg.screenextension.ScreenExtensionsRegistry
import org.galralix.core.rg.screenextension.ScreenHook
import org.galralix.core.ui.theme.GalraLixTheme
import org.galralix.core.ui.theme.appColors
import org.galralix.core.ui.theme.appTypography
import org.galralix.course.databinding.FragmentYoutubeVideoUnitBinding

/**
 * An HTML unit: its page's text, under the "html_unit" overlay extensions, which get the text too.
 */
class HtmlUnitFragment : Fragment() {

    private val aiAssistViewModel by lazy(AiAssistViewModelProvider(this, null, null))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        // Missing arguments become empty strings instead of failing. An empty URL makes URL()
        // throw inside runCatching below, so the page then shows only the title.
        val blockId = args.getString(CourseUnitContainerFragment.ARG_BLOCK_ID).orEmpty()
        val url = args.getString(CourseUnitContainerFragment.ARG_URL).orEmpty()
        return ComposeView(requireContext()).apply {
            setContent {
                GalraLixTheme {
                    // The text starts as "", and the loading block restarts whenever url changes.
                    val pageText by produceState("", url) {
                        value = withContext(Dispatchers.IO) {
                            // Any failure, such as a malformed URL, a network error or a parse
                            // error, yields "" through runCatching. toString drops the spans that
                            // fromHtml produces, leaving plain text.
                            runCatching { HtmlCompat.fromHtml(URL(url).readText(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim() }.getOrDefault("")
                        }
                        // Only non-empty text is passed to onContentExtracted, so a failed load
                        // reports nothing.
                        if (value.isNotEmpty()) aiAssistViewModel.onContentExtracted(blockId, value)
                    }
                    Box(Modifier.fillMaxSize()) {
                        Column(
                            Modifier
                                .verticalScroll(rememberScrollState())
                                .padding(16.dp),
                        ) {
                            Text(
                                text = args.getString(CourseUnitContainerFragment.ARG_TITLE).orEmpty(),
                                color = MaterialTheme.appColors.textPrimary,
                                style = MaterialTheme.appTypography.titleLarge,
                            )
                            Text(text = pageText, color = MaterialTheme.appColors.textPrimary)
                        }
                        // The extensions are drawn after the Column inside the Box, so they sit
                        // above the text.
                        ScreenExtensionsRegistry.getUiExtensions("html_unit", ScreenHook.OVERLAY).forEach {
                            it.content(mapOf("blockId" to blockId))
                        }
                    }
                }
            }
        }
    }
}

/**
 * A YouTube unit: the player, its title and the "youtube_unit" overlay extensions.
 */
class YoutubeVideoUnitFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val blockId = args.getString(CourseUnitContainerFragment.ARG_BLOCK_ID).orEmpty()
        val videoUrl = args.getString(CourseUnitContainerFragment.ARG_URL).orEmpty()
        val binding = FragmentYoutubeVideoUnitBinding.inflate(inflater, container, false)
        // Registering the player view as a lifecycle observer ties the player to this fragment's
        // view lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(binding.youtubePlayerView)
        binding.youtubePlayerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                val uri = Uri.parse(videoUrl)
                // The video id is the "v" query parameter, so ".../watch?v=abc" gives "abc".
                // Failing that, it is the last path segment, so "youtu.be/abc" gives "abc", and it
                // is empty if neither exists. cueVideo loads the video at 0 seconds without
                // starting playback.
                youTubePlayer.cueVideo(uri.getQueryParameter("v") ?: uri.lastPathSegment.orEmpty(), 0f)
            }
        })
        // The binding makes this view nullable, so it exists only in some layout variants; where
        // it is absent, no title is shown.
        binding.cvVideoTitle?.setContent {
            GalraLixTheme {
                Text(
                    modifier = Modifier.padding(16.dp),
                    text = args.getString(CourseUnitContainerFragment.ARG_TITLE).orEmpty(),
                    color = MaterialTheme.appColors.textPrimary,
                    style = MaterialTheme.appTypography.titleLarge,
                )
            }
        }
        binding.aiOverlay.setContent {
            GalraLixTheme {
                // Unlike the HTML page, these overlays also receive the video URL.
                ScreenExtensionsRegistry.getUiExtensions("youtube_unit", ScreenHook.OVERLAY).forEach {
                    it.content(mapOf("blockId" to blockId, "videoUrl" to videoUrl))
                }
            }
        }
        return binding.root
    }
}

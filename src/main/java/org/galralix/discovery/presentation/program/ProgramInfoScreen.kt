/*
 * Shows a program page inside a WebView, with an optional toolbar, a progress bar while loading
 * and an offline notice. Offline, only the notice and the reload button are drawn, and the web
 * view is never created. Online, the web view accepts third-party cookies, reports each finished
 * page to onPageLoaded and hands app-scheme links to onUriClick. contentUrl is loaded once, when
 * the web view is created.
 */
package org.galralix.discovery.presentation.program

import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import org.galralix.core.R
import org.galralix.core.ui.GalraLixButton
import org.galralix.core.ui.Toolbar
import org.galralix.core.ui.theme.appColors
import org.galralix.foundation.presentation.WindowSize
import org.galralix.foundation.presentation.windowSizeValue

/**
 * A program's page in a web view that takes the session's cookies, under a toolbar titled by the
 * page's address when no title is given (none when nested in a screen that has one). Links of
 * the app's uriScheme go to onUriClick (the link's last path segment and its host) instead of
 * loading.
 */
@Composable
fun ProgramInfoScreen(
    windowSize: WindowSize,
    uiState: ProgramUIState,
    contentUrl: String,
    cookieManager: CookieManager,
    uriScheme: String,
    title: String,
    canShowBackBtn: Boolean,
    isNestedFragment: Boolean,
    hasInternetConnection: Boolean,
    onReloadClick: () -> Unit,
    onBackClick: () -> Unit,
    onPageLoaded: () -> Unit,
    onUriClick: (param: String, authority: String) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.appColors.background),
    ) {
        if (!isNestedFragment) {
            Toolbar(label = title.ifEmpty { contentUrl }, canShowBackBtn = canShowBackBtn, onBackClick = onBackClick)
        }
        when (uiState) {
            // Only Loading draws the bar; any other state draws nothing here.
            ProgramUIState.Loading -> LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }
        if (!hasInternetConnection) {
            Column(
                modifier = Modifier.padding(horizontal = windowSize.windowSizeValue(expanded = 48.dp, compact = 16.dp)),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text(text = stringResource(R.string.core_no_internet_connection), color = MaterialTheme.appColors.textSecondary)
                GalraLixButton(text = stringResource(R.string.core_reload), onClick = onReloadClick)
            }
            // Leaves the column early so the web view below is not composed while offline.
            return@Column
        }
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                WebView(context).apply {
                    // Turns on third-party cookies for this web view only, so pages that set
                    // cookies from other domains keep them.
                    cookieManager.setAcceptThirdPartyCookies(this, true)
                    webViewClient = object : WebViewClient() {
                        // Called for every page that finishes loading, so onPageLoaded may fire
                        // more than once as the user moves between pages.
                        override fun onPageFinished(view: WebView, url: String) = onPageLoaded()

                        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                            val uri = request.url
                            if (uriScheme.isEmpty() || uri.scheme != uriScheme) return false
                            onUriClick(uri.lastPathSegment.orEmpty(), uri.authority.orEmpty())
                            return true
                        }
                    }
                    // The factory runs once for each created view, so a later contentUrl is not
                    // loaded into it.
                    loadUrl(contentUrl)
                }
            },
        )
    }
}

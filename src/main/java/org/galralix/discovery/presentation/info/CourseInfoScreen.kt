/*
 * Shows a course's About page inside a WebView, under a toolbar and a block of status messages and
 * sign-in buttons. The page address comes from the CourseInfo state and is loaded once, when the
 * WebView is created. Link clicks pass through a WebViewClient that hands app-scheme links to
 * onUriClick and lets the web view load every other link. Without a connection, the web view and
 * its progress bar are left out, and a notice with a reload button shows instead.
 */
package org.galralix.discovery.presentation.info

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
import org.galralix.core.presentation.global.webview.WebViewUIState
import org.galralix.core.ui.GalraLixButton
import org.galralix.core.ui.Toolbar
import org.galralix.core.ui.theme.appColors
import org.galralix.foundation.presentation.WindowSize
import org.galralix.foundation.presentation.windowSizeValue

/**
 * A course's About page in a web view, titled by its address when no title is given. Before sign
 * in it offers to sign in or register; links of the app's uriScheme go to onUriClick (the link's
 * last path segment and its host) instead of loading.
 */
@Composable
fun CourseInfoScreen(
    windowSize: WindowSize,
    uiState: CourseInfoUIState,
    webViewUIState: WebViewUIState,
    uiMessage: String?,
    uriScheme: String,
    hasInternetConnection: Boolean,
    title: String,
    isRegistrationEnabled: Boolean,
    onReloadClick: () -> Unit,
    onBackClick: () -> Unit,
    onSignInClick: () -> Unit,
    onRegisterClick: () -> Unit,
    onUriClick: (param: String, authority: String) -> Unit,
) {
    when (uiState) {
        is CourseInfoUIState.CourseInfo -> Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.appColors.background),
        ) {
            Toolbar(label = title.ifEmpty { uiState.initialUrl }, canShowBackBtn = true, onBackClick = onBackClick)
            Column(
                modifier = Modifier.padding(horizontal = windowSize.windowSizeValue(expanded = 48.dp, compact = 16.dp)),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // A non-null message shows in the error colour, above everything else in the
                // column.
                uiMessage?.let { Text(text = it, color = MaterialTheme.appColors.error) }
                // The reference is read during composition; a non-empty id shows the enrolled
                // line.
                if (uiState.enrollmentSuccess.get().isNotEmpty()) {
                    Text(
                        text = stringResource(org.galralix.discovery.R.string.discovery_enrolled_successfully),
                        color = MaterialTheme.appColors.successGreen,
                    )
                }
                // Sign in shows for any pre-login state; register also needs registration to be
                // enabled.
                if (uiState.isPreLogin) {
                    GalraLixButton(text = stringResource(R.string.core_sign_in), onClick = onSignInClick)
                    if (isRegistrationEnabled) {
                        GalraLixButton(text = stringResource(R.string.core_register), onClick = onRegisterClick)
                    }
                }
                if (!hasInternetConnection) {
                    Text(text = stringResource(R.string.core_no_internet_connection), color = MaterialTheme.appColors.textSecondary)
                    GalraLixButton(text = stringResource(R.string.core_reload), onClick = onReloadClick)
                }
            }
            if (hasInternetConnection) {
                when (webViewUIState) {
                    // Only the Loading state draws a progress bar above the page; any other state
                    // draws nothing here.
                    WebViewUIState.Loading -> LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                }
                // The factory runs only when the view is created, so the client and the loaded
                // address capture the values of that first composition; a later initialUrl,
                // uriScheme or onUriClick does not reach the existing WebView.
                AndroidView(
                    modifier = Modifier.fillMaxSize(),
                    factory = { context ->
                        WebView(context).apply {
                            webViewClient = object : WebViewClient() {
                                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                                    val uri = request.url
                                    // With no app scheme set, or with a link of another scheme,
                                    // returning false lets the web view load the link itself.
                                    if (uriScheme.isEmpty() || uri.scheme != uriScheme) return false
                                    onUriClick(uri.lastPathSegment.orEmpty(), uri.authority.orEmpty())
                                    // Returning true stops the web view from loading the app link.
                                    return true
                                }
                            }
                            loadUrl(uiState.initialUrl)
                        }
                    },
                )
            }
        }
    }
}

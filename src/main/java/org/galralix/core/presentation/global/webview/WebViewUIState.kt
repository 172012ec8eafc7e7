package org.galralix.core.presentation.global.webview

/**
 * How far a screen's web page has got.
 */
sealed class WebViewUIState {
    data object Loading : WebViewUIState()
}

package org.galralix.discovery.presentation.program

import android.webkit.CookieManager
import androidx.lifecycle.ViewModel

/**
 * Holds the cookie manager whose session cookies the program pages are loaded with.
 */
class ProgramViewModel(
    val cookieManager: CookieManager,
) : ViewModel()

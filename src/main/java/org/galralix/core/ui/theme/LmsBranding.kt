/*
 * Keeps optional branding image URLs shared across threads; apply turns blank strings into null,
 * so readers only need a null check.
 */
package org.galralix.core.ui.theme

object LmsBranding {
    @Volatile
    var logoUrl: String? = null

    @Volatile
    var loginBackgroundUrl: String? = null

    fun apply(logoUrl: String?, loginBackgroundUrl: String?) {
        this.logoUrl = logoUrl?.takeIf { it.isNotBlank() }
        this.loginBackgroundUrl = loginBackgroundUrl?.takeIf { it.isNotBlank() }
    }

    fun reset() {
        logoUrl = null
        loginBackgroundUrl = null
    }
}

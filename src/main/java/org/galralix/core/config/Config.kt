package org.galralix.core.config

import android.content.Context

/**
 * The app's settings that the rg code reads.
 */
class Config(context: Context) {
    val platformName: String = context.applicationInfo.loadLabel(context.packageManager).toString()
}

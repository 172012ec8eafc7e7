package org.galralix.foundation.utils

import android.content.Context
import java.io.File

class FileUtil(private val context: Context) {

    /**
     * The app's folder on external storage, or its internal files folder where there is none.
     */
    fun getExternalAppDir(): File = context.getExternalFilesDir(null) ?: context.filesDir
}

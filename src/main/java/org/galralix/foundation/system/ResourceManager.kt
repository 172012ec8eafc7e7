package org.galralix.foundation.system

import android.content.Context

class ResourceManager(private val context: Context)

/*
 * Looks up string resources by id from the context it is given.
 */
package org.galralix.foundation.system

import android.content.Context
import androidx.annotation.StringRes

class ResourceManager(private val context: Context) {

    fun getString(@StringRes id: Int): String = context.getString(id)
}

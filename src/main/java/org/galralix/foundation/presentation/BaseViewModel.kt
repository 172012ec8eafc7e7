/*
 * Base view model that gives its subclasses a ResourceManager for looking up strings.
 */
package org.galralix.foundation.presentation

import androidx.lifecycle.ViewModel
import org.galralix.foundation.system.ResourceManager

open class BaseViewModel(
    protected val resourceManager: ResourceManager,
) : ViewModel()

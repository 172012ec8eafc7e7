/*
 * Gets or creates a CourseUnitContainerViewModel through Koin and keeps it in the ViewModelStore
 * of whatever owner the producer returns, so that owner sets its lifetime and sharing.
 */
package org.galralix.course.presentation.unit.container

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/** Property delegate provider for [CourseUnitContainerViewModel]. */
@Suppress("LongParameterList")
internal class CourseUnitContainerViewModelProvider<T : ViewModelStoreOwner>(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> T,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> CourseUnitContainerViewModel {
    override fun invoke(): CourseUnitContainerViewModel {
        // The owner producer runs only when this is invoked, so the choice of owner is deferred
        // until then.
        val store = ownerProducer().viewModelStore
        // Explicit creation extras take priority, with the fragment's defaults used otherwise; the
        // Koin scope always comes from the fragment.
        return resolveViewModel(
            CourseUnitContainerViewModel::class,
            viewModelStore = store,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters,
        )
    }
}

/*
 * Each invocation fetches an AIAssistViewModel from the component's Koin scope, using the optional
 * qualifier and parameter factory it was built with.
 */
package org.galralix.course.presentation.unit.container

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.galralix.rg.features.aiassist.presentation.viewmodel.AIAssistViewModel

/** Property delegate provider for [AIAssistViewModel]. */
internal class AiAssistViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> AIAssistViewModel {
    /**
     * A null parameters lambda resolves the definition without injected parameters.
     */
    override fun invoke(): AIAssistViewModel =
        callbacks.getKoinScope().get(AIAssistViewModel::class, qualifier, parameters)
}

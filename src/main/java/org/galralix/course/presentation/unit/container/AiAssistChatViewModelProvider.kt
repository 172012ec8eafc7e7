/*
 * Resolves an AIAssistChatViewModel from the Koin scope tied to the given component each time it
 * is invoked, forwarding the optional qualifier and the lazily built parameters.
 */
package org.galralix.course.presentation.unit.container

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.galralix.rg.features.aiassist.presentation.viewmodel.AIAssistChatViewModel

/** Property delegate provider for [AIAssistChatViewModel]. */
internal class AiAssistChatViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> AIAssistChatViewModel {
    /**
     * Nothing is kept here, so each call repeats the scope lookup, and instance reuse depends on
     * the Koin definition.
     */
    override fun invoke(): AIAssistChatViewModel =
        callbacks.getKoinScope().get(AIAssistChatViewModel::class, qualifier, parameters)
}

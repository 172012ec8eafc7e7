/*
 * Resolves CourseRouter from the Koin scope of the supplied component on every invocation, using
 * the optional qualifier and parameter factory.
 */
package org.galralix.course.presentation.unit.container

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.galralix.course.presentation.CourseRouter

/** Property delegate provider for [CourseRouter]. */
internal class CourseRouterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> CourseRouter {
    /**
     * The provider holds no result, so each call performs a new lookup.
     */
    override fun invoke(): CourseRouter =
        callbacks.getKoinScope().get(CourseRouter::class, qualifier, parameters)
}

package org.galralix.course.presentation.unit.container

import androidx.fragment.app.Fragment

/** Property delegate provider for the containing [Fragment]. */
internal class FragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    /**
     * Returns the fragment held at construction on every call.
     */
    override fun invoke(): Fragment = fragment
}

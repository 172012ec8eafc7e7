package org.galralix.app

import org.galralix.rg.features.lmsselection.LmsNavigationCallback
import org.galralix.rg.features.lmsselection.LmsPostSelectionDestination

/**
 * The app's end of LMS navigation: it keeps where a chosen LMS leads. Nothing reads it: the
 * restarted activity shows the home, which stands for both the login and the discovery screen.
 */
class LmsNavigation : LmsNavigationCallback {

    @Volatile
    var destination: LmsPostSelectionDestination? = null
        private set

    override fun navigateTo(destination: LmsPostSelectionDestination) {
        this.destination = destination
    }
}

// Stand-ins for the Braze SDK's internal dispatch classes, with only what BrazeComponentManager uses.
package com.braze.dispatch

import android.content.Context
import com.braze.events.EventManager
import com.braze.managers.BrazeManagerComponent
import java.io.File

class DispatchScheduler(context: Context)

class RequestQueueCallback(component: BrazeManagerComponent)

/** Sends requests as they come while online; offline they wait in the dispatch directory. */
class DispatchManager(context: Context, eventManager: EventManager, dispatchScheduler: DispatchScheduler) {
    private val dispatchDirectory = File(context.filesDir, "braze_dispatch")
    var isDispatchOffline = false
    var isDispatchingOnline = false
        private set

    fun ensureDispatchDirectory() {
        dispatchDirectory.mkdirs()
    }

    fun setDispatchOffline() {
        isDispatchingOnline = false
    }

    fun setDispatchOnline() {
        isDispatchingOnline = true
    }
}

// Stand-ins for the Braze SDK's internal TriggerManager and its event provider, with only what BrazeComponentManager uses.
package com.braze.triggers.managers

import android.content.Context
import com.braze.configuration.BrazeConfigurationProvider
import com.braze.events.EventManager
import com.braze.events.ExternalEventPublisher
import com.braze.managers.BrazeManager
import com.braze.requests.framework.RequestQueue

class TriggerEventProvider

class TriggerManager(
    context: Context,
    brazeManager: BrazeManager,
    eventManager: EventManager,
    externalEventPublisher: ExternalEventPublisher,
    configurationProvider: BrazeConfigurationProvider,
    userId: String,
    apiKey: String,
    requestQueue: RequestQueue
) {
    val triggerEventProvider = TriggerEventProvider()
}

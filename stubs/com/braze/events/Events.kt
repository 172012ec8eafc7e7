// Stand-ins for the Braze SDK's internal event classes, with only what BrazeComponentManager uses.
package com.braze.events

import android.content.Context
import com.braze.configuration.BrazeConfigurationProvider
import com.braze.managers.BrazeGeofenceManager
import com.braze.managers.BrazeManager
import com.braze.managers.ContentCardManager
import com.braze.managers.InAppMessageManager
import com.braze.managers.PushDeliveryManager
import com.braze.managers.SessionEventManager
import com.braze.managers.StorageWrapper
import com.braze.storage.BrazeDataStorage
import com.braze.storage.DeviceCache
import com.braze.storage.SdkConfigStorage
import com.braze.storage.StorageProvider
import com.braze.storage.TriggerStorage
import com.braze.storage.UserCache
import com.braze.triggers.managers.TriggerEventProvider
import com.braze.triggers.managers.TriggerManager

class ExternalEventPublisher

class EventManager(storageProvider: StorageProvider, enabled: Boolean)

class EventHandler(
    context: Context,
    contentCardManager: ContentCardManager,
    eventManager: EventManager,
    brazeManager: BrazeManager,
    userCache: UserCache,
    deviceCache: DeviceCache,
    triggerManager: TriggerManager,
    triggerEventProvider: TriggerEventProvider,
    storageWrapper: StorageWrapper,
    geofenceManager: BrazeGeofenceManager,
    externalEventPublisher: ExternalEventPublisher,
    configurationProvider: BrazeConfigurationProvider,
    sdkConfigStorage: SdkConfigStorage,
    triggerStorage: TriggerStorage,
    brazeDataStorage: BrazeDataStorage,
    inAppMessageManager: InAppMessageManager,
    pushDeliveryManager: PushDeliveryManager,
    sessionEventManager: SessionEventManager
)

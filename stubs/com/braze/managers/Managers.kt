// Stand-ins for the Braze SDK's internal manager classes, with only what BrazeComponentManager uses.
package com.braze.managers

import android.app.AlarmManager
import android.content.Context
import com.braze.configuration.BrazeConfigurationProvider
import com.braze.events.EventManager
import com.braze.events.ExternalEventPublisher
import com.braze.storage.BrazeDataStorage
import com.braze.storage.GeofenceStorage
import com.braze.storage.SessionStorage
import com.braze.storage.StorageMapper
import com.braze.storage.StorageProvider

/**
 * Every class here has an empty body and keeps none of its constructor arguments, so building one
 * stores and starts nothing, where the SDK's classes of these names hold what they are given.
 */
interface BrazeManagerComponent

class DeviceIdProvider

class RegistrationDataProvider

class PushDeliveryManager

class DeviceDataProvider

class SessionManager(brazeDataStorage: BrazeDataStorage, eventManager: EventManager, context: Context, userId: String, apiKey: String)

class SessionTimeoutManager(
    context: Context,
    sessionStorage: SessionStorage,
    eventManager: EventManager,
    externalEventPublisher: ExternalEventPublisher,
    alarmManager: AlarmManager,
    sessionTimeoutSeconds: Int,
    isSessionStartBasedTimeoutEnabled: Boolean
)

class StorageWrapper(storageMapper: StorageMapper)

class BrazeSyncManager(brazeDataStorage: BrazeDataStorage, eventManager: EventManager, context: Context)

class UserStateManager(context: Context, apiKey: String, userId: String, eventManager: EventManager, brazeDataStorage: BrazeDataStorage)

class ContentCardStorage(context: Context, eventManager: EventManager, brazeDataStorage: BrazeDataStorage)

class BrazeManager(
    context: Context,
    userId: String,
    apiKey: String,
    sessionTimeoutManager: SessionTimeoutManager,
    eventManager: EventManager,
    configurationProvider: BrazeConfigurationProvider,
    brazeDataStorage: BrazeDataStorage,
    storageWrapper: StorageWrapper,
    contentCardStorage: ContentCardStorage,
    storageProvider: StorageProvider,
    userStateManager: UserStateManager,
    pushDeliveryManager: PushDeliveryManager,
    geofenceStorage: GeofenceStorage
)

class BrazeGeofenceManager(
    context: Context,
    apiKey: String,
    brazeManager: BrazeManager,
    configurationProvider: BrazeConfigurationProvider,
    brazeDataStorage: BrazeDataStorage,
    eventManager: EventManager
)

class ContentCardManager(context: Context, brazeManager: BrazeManager, configurationProvider: BrazeConfigurationProvider)

class InAppMessageManager(
    context: Context,
    apiKey: String,
    userId: String,
    eventManager: EventManager,
    externalEventPublisher: ExternalEventPublisher,
    brazeDataStorage: BrazeDataStorage,
    brazeManager: BrazeManager
)

class SessionEventManager(
    context: Context,
    apiKey: String,
    userId: String,
    eventManager: EventManager,
    externalEventPublisher: ExternalEventPublisher,
    brazeDataStorage: BrazeDataStorage,
    brazeManager: BrazeManager
)

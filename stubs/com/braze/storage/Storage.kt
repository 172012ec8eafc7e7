// Stand-ins for the Braze SDK's internal storage classes, with only what BrazeComponentManager uses.
package com.braze.storage

import android.content.Context
import com.braze.events.EventManager
import com.braze.managers.BrazeManager
import com.braze.managers.RegistrationDataProvider

class StorageProvider(context: Context)

class BrazeDataStorage(context: Context, apiKey: String, eventManager: EventManager)

class UserStorageProvider(context: Context, userId: String, apiKey: String)

class SessionStorage(userStorageProvider: UserStorageProvider, eventManager: EventManager)

class FeatureStorageProvider(context: Context, userId: String, apiKey: String)

class StorageMapper(featureStorageProvider: FeatureStorageProvider, eventManager: EventManager)

class InAppMessageStorage(context: Context, userId: String, apiKey: String)

class GeofenceStorage(context: Context, apiKey: String, userId: String)

class TriggerStorage(context: Context, userId: String, apiKey: String)

class UserAttributeStorage(context: Context, userId: String, brazeManager: BrazeManager)

class SdkConfigStorage(context: Context, userId: String, apiKey: String, brazeManager: BrazeManager, sdkVersion: String)

/** The storage name is scoped to the user and API key when they are given. */
class UserCache(
    context: Context,
    registrationDataProvider: RegistrationDataProvider,
    storageProvider: StorageProvider,
    userId: String?,
    apiKey: String?
) {
    val storageName = listOfNotNull("com.braze.storage.user_cache", userId, apiKey).joinToString(".")
}

/** The storage name is scoped to the user and API key when they are given. */
class DeviceCache(context: Context, userId: String?, apiKey: String?) {
    val storageName = listOfNotNull("com.braze.storage.device_cache", userId, apiKey).joinToString(".")
}

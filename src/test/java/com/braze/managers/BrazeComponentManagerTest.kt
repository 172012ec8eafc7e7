/*
 * Robolectric tests that build a BrazeComponentManager from real collaborators and check its cache
 * naming and dispatch mode. build fixes the API key to "key-1" and varies only the
 * offline-dispatch flag. With no stored user, the manager is expected to create every component,
 * have an empty user id, use unscoped cache names and dispatch online. When a user id is stored in
 * the offline-user preferences first, the cache names are expected to be scoped by user and key
 * and dispatch to stay offline.
 */
package com.braze.managers

import android.content.Context
import com.braze.configuration.BrazeApiKey
import com.braze.configuration.BrazeConfigurationProvider
import com.braze.configuration.OfflineUserStorageProvider
import com.braze.events.ExternalEventPublisher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BrazeComponentManagerTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * The arguments are positional. Both tests hold every flag other than isDispatchOffline fixed.
     */
    private fun build(isDispatchOffline: Boolean) = BrazeComponentManager(
        context,
        OfflineUserStorageProvider(context),
        BrazeConfigurationProvider(BrazeApiKey("key-1"), 10, false),
        ExternalEventPublisher(),
        DeviceIdProvider(),
        RegistrationDataProvider(),
        PushDeliveryManager(),
        true,
        isDispatchOffline,
        DeviceDataProvider(),
        false
    )

    @Test
    fun wiresEveryComponentWithUnscopedCachesForEmptyUser() {
        val manager = build(isDispatchOffline = false)
        // This checks only that each component exists, not how it behaves.
        with(manager) {
            listOf(
                storageProvider, eventManager, brazeDataStorage, sessionManager, sessionTimeoutManager,
                storageWrapper, userStateManager, inAppMessageStorage, geofenceStorage, triggerStorage,
                brazeManager, geofenceManager, contentCardManager, inAppMessageManager, sessionEventManager,
                eventHandler, userAttributeStorage, sdkConfigStorage, requestSender, requestQueue,
                triggerManager, dispatchManager, userCache, deviceCache
            ).forEach { assertNotNull(it) }
        }
        // With nothing stored for the user, the user id is the empty string.
        assertEquals("", manager.userId)
        assertEquals("key-1", manager.apiKey)
        // Unscoped names are just the base storage name, with no user or key suffix.
        assertEquals("com.braze.storage.user_cache", manager.userCache.storageName)
        assertEquals("com.braze.storage.device_cache", manager.deviceCache.storageName)
        assertTrue(manager.dispatchManager.isDispatchingOnline)
    }

    @Test
    fun storedUserScopesCachesAndOfflineDispatchStaysOffline() {
        // commit writes synchronously, so the user id is stored before build reads it.
        context.getSharedPreferences("com.braze.offline_user", Context.MODE_PRIVATE)
            .edit().putString("user_id", "u1").commit()
        val manager = build(isDispatchOffline = true)
        // Example: user "u1" and key "key-1" append ".u1.key-1" to the base name.
        assertEquals("com.braze.storage.user_cache.u1.key-1", manager.userCache.storageName)
        assertEquals("com.braze.storage.device_cache.u1.key-1", manager.deviceCache.storageName)
        // Both flags are checked, since offline mode must also turn online dispatching off.
        assertTrue(manager.dispatchManager.isDispatchOffline)
        assertFalse(manager.dispatchManager.isDispatchingOnline)
    }
}

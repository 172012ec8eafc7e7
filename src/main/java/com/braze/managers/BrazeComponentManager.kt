/*
 * Builds the SDK's storage, session, messaging, trigger, request and event-handling objects in one
 * constructor pass and exposes them as properties. The init block creates them in dependency
 * order. Storage providers and the event manager come first, then the BrazeManager that most later
 * managers receive. Next comes the request pipeline, from HttpConnector through ResponseHandler
 * and RequestExecutor to RequestQueue, and then the trigger manager, which is handed that queue.
 * The user and device caches are then scoped by user id and API key, and the initial dispatch mode
 * is applied under the dispatch manager's lock. The EventHandler is built last because it takes
 * most of the other components.
 */
package com.braze.managers

import android.app.AlarmManager
import android.content.Context
import com.braze.communication.CommunicationConstants
import com.braze.communication.HttpConnector
import com.braze.communication.ResponseHandler
import com.braze.configuration.BrazeConfigurationProvider
import com.braze.configuration.OfflineUserStorageProvider
import com.braze.dispatch.DispatchManager
import com.braze.dispatch.DispatchScheduler
import com.braze.dispatch.RequestQueueCallback
import com.braze.events.EventHandler
import com.braze.events.EventManager
import com.braze.events.ExternalEventPublisher
import com.braze.requests.RequestExecutor
import com.braze.requests.RequestSender
import com.braze.requests.framework.RequestQueue
import com.braze.requests.util.RequestUtils
import com.braze.storage.BrazeDataStorage
import com.braze.storage.DeviceCache
import com.braze.storage.FeatureStorageProvider
import com.braze.storage.GeofenceStorage
import com.braze.storage.InAppMessageStorage
import com.braze.storage.SdkConfigStorage
import com.braze.storage.SessionStorage
import com.braze.storage.StorageMapper
import com.braze.storage.StorageProvider
import com.braze.storage.TriggerStorage
import com.braze.storage.UserAttributeStorage
import com.braze.storage.UserCache
import com.braze.storage.UserStorageProvider
import com.braze.triggers.managers.TriggerManager

/**
 * Constructor arguments without val are used only while constructing: requestQueueEnabled goes to
 * the RequestQueue and isDispatchOffline to the dispatch manager, while offlineMode is both stored
 * and passed to the queue.
 */
internal class BrazeComponentManager(
    applicationContext: Context,
    offlineUserStorageProvider: OfflineUserStorageProvider,
    val configurationProvider: BrazeConfigurationProvider,
    externalEventPublisher: ExternalEventPublisher,
    val deviceIdProvider: DeviceIdProvider,
    registrationDataProvider: RegistrationDataProvider,
    val pushDeliveryManager: PushDeliveryManager,
    requestQueueEnabled: Boolean,
    isDispatchOffline: Boolean,
    val deviceDataProvider: DeviceDataProvider,
    val offlineMode: Boolean
) : BrazeManagerComponent {

    val context = applicationContext
    /**
     * Both lateinit caches are assigned in each branch of the if/else near the end of init, so
     * they are set before EventHandler reads them; any read earlier in construction would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var userCache: UserCache
    lateinit var deviceCache: DeviceCache
    /**
     * Computed once from microtime(); this same string scopes the storage providers, storages,
     * caches and managers built below, so they all share one value.
     */
    val userId: String = offlineUserStorageProvider.microtime()
    val apiKey: String = configurationProvider.brazeApiKey.value
    val storageProvider = StorageProvider(applicationContext)
    /**
     * This single EventManager instance is passed to most components created below.
     */
    val eventManager = EventManager(storageProvider, true)
    val brazeDataStorage = BrazeDataStorage(applicationContext, apiKey, eventManager)
    /**
     * Property initializers run in declaration order before the init block, so sessionManager
     * already exists when init starts.
     */
    val sessionManager = SessionManager(brazeDataStorage, eventManager, applicationContext, userId, apiKey)
    /**
     * Each of these vals has no initializer, so Kotlin requires it to be assigned exactly once
     * inside init before construction ends.
     */
    val sessionTimeoutManager: SessionTimeoutManager
    val storageWrapper: StorageWrapper
    val userStateManager: UserStateManager
    val inAppMessageStorage: InAppMessageStorage
    val geofenceStorage: GeofenceStorage
    val triggerStorage: TriggerStorage
    val brazeManager: BrazeManager
    val geofenceManager: BrazeGeofenceManager
    val contentCardManager: ContentCardManager
    val inAppMessageManager: InAppMessageManager
    val sessionEventManager: SessionEventManager
    val eventHandler: EventHandler
    val userAttributeStorage: UserAttributeStorage
    val sdkConfigStorage: SdkConfigStorage
    val requestSender: RequestSender
    val requestQueue: RequestQueue
    val triggerManager: TriggerManager
    val dispatchManager: DispatchManager
    init {
        // If getSystemService returns null or another type, this non-null cast throws and
        // construction fails.
        val alarmManager: AlarmManager = applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        BrazeSyncManager(brazeDataStorage, eventManager, applicationContext)
        val userStorageProvider = UserStorageProvider(applicationContext, userId, apiKey)
        val sessionStorage = SessionStorage(userStorageProvider, eventManager)
        val dispatchScheduler = DispatchScheduler(applicationContext)
        // Created early because it is configured under its own lock further down.
        dispatchManager = DispatchManager(applicationContext, eventManager, dispatchScheduler)
        // The timeout length and start-based flag are read from the configuration provider once,
        // at this point.
        sessionTimeoutManager = SessionTimeoutManager(
            applicationContext,
            sessionStorage,
            eventManager,
            externalEventPublisher,
            alarmManager,
            configurationProvider.sessionTimeoutSeconds,
            configurationProvider.isSessionStartBasedTimeoutEnabled
        )
        val featureStorageProvider = FeatureStorageProvider(applicationContext, userId, apiKey)
        val storageMapper = StorageMapper(featureStorageProvider, eventManager)
        // The wrapper is handed to both BrazeManager and EventHandler, so they go through the same
        // StorageMapper.
        storageWrapper = StorageWrapper(storageMapper)

        val requestUtils = RequestUtils(applicationContext)

        userStateManager = UserStateManager(applicationContext, apiKey, userId, eventManager, brazeDataStorage)
        inAppMessageStorage = InAppMessageStorage(applicationContext, userId, apiKey)
        val contentCardStorage = ContentCardStorage(applicationContext, eventManager, brazeDataStorage)
        geofenceStorage = GeofenceStorage(applicationContext, apiKey, userId)
        triggerStorage = TriggerStorage(applicationContext, userId, apiKey)
        // Must exist before the geofence, content card, in-app message, session event, attribute
        // and config storage, request executor, sender and trigger components, since each of them
        // takes it.
        brazeManager = BrazeManager(
            applicationContext,
            userId,
            apiKey,
            sessionTimeoutManager,
            eventManager,
            configurationProvider,
            brazeDataStorage,
            storageWrapper,
            contentCardStorage,
            storageProvider,
            userStateManager,
            pushDeliveryManager,
            geofenceStorage
        )
        geofenceManager = BrazeGeofenceManager(applicationContext, apiKey, brazeManager, configurationProvider, brazeDataStorage, eventManager)
        contentCardManager = ContentCardManager(applicationContext, brazeManager, configurationProvider)
        inAppMessageManager = InAppMessageManager(
            applicationContext,
            apiKey,
            userId,
            eventManager,
            externalEventPublisher,
            brazeDataStorage,
            brazeManager
        )
        sessionEventManager = SessionEventManager(
            applicationContext,
            apiKey,
            userId,
            eventManager,
            externalEventPublisher,
            brazeDataStorage,
            brazeManager
        )
        userAttributeStorage = UserAttributeStorage(applicationContext, userId, brazeManager)
        sdkConfigStorage = SdkConfigStorage(applicationContext, userId, apiKey, brazeManager, "37.0.0")
        // The connector, built with the default timeout, feeds the response handler, which the
        // executor uses together with the storages and BrazeManager.
        val httpConnector = HttpConnector(CommunicationConstants.DEFAULT_TIMEOUT)
        val responseHandler = ResponseHandler(httpConnector)
        val requestExecutor = RequestExecutor(
            responseHandler, eventManager, externalEventPublisher, userAttributeStorage,
            brazeDataStorage, sdkConfigStorage, brazeManager, requestUtils
        )
        requestSender = RequestSender(eventManager, brazeManager)
        // The callback receives this while construction is still running; at this point
        // triggerManager, the two caches and eventHandler have not been assigned yet.
        requestQueue = RequestQueue(RequestQueueCallback(this), requestExecutor, requestQueueEnabled, offlineMode)

        // Placed after the queue because it takes requestQueue; its triggerEventProvider is later
        // passed separately to EventHandler.
        triggerManager = TriggerManager(
            context,
            brazeManager,
            eventManager,
            externalEventPublisher,
            configurationProvider,
            userId,
            apiKey,
            requestQueue
        )
        // An empty user id gets caches that are not scoped to a user or API key.
        if (userId == "") {
            userCache = UserCache(context, registrationDataProvider, storageProvider, null, null)
            deviceCache = DeviceCache(context, null, null)
        } else {
            // For any non-empty id, the caches get the same userId and apiKey as the storages
            // above.
            userCache = UserCache(context, registrationDataProvider, storageProvider, userId, apiKey)
            deviceCache = DeviceCache(context, userId, apiKey)
        }

        // Apply the initial dispatch mode.
        synchronized(dispatchManager) {
            // The flag is stored and the directory ensured before the mode switch, all while
            // holding the lock, so other code that synchronizes on dispatchManager sees the three
            // steps as one.
            dispatchManager.isDispatchOffline = isDispatchOffline
            dispatchManager.ensureDispatchDirectory()

            // For example, true calls setDispatchOffline and false calls setDispatchOnline.
            if (isDispatchOffline) {
                dispatchManager.setDispatchOffline()
            } else {
                dispatchManager.setDispatchOnline()
            }
        }

        // Built last because it needs the caches from the if/else and the trigger manager's event
        // provider, along with most other components.
        eventHandler = EventHandler(
            context,
            contentCardManager,
            eventManager,
            brazeManager,
            userCache,
            deviceCache,
            triggerManager,
            triggerManager.triggerEventProvider,
            storageWrapper,
            geofenceManager,
            externalEventPublisher,
            configurationProvider,
            sdkConfigStorage,
            triggerStorage,
            brazeDataStorage,
            inAppMessageManager,
            pushDeliveryManager,
            sessionEventManager
        )
    }
}

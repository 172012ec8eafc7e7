// Stand-ins for the Braze SDK's internal request classes, with only what BrazeComponentManager uses.
package com.braze.requests

import com.braze.communication.ResponseHandler
import com.braze.events.EventManager
import com.braze.events.ExternalEventPublisher
import com.braze.managers.BrazeManager
import com.braze.requests.util.RequestUtils
import com.braze.storage.BrazeDataStorage
import com.braze.storage.SdkConfigStorage
import com.braze.storage.UserAttributeStorage

/**
 * Both classes drop their arguments and have no members, so nothing is sent.
 */
class RequestExecutor(
    responseHandler: ResponseHandler,
    eventManager: EventManager,
    externalEventPublisher: ExternalEventPublisher,
    userAttributeStorage: UserAttributeStorage,
    brazeDataStorage: BrazeDataStorage,
    sdkConfigStorage: SdkConfigStorage,
    brazeManager: BrazeManager,
    requestUtils: RequestUtils
)

class RequestSender(eventManager: EventManager, brazeManager: BrazeManager)

// Stand-in for the Braze SDK's internal RequestQueue, with only what BrazeComponentManager uses.
package com.braze.requests.framework

import com.braze.dispatch.RequestQueueCallback
import com.braze.requests.RequestExecutor

class RequestQueue(callback: RequestQueueCallback, requestExecutor: RequestExecutor, enabled: Boolean, offlineMode: Boolean)

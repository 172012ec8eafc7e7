// Stand-ins for the Braze SDK's internal communication classes, with only what BrazeComponentManager uses.
package com.braze.communication

object CommunicationConstants {
    /** Milliseconds. */
    const val DEFAULT_TIMEOUT = 15_000
}

class HttpConnector(timeoutMs: Int)

class ResponseHandler(httpConnector: HttpConnector)

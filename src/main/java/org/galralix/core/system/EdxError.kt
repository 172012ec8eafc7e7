package org.galralix.core.system

import java.io.IOException

/**
 * Base class for specific api errors
 */
sealed class EdxError : IOException() {

    /**
     * Invalid grant exception
     */
    class InvalidGrantException : EdxError()

    /**
     * User account is inactive
     */
    class UserNotActiveException : EdxError()

    /**
     * Unknown exception
     *
     * @property error error description
     */
    data class UnknownException(

        val error: String

    ) : EdxError()

    /**
     * Validation exception
     *
     * @property error error description
     */
    class ValidationException(

        val error: String

    ) : EdxError()
}

// Stand-in for the Braze SDK's internal RequestUtils, with only what BrazeComponentManager uses.
package com.braze.requests.util

import android.content.Context

class RequestUtils(context: Context)

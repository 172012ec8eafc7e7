// Stand-in support (not app code): reads the defaults the stand-ins take from the app's
// assets/config/rg_config.json, so that they listen where the app looks for them.
package org.galralix.stubs

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.URI

internal object StandInConfig {

    private const val CONFIG_FILE = "src/main/assets/config/rg_config.json"

    private val config: JsonObject by lazy {
        JsonParser.parseString(File(CONFIG_FILE).readText()).asJsonObject
    }

    fun string(key: String): String = config.get(key)?.asString.orEmpty()

    /** The port of the URL that [key] holds, e.g. 8702 for "http://127.0.0.1:8702/". */
    fun port(key: String): Int = URI(string(key)).port

    /** The port from the first argument, else from the URL under [key]. */
    fun portFrom(args: Array<String>, key: String): Int = args.firstOrNull()?.toInt() ?: port(key)
}

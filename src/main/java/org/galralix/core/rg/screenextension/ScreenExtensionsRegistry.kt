package org.galralix.core.rg.screenextension

/**
 * Registry globale di ScreenExtension.
 *
 * Storage:
 * - [uiExtensions]: screen → List<ScreenExtension>
 * - [actionHooks]: "screen::key" → List<suspend (context) -> Boolean>
 */
object ScreenExtensionsRegistry {
    private val uiExtensions = mutableMapOf<String, MutableList<ScreenExtension>>()
    private val actionHooks = mutableMapOf<String, MutableList<suspend (Map<String, Any>) -> Boolean>>()

    /**
     * Registra un extension UI per un hook specifico in una schermata.
     *
     * @param screen Nome logico della schermata.
     * @param extension La ScreenExtension da registrare.
     */
    fun registerUiExtension(screen: String, extension: ScreenExtension) {
        // Duplicates are not checked, so registering the same extension twice returns it twice.
        uiExtensions.getOrPut(screen) { mutableListOf() }.add(extension)
    }

    /**
     * Recupera gli extension registrati per un hook specifico in una schermata.
     *
     * @param screen Nome logico della schermata.
     * @param hook Il ScreenHook da cercare.
     * @return Lista di ScreenExtension ordinati per priority (decrescente).
     */
    fun getUiExtensions(screen: String, hook: ScreenHook): List<ScreenExtension> {
        // An unknown screen gives an empty list. sortedByDescending is stable, so extensions with
        // equal priority keep their registration order.
        return (uiExtensions[screen] ?: emptyList())
            .filter { it.hook == hook }
            .sortedByDescending { it.priority }
    }

    /**
     * Registra un'azione named.
     *
     * @param screen Nome logico della schermata.
     * @param key    Chiave dell'azione.
     * @param action Suspend lambda da eseguire.
     */
    fun registerAction(screen: String, key: String, action: suspend (Map<String, Any>) -> Boolean) {
        // Screen and key are joined with "::", so screen "a::b" with key "c" and screen "a" with
        // key "b::c" share one entry.
        val mapKey = "$screen::$key"
        actionHooks.getOrPut(mapKey) { mutableListOf() }.add(action)
    }

    /**
     * Esegue tutti i hook registrati per una data chiave con un contesto vuoto.
     */
    suspend fun executeActions(screen: String, key: String): Boolean {
        return executeActions(screen, key, emptyMap())
    }

    /**
     * Esegue tutti i hook registrati per una data chiave.
     *
     * @param screen  Nome logico della schermata.
     * @param key     Chiave dell'azione.
     * @param context Contesto da passare ai hook.
     * @return true se TUTTI i hook hanno retto, false se almeno uno ha fallito.
     */
    suspend fun executeActions(screen: String, key: String, context: Map<String, Any>): Boolean {
        val mapKey = "$screen::$key"
        val hooks = actionHooks[mapKey] ?: emptyList()
        // Hooks run one at a time in registration order, and the first false returns at once, so
        // later hooks never run. With no hooks registered, the result is true.
        for (hook in hooks) {
            if (!hook(context)) return false
        }
        return true
    }

    /**
     * Pulisce tutti i registri.
     */
    fun clear() {
        uiExtensions.clear()
        actionHooks.clear()
    }
}

/*
 * Checks the ScreenExtensionsRegistry object. UI extensions are filtered by screen and hook and
 * come highest priority first, with equal priorities keeping their registration order. Actions for
 * a screen and event run in registration order until one returns false. The registry outlives each
 * test, so it is cleared afterwards.
 */
package org.galralix.core.rg.screenextension

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ScreenExtensionsRegistryTest {

    @After
    fun clear() = ScreenExtensionsRegistry.clear()

    /**
     * The content lambda is the same for every extension here, since the tests only check
     * filtering and order.
     */
    private fun extension(hook: ScreenHook, priority: Int) =
        ScreenExtension(hook = hook, priority = priority, content = { true })

    @Test
    fun extensionsOfOneHookComeInPriorityOrderAndEqualPrioritiesKeepTheirOrder() {
        val low = extension(ScreenHook.CUSTOM, 1)
        val firstHigh = extension(ScreenHook.CUSTOM, 5)
        val otherHook = extension(ScreenHook.HEADER, 9)
        val secondHigh = extension(ScreenHook.CUSTOM, 5)
        listOf(low, firstHigh, otherHook, secondHigh).forEach {
            ScreenExtensionsRegistry.registerUiExtension("settings", it)
        }

        val found = ScreenExtensionsRegistry.getUiExtensions("settings", ScreenHook.CUSTOM)

        assertEquals(3, found.size)
        // === checks identity, telling apart the two priority-5 extensions that were built from
        // equal arguments.
        assertTrue(found[0] === firstHigh && found[1] === secondHigh && found[2] === low)
        // A screen with nothing registered gives an empty list.
        assertTrue(ScreenExtensionsRegistry.getUiExtensions("login", ScreenHook.CUSTOM).isEmpty())
    }

    @Test
    fun actionsRunInOrderAndStopAtTheFirstFalse() = runBlocking {
        val ran = mutableListOf<String>()
        ScreenExtensionsRegistry.registerAction("course_container", "completion_set") { ran += "first:${it["id"]}"; true }
        ScreenExtensionsRegistry.registerAction("course_container", "completion_set") { ran += "second"; false }
        ScreenExtensionsRegistry.registerAction("course_container", "completion_set") { ran += "third"; true }

        // The parameter map reaches each action, which is how the first one records "c1".
        val result = ScreenExtensionsRegistry.executeActions("course_container", "completion_set", mapOf("id" to "c1"))

        assertFalse(result)
        // The third action never ran, because the second returned false.
        assertEquals(listOf("first:c1", "second"), ran)
        // With no actions registered for the event, the result is true.
        assertTrue(ScreenExtensionsRegistry.executeActions("course_container", "unknown"))
    }
}

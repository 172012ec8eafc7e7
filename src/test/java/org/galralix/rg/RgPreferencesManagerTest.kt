/*
 * Checks that RgPreferencesManager starts from its defaults and that values written through one
 * instance are read back by a new instance on the same context. This shows the values are kept
 * outside the object rather than in its fields.
 */
package org.galralix.rg

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.galralix.rg.data.storage.RgPreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RgPreferencesManagerTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun defaultsThenStoredValuesKeptAcrossInstances() {
        val first = RgPreferencesManager(context)
        assertTrue(first.isMotivationalRemindersEnabled)
        assertFalse(first.isMotivationalPauseOnWeekendsEnabled)
        assertNull(first.activeCampaignCourseId)
        assertEquals(0L, first.lastMotivationalPushAtMs)

        first.isMotivationalRemindersEnabled = false
        first.isMotivationalPauseOnWeekendsEnabled = true
        first.activeCampaignCourseId = "course-1"
        first.lastMotivationalPushAtMs = 42L

        // A second instance reading the written values proves they were stored, not just cached in
        // the first object.
        val second = RgPreferencesManager(context)
        assertFalse(second.isMotivationalRemindersEnabled)
        assertTrue(second.isMotivationalPauseOnWeekendsEnabled)
        assertEquals("course-1", second.activeCampaignCourseId)
        assertEquals(42L, second.lastMotivationalPushAtMs)

        // Setting null clears the stored course id, since a third, fresh instance reads null and
        // not the old value.
        second.activeCampaignCourseId = null
        assertNull(RgPreferencesManager(context).activeCampaignCourseId)
    }
}

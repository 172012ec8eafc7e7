/*
 * UI feature flags for an LMS; each one is enabled unless set to false.
 */
package org.galralix.rg.features.lmsselection.data

data class LmsUIComponents(
    val courseUnitProgressEnabled: Boolean = true,
    val courseDropdownNavigationEnabled: Boolean = true,
    val preLoginExperienceEnabled: Boolean = true
)

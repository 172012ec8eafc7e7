/*
 * Learner stage that SmartPushManager derives from progress and completion data for each campaign.
 */
package org.galralix.rg.features.smartpush

enum class Journey {
    NEW_STUDENT,
    ACTIVE_LEARNER,
    EXPERIENCED
}

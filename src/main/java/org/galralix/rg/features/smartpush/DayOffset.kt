/*
 * The four campaign steps; SmartPushManager maps each one to a single start time.
 */
package org.galralix.rg.features.smartpush

enum class DayOffset {
    D1,
    D3,
    D7,
    D14
}

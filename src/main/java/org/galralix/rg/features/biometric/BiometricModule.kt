/*
 * Registers one shared BiometricService in Koin, built from three injected dependencies.
 */
package org.galralix.rg.features.biometric

import org.koin.dsl.module

val biometricModule = module {
    single<BiometricService> { BiometricServiceImpl(get(), get(), get()) }
}

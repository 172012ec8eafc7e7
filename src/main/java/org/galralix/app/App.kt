/*
 * Starts Koin once per process with the application context and both the app's and the rg code's
 * modules, and hands WorkManager a default configuration whenever it asks.
 */
package org.galralix.app

import android.app.Application
import androidx.work.Configuration
import org.galralix.rg.rgModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

open class App : Application(), Configuration.Provider {

    /**
     * WorkManager starts on its first use with this configuration.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@App)
            modules(appModule, rgModule)
        }
    }
}

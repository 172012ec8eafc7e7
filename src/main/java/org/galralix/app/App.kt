package org.galralix.app

import android.app.Application
import org.galralix.rg.rgModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@App)
            modules(appModule, rgModule)
        }
    }
}

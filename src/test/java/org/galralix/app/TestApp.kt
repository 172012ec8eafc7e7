package org.galralix.app

import java.lang.reflect.Method
import org.galralix.core.rg.screenextension.ScreenExtensionsRegistry
import org.koin.core.context.stopKoin
import org.robolectric.TestLifecycleApplication

/**
 * Robolectric runs each test in this subclass of the app, so that every test starts the app anew.
 */
class TestApp : App(), TestLifecycleApplication {
    override fun beforeTest(method: Method) = Unit

    override fun prepareTest(test: Any) = Unit

    override fun afterTest(method: Method) {
        stopKoin()
        ScreenExtensionsRegistry.clear()
    }
}

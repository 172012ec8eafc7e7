package org.galralix.app

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import java.lang.reflect.Method
import java.time.Duration
import org.galralix.core.rg.screenextension.ScreenExtensionsRegistry
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycleApplication
import org.robolectric.shadows.ShadowChoreographer

/**
 * Robolectric runs each test in this subclass of the app, so that every test starts the app anew.
 */
class TestApp : App(), TestLifecycleApplication {

    private val activities = mutableListOf<Activity>()

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activities += activity
            }
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }

    override fun beforeTest(method: Method) = Unit

    override fun prepareTest(test: Any) = Unit

    override fun afterTest(method: Method) {
        // The windows' content goes with its last frames, so that Compose leaves no frame pending
        // for the next test.
        activities.forEach { (it.window.decorView as ViewGroup).removeAllViews() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        stopKoin()
        ScreenExtensionsRegistry.clear()
        // A test may pause the frames or change their pace; the next one starts with the defaults.
        ShadowChoreographer.reset()
    }
}

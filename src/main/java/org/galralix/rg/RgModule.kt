/*
 * Builds the Koin module for this app flavor: it binds config, preferences, smart-push and
 * view-model dependencies, then pulls in the biometric, AI-assist and LMS-selection modules. An
 * eager singleton reads RgConfig once at startup. It sets a global offline flag, turns the
 * progress widget component on or off, and registers screen extensions and actions only for the
 * features the config enables.
 */
package org.galralix.rg

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.ui.res.stringResource
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import org.galralix.core.domain.model.Block
import org.galralix.core.rg.screenextension.ScreenExtension
import org.galralix.core.rg.screenextension.ScreenExtensionsRegistry
import org.galralix.core.rg.screenextension.ScreenHook
import org.galralix.foundation.system.ResourceManager
import org.galralix.rg.data.storage.RgPreferences
import org.galralix.rg.data.storage.RgPreferencesManager
import org.galralix.rg.features.aiassist.aiAssistModule
import org.galralix.rg.features.aiassist.integration.registerAIAssistExtensions
import org.galralix.rg.features.biometric.biometricModule
import org.galralix.rg.features.lmsselection.LmsSelectionSection
import org.galralix.rg.features.smartpush.SmartPushKeys
import org.galralix.rg.features.smartpush.SmartPushManager
import org.galralix.rg.features.smartpush.SmartPushScheduler
import org.galralix.rg.features.smartpush.SmartPushSchedulerApi
import org.galralix.rg.features.widget.CourseProgressWidget
import org.galralix.rg.presentation.notifications.NotificationsSettingsViewModel

val rgModule: Module = module {

    single { RgConfig(get()) }

    single<RgPreferences> { RgPreferencesManager(get()) }

    single { SmartPushScheduler(get()) }

    // Resolves to the same SmartPushScheduler singleton, so code asking for the interface shares
    // one instance with code asking for the concrete class.
    single<SmartPushSchedulerApi> { get<SmartPushScheduler>() }

    single {
        SmartPushManager(
            get(),
            get(),
            get(),
        )
    }

    viewModel {
        NotificationsSettingsViewModel(get(), get())
    }

    includes(biometricModule)
    includes(aiAssistModule)
    includes(org.galralix.rg.features.lmsselection.lmsSelectionModule)

    // Applies config-driven setup and registers screen extensions at startup
    single(createdAtStart = true) {
        // Because this singleton is created at start, it runs when Koin starts and needs a Context
        // already registered in the graph.
        val context = get<Context>()
        val rgConfig = get<RgConfig>()

        // Sets a global static flag from config on each start, so code reading it afterwards sees
        // the configured value.
        Block.isLocalOfflineEnabled = rgConfig.isLocalOfflineEnabled()
        updateWidgetComponentState(context, rgConfig.isWidgetsEnabled())

        if (rgConfig.isLmsSelectionEnabled()) {
            // Registers login content before the form; if the caller's map lacks either key, it
            // renders with an empty site name and a click handler that does nothing.
            ScreenExtensionsRegistry.registerUiExtension(
                screen = "login",
                extension = ScreenExtension(
                    hook = ScreenHook.BEFORE_FORM,
                    priority = 1,
                    content = { context ->
                        val selectedSite = context["selectedSite"] as? String ?: ""
                        val onChangeClick = context["onChangeClick"] as? (() -> Unit) ?: {}

                        LmsSelectionSection(selectedSite, onChangeClick)
                        true
                    }
                )
            )
        }

        if (rgConfig.isSmartPushEnabled()) {
            // The settings hook writes its outputs, a localized "text" and an "onClick" handler,
            // back into the same map so the caller can read them after the lambda returns.
            ScreenExtensionsRegistry.registerUiExtension(
                screen = "settings",
                extension = ScreenExtension(
                    hook = ScreenHook.CUSTOM,
                    priority = 1,
                    content = { ctx ->
                        val onClick = ctx["onNotificationsSettingsClick"] as? (() -> Unit) ?: {}
                        (ctx as MutableMap<String, Any>)["text"] = stringResource(R.string.rg_notifications_title)
                        ctx["onClick"] = onClick
                        true
                    }
                )
            )
            // The manager is resolved with get() each time the action fires, not when it is
            // registered.
            ScreenExtensionsRegistry.registerAction(
                screen = SmartPushKeys.SCREEN_COURSE_CONTAINER,
                key = SmartPushKeys.ACTION_KEY_COMPLETION_SET,
                action = { context ->
                    get<SmartPushManager>().onCourseCompletionSet(context)
                    true
                }
            )
        }

        if (rgConfig.isAIAssistEnabled()) {
            registerAIAssistExtensions(rgConfig)
        }
    }
}

/**
 * Turns the widget component on or off on every start, so a config change takes effect on the next
 * launch; DONT_KILL_APP keeps the running process alive.
 */
private fun updateWidgetComponentState(context: Context, enabled: Boolean) {
    val component = ComponentName(context, CourseProgressWidget::class.java)
    val packageManager = context.packageManager
    val newState = if (enabled) {
        PackageManager.COMPONENT_ENABLED_STATE_ENABLED
    } else {
        PackageManager.COMPONENT_ENABLED_STATE_DISABLED
    }

    packageManager.setComponentEnabledSetting(
        component,
        newState,
        PackageManager.DONT_KILL_APP
    )
}

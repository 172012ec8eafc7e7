/*
 * Declares the Koin bindings for LMS selection. These are a Retrofit client for the registry (base
 * URL from RgConfig), the directory service built on it, a Room history database with its DAO and
 * store, an overrides store, the selection coordinator, and two view models. Every binding except
 * the view models is a single, so the API, database and stores are built once and shared. The view
 * models get a new instance for each owner.
 */
package org.galralix.rg.features.lmsselection

import androidx.room.Room
import org.galralix.rg.RgConfig
import org.galralix.rg.features.lmsselection.data.LmsDirectoryService
import org.galralix.rg.features.lmsselection.data.LmsHistoryDatabase
import org.galralix.rg.features.lmsselection.data.LmsHistoryStore
import org.galralix.rg.features.lmsselection.data.LmsHistoryStoreProtocol
import org.galralix.rg.features.lmsselection.data.LmsOverridesStore
import org.galralix.rg.features.lmsselection.data.LmsOverridesStoreProtocol
import org.galralix.rg.features.lmsselection.data.LmsRegistryApi
import org.galralix.rg.features.lmsselection.data.LmsRegistryService
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val lmsSelectionModule = module {
    // LMS registry Retrofit API with a Gson converter
    single {
        // The base URL is read once, when this single is first resolved. Retrofit rejects a base
        // URL whose path does not end in a slash.
        Retrofit.Builder()
            .baseUrl(get<RgConfig>().getLmsRegistryBaseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(LmsRegistryApi::class.java)
    }

    single<LmsDirectoryService> { LmsRegistryService(get(), get()) }

    single {
        // Here get() resolves the Android Context that Room needs to place the database file.
        Room.databaseBuilder(get(), LmsHistoryDatabase::class.java, "lms_history.db").build()
    }

    // The DAO comes from the single database instance, so it is built once as well.
    single { get<LmsHistoryDatabase>().lmsHistoryDao() }

    single<LmsHistoryStoreProtocol> { LmsHistoryStore(get()) }

    single<LmsOverridesStoreProtocol> { LmsOverridesStore(get()) }

    // get() resolves the history store, the overrides store, CorePreferences and the app's
    // LmsNavigationCallback.
    single<LmsSelectionCoordinating> { LmsSelectionCoordinator(get(), get(), get(), get()) }

    viewModel { LmsDirectoryViewModel(get(), get(), get(), get()) }

    // The two get() calls resolve a ResourceManager and CorePreferences, in that order.
    viewModel { SiteSelectionViewModel(get(), get()) }
}

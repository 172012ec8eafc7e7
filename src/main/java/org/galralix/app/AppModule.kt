/*
 * Declares the app's Koin bindings. Shared helpers are built from the application context. One
 * Room database is built, and each of its DAOs is exposed as its own singleton. The course router
 * and the LMS navigation are bound to the interfaces that rg code resolves them by. Two view
 * models are also declared.
 */
package org.galralix.app

import android.webkit.CookieManager
import androidx.room.Room
import org.galralix.app.room.AppDatabase
import org.galralix.core.config.Config
import org.galralix.core.data.storage.CorePreferences
import org.galralix.core.domain.interactor.CourseInteractor
import org.galralix.core.system.connection.NetworkConnection
import org.galralix.course.presentation.CourseRouter
import org.galralix.course.presentation.unit.container.CourseUnitContainerViewModel
import org.galralix.discovery.presentation.program.ProgramViewModel
import org.galralix.foundation.system.ResourceManager
import org.galralix.foundation.utils.FileUtil
import org.galralix.rg.features.lmsselection.LmsNavigationCallback
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * What the app gives the rg code through Koin.
 */
val appModule = module {
    single { Config(get()) }
    single { CorePreferences(get()) }
    single { ResourceManager(get()) }
    single { NetworkConnection(get()) }
    single { FileUtil(get()) }

    // Built once; every DAO below comes from this same instance, so they all share one database
    // connection and schema.
    single { Room.databaseBuilder(get(), AppDatabase::class.java, AppDatabase.DATABASE_NAME).build() }
    single { get<AppDatabase>().discoveryDao() }
    single { get<AppDatabase>().courseDao() }
    single { get<AppDatabase>().dashboardDao() }
    single { get<AppDatabase>().downloadDao() }
    single { get<AppDatabase>().datesDao() }
    single { get<AppDatabase>().calendarDao() }

    single { CourseInteractor(get()) }
    single<CourseRouter> { AppRouter() }
    // The caller passes the course id as a parameter when it requests this view model; the
    // container supplies the rest.
    viewModel { (courseId: String) -> CourseUnitContainerViewModel(courseId, get()) }
    single { LmsNavigation() }
    // Resolves to the same LmsNavigation singleton, so whatever the rg code sends through the
    // callback lands in the object the app holds.
    single<LmsNavigationCallback> { get<LmsNavigation>() }
    viewModel { ProgramViewModel(CookieManager.getInstance()) }
}

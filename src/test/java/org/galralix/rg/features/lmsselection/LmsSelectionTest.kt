/*
 * Drives LMS selection against a local registry server on a free port, with the app's
 * LmsRegistryApi replaced in Koin to point at it. Tests go through the directory fragment,
 * LmsDirectoryViewModel, SiteSelectionViewModel and the login section. They check what is left in
 * CorePreferences, the overrides and history stores, the navigation destination, and the global
 * accent colour and branding. Network state is faked through shadowed ConnectivityManager
 * capabilities, and tearDown undoes every global change in a fixed order so the next test starts
 * clean.
 */
package org.galralix.rg.features.lmsselection

import android.app.Activity
import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import coil.Coil
import coil.ImageLoader
import coil.decode.DataSource
import coil.intercept.Interceptor
import coil.request.ImageResult
import coil.request.SuccessResult
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.galralix.app.LmsNavigation
import org.galralix.core.data.storage.CorePreferences
import org.galralix.core.ui.theme.GalraLixTheme
import org.galralix.core.ui.theme.LmsAccentColor
import org.galralix.core.ui.theme.LmsBranding
import org.galralix.core.ui.theme.compose.LogistrationLogoView
import org.galralix.rg.R
import org.galralix.rg.features.lmsselection.data.LmsApi
import org.galralix.rg.features.lmsselection.data.LmsDetail
import org.galralix.rg.features.lmsselection.data.LmsFeatureFlags
import org.galralix.rg.features.lmsselection.data.LmsHistoryDatabase
import org.galralix.rg.features.lmsselection.data.LmsHistoryStoreProtocol
import org.galralix.rg.features.lmsselection.data.LmsOverridesStoreProtocol
import org.galralix.rg.features.lmsselection.data.LmsRegistryApi
import org.galralix.stubs.LmsRegistryServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.galralix.app.ScreenReader
import org.galralix.app.ScreenReader.click
import org.galralix.app.ScreenReader.idle
import org.galralix.app.ScreenReader.nodes
import org.galralix.app.ScreenReader.waitFor
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class LmsSelectionTest {

    private val context: Application = RuntimeEnvironment.getApplication()
    private lateinit var registry: HttpServer
    private lateinit var koin: Koin
    /**
     * Every launched activity, so tearDown can destroy all of them.
     */
    private val activities = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, which is read back from registry.address.
        registry = LmsRegistryServer.start(port = 0)
        val registryUrl = "http://127.0.0.1:${registry.address.port}/"
        koin = GlobalContext.get()
        // The stand-in listens on a free port here, not on the one rg_config.json names.
        koin.loadModules(
            listOf(
                module {
                    // Only the registry client is replaced; every other definition stays as the
                    // app's start registered it.
                    single<LmsRegistryApi> {
                        Retrofit.Builder().baseUrl(registryUrl).addConverterFactory(GsonConverterFactory.create())
                            .build().create(LmsRegistryApi::class.java)
                    }
                },
            ),
            allowOverride = true,
        )
        // Each test starts online; setOnline(false) is what makes the directory report Offline.
        setOnline(true)
    }

    @After
    fun tearDown() {
        // Compose's frame dispatcher outlives the test: the windows go and their last frames run, so
        // that no frame is left pending for the next test.
        activities.forEach { it.pause().stop().destroy() }
        idle()
        // The database is closed while Koin can still resolve it, before stopKoin drops the
        // container.
        koin.get<LmsHistoryDatabase>().close()
        stopKoin()
        registry.stop(0)
        // A theme applied or an image loader set by one test is reset here so the next test does
        // not see it.
        LmsThemeApplier.reset()
        Coil.reset()
    }

    @Test
    fun landingFindsSearchesAndChoosesThenRestartsTheActivity() {
        // The directory is hosted in a FragmentActivity and committed with commitNow, so its views
        // exist before the first click.
        val activity = launch(FragmentActivity::class.java)
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, LmsDirectoryFragment.newInstance())
            .commitNow()
        val root = activity.window.decorView

        click(root, "Find your LMS")
        // The search field appears only after the landing button is pressed.
        waitFor { nodes(root).any { it.config.contains(SemanticsActions.SetText) } }
        nodes(root).first { it.config.contains(SemanticsActions.SetText) }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("northwind"))
        // Choosing a result applies the selection; the activity then finishes and starts another,
        // which the wait and the started intent show.
        click(root, "Northwind University Online")
        waitFor { activity.isFinishing }

        assertNotNull(shadowOf(activity).nextStartedActivity)
        // The selection stores the chosen base URL, the title in the overrides store, a pinned
        // history entry and the record's two accent colours, and it sends the app on to Discovery.
        assertEquals("https://learn.northwind.example", koin.get<CorePreferences>().selectedBaseUrl)
        assertEquals("Northwind University Online", koin.get<LmsOverridesStoreProtocol>().currentSelection()?.title)
        assertEquals("northwind", runBlocking { koin.get<LmsHistoryStoreProtocol>().pinnedItem() }?.id)
        assertEquals(Color(0xFF1E6B52), LmsAccentColor.light)
        assertEquals(Color(0xFF2F9E78), LmsAccentColor.dark)
        assertEquals(LmsPostSelectionDestination.Discovery, koin.get<LmsNavigation>().destination)

        // The restarted directory applies the saved theme again.
        LmsThemeApplier.reset()
        koin.get<LmsDirectoryViewModel>()
        assertEquals(Color(0xFF1E6B52), LmsAccentColor.light)
    }

    @Test
    fun searchGivesResultsEmptyOfflineAndError() {
        val viewModel = koin.get<LmsDirectoryViewModel>()
        // Each change of search text starts a new search; the state ends as Results, Empty,
        // Offline or Error depending on the outcome.
        viewModel.onSearchTextChanged("harbor")
        waitFor { viewModel.uiState.value.viewState == LmsDirectoryViewState.Results }
        assertEquals(listOf("Harbor Tech Academy"), viewModel.uiState.value.results.map { it.title })

        viewModel.onSearchTextChanged("no such school")
        waitFor { viewModel.uiState.value.viewState == LmsDirectoryViewState.Empty }

        // With the server still up, the Offline state can only come from the shadowed
        // capabilities.
        setOnline(false)
        viewModel.onSearchTextChanged("harbor")
        waitFor { viewModel.uiState.value.viewState == LmsDirectoryViewState.Offline }

        setOnline(true)
        // Online but with the server stopped, the search fails and the state becomes an Error.
        registry.stop(0)
        viewModel.onSearchTextChanged("harbor")
        waitFor { viewModel.uiState.value.viewState is LmsDirectoryViewState.Error }
    }

    @Test
    fun aCharacterTypedAsASearchAnswersLeavesTheNewSearchShowing() {
        val viewModel = koin.get<LmsDirectoryViewModel>()
        viewModel.onSearchTextChanged("harb")
        // The wait ends and the request goes out; its answer reaches the main thread's queue just as
        // the next character is typed.
        repeat(6) { idle() }
        val mainLooper = shadowOf(Looper.getMainLooper())
        // Waits up to 500 rounds of 10 ms for the HTTP answer to post work to the main looper;
        // once work is queued, the remaining rounds do nothing.
        repeat(500) { if (mainLooper.isIdle) Thread.sleep(10) }
        // The next character arrives while the answer for harb is still queued. After it is
        // handled the state must still be Searching, so the answer for harb does not show as
        // results for harbo.
        viewModel.onSearchTextChanged("harbo")
        idle()

        assertEquals(LmsDirectoryViewState.Searching, viewModel.uiState.value.viewState)
        // The harbo search itself still ends in Results.
        waitFor { viewModel.uiState.value.viewState == LmsDirectoryViewState.Results }
    }

    @Test
    fun choosingAnotherLmsUnpinsThePreviousAndHistoryFallsBackToTheStoredCopy() {
        val history = koin.get<LmsHistoryStoreProtocol>()
        choose("northwind")
        // The second choice leads to Login instead of Discovery and moves the pin to the new LMS.
        choose("harbor")

        assertEquals(LmsPostSelectionDestination.Login, koin.get<LmsNavigation>().destination)
        assertEquals("harbor-tech", runBlocking { history.pinnedItem() }?.id)
        // The earlier choice stays in history unpinned, and the pinned entry is not listed by
        // fetchHistory.
        assertEquals(listOf("northwind"), runBlocking { history.fetchHistory() }.map { it.id })

        // With the registry down, choosing from history must fall back to the copy stored with the
        // entry.
        registry.stop(0)
        val viewModel = koin.get<LmsDirectoryViewModel>()
        // A new view model with an empty search shows the history list.
        waitFor { viewModel.uiState.value.viewState == LmsDirectoryViewState.History }
        viewModel.selectHistoryItem(viewModel.uiState.value.history.single())
        waitFor { viewModel.selectionApplied.value }

        assertEquals("https://learn.northwind.example", koin.get<CorePreferences>().selectedBaseUrl)
        assertEquals("northwind", runBlocking { history.pinnedItem() }?.id)
    }

    @Test
    fun historyListsAtMostTenEntriesAndClears() {
        val history = koin.get<LmsHistoryStoreProtocol>()
        // Twelve unpinned entries are saved, but the directory lists only 10 of them.
        runBlocking { repeat(12) { history.save(detail("lms-$it"), null, pinned = false) } }

        val viewModel = koin.get<LmsDirectoryViewModel>()
        waitFor { viewModel.uiState.value.viewState == LmsDirectoryViewState.History }
        assertEquals(10, viewModel.uiState.value.history.size)

        viewModel.clearHistory()
        // After clearing there is nothing to show, so the state drops to Idle and the store itself
        // is empty.
        waitFor { viewModel.uiState.value.viewState == LmsDirectoryViewState.Idle }
        assertTrue(runBlocking { history.fetchHistory() }.isEmpty())
    }

    @Test
    fun scannedQrCodeFillsTheSearchAndAnUnreadableCodeIsRefused() {
        val size = 240
        val matrix = QRCodeWriter().encode("https://courses.harbortech.example/login", BarcodeFormat.QR_CODE, size, size)
        // Builds a frame of one byte per pixel, row by row: index i is column i % size of row i /
        // size, so with size 240 index 241 is column 1 of row 1. Dark modules become 0, and light
        // ones become -1, which is 255 as an unsigned byte.
        val frame = ByteArray(size * size) { if (matrix[it % size, it / size]) 0 else -1 }
        val viewModel = koin.get<LmsDirectoryViewModel>()

        // The decoded URL is accepted, and only its host goes into the search text, with the
        // directory shown and a search run.
        assertTrue(viewModel.handleScannedURL(decodeQrCode(frame, size, size, size)!!))
        assertEquals("courses.harbortech.example", viewModel.uiState.value.searchText)
        assertTrue(viewModel.uiState.value.showDirectory)
        waitFor { viewModel.uiState.value.viewState == LmsDirectoryViewState.Results }
        assertEquals(listOf("harbor-tech"), viewModel.uiState.value.results.map { it.id })

        // A frame that is light everywhere holds no code, so decoding returns null.
        assertNull(decodeQrCode(ByteArray(size * size) { -1 }, size, size, size))
        val before = viewModel.uiState.value
        // Text that is not a URL is refused and leaves the state exactly as it was.
        assertFalse(viewModel.handleScannedURL("not a url"))
        assertEquals(before, viewModel.uiState.value)
    }

    @Test
    fun siteSelectionRejectsAnInvalidUrlAndSavesAValidOne() {
        val viewModel = koin.get<SiteSelectionViewModel>()
        // Input that is not a URL gets the invalid-URL message with no wait, so it is rejected
        // before any request.
        viewModel.onInputChanged("not a site")
        viewModel.onSubmit()
        assertEquals(context.getString(R.string.rg_error_invalid_platform_url), viewModel.uiState.value.errorMessage)

        // The registry server answers as the site, so the check succeeds and the URL is saved
        // exactly as typed, with no trailing slash.
        val site = "http://127.0.0.1:${registry.address.port}"
        viewModel.onInputChanged(site)
        viewModel.onSubmit()
        waitFor { !viewModel.uiState.value.isLoading }
        assertEquals(
            SiteSelectionViewModel.SiteSelectionAction.Success,
            runBlocking { withTimeout(1_000) { viewModel.actions.first() } }
        )
        assertEquals(site, koin.get<CorePreferences>().selectedBaseUrl)

        registry.stop(0)
        // Submitting the same input again after the server stops gives the unable-to-confirm
        // message.
        viewModel.onSubmit()
        waitFor { !viewModel.uiState.value.isLoading }
        assertEquals(context.getString(R.string.rg_error_unable_confirm_url), viewModel.uiState.value.errorMessage)
    }

    @Test
    fun loginSectionShowsTheChosenSiteAndCallsChange() {
        choose("harbor")
        val site = koin.get<LmsOverridesStoreProtocol>().currentSelection()!!.title
        var changes = 0
        val activity = launch(ComponentActivity::class.java)
        // LmsSelectionSection receives the chosen title and a change callback; its button is found
        // by test tag and clicked exactly once.
        activity.setContent { GalraLixTheme { LmsSelectionSection(site) { changes++ } } }
        val root = activity.window.decorView

        waitFor { "Harbor Tech Academy" in ScreenReader.texts(root) }
        nodes(root).first { it.config.getOrNull(SemanticsProperties.TestTag) == "change_lms_button" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, changes)
    }

    @Test
    fun logoViewShowsTheAppLogoBeforeAChoiceAndTheLmsLogoAfter() {
        val requested = mutableListOf<Any>()
        // Every image request Coil receives is recorded and answered with a red drawable, so no
        // network is used.
        Coil.setImageLoader(ImageLoader.Builder(context).components {
            add(object : Interceptor {
                override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
                    requested += chain.request.data
                    return SuccessResult(ColorDrawable(android.graphics.Color.RED), chain.request, DataSource.MEMORY)
                }
            })
        }.build())
        val activity = launch(ComponentActivity::class.java)

        val root = activity.window.decorView
        activity.setContent { GalraLixTheme { LogistrationLogoView() } }
        // nodes forces a layout pass before idling, so the logo view has composed before the
        // check.
        nodes(root)
        idle()
        // Before any choice the view asks Coil for nothing, so the logo shown then is not loaded
        // through Coil.
        assertTrue(requested.isEmpty())

        val logo = "https://lms.example/logo.png"
        // applySelection sets LmsBranding.logoUrl from the record; after recomposing, the view
        // asks Coil for exactly that URL.
        runBlocking { koin.get<LmsSelectionCoordinating>().applySelection(detail("lms", logo), "{}", false) }
        assertEquals(logo, LmsBranding.logoUrl)
        activity.setContent { GalraLixTheme { LogistrationLogoView() } }
        waitFor { nodes(root).isNotEmpty() && requested.isNotEmpty() }
        assertEquals(listOf<Any>(logo), requested)
    }

    /**
     * Searches, picks the first result and waits until the selection has been applied.
     */
    private fun choose(query: String) {
        val viewModel = koin.get<LmsDirectoryViewModel>()
        viewModel.onSearchTextChanged(query)
        waitFor { viewModel.uiState.value.viewState == LmsDirectoryViewState.Results }
        viewModel.selectResult(viewModel.uiState.value.results.first())
        waitFor { viewModel.selectionApplied.value }
    }

    private fun detail(id: String, logo: String = "") = LmsDetail(
        id = id,
        title = "LMS $id",
        description = "",
        api = LmsApi("https://$id.example", "", ""),
        featureFlags = LmsFeatureFlags(preLoginDiscovery = false),
        accentColorHex = null,
        shortDescription = "",
        baseURL = "https://$id.example",
        logoURL = logo,
    )

    /**
     * Builds and starts the activity, keeping its controller so tearDown can destroy it.
     */
    private fun <T : Activity> launch(type: Class<T>): T =
        Robolectric.buildActivity(type).setup().also { activities += it }.get()

    /**
     * Online gives the active network a capability set containing internet; offline gives it null
     * capabilities.
     */
    private fun setOnline(online: Boolean) {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = if (online) {
            ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            }
        } else {
            null
        }
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
    }
}

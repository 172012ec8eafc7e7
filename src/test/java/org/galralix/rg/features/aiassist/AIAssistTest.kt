/*
 * Drives the AI assist feature end to end under Robolectric. Local servers are started on the
 * ports named by the app config, and Koin definitions can be overridden per test. Unit screens are
 * composed from the OVERLAY extensions registered for a unit key. Tests click through the merged
 * semantics tree, read results from view models or the content store, and wait with a bounded
 * looper pump that also moves the fake clock. Each test calls startApp first, and tearDown closes
 * the servers and destroys every shown screen before running their pending frames.
 */
package org.galralix.rg.features.aiassist

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.gson.Gson
import java.io.Closeable
import java.net.URI
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okio.Buffer
import org.galralix.core.rg.screenextension.ScreenExtensionsRegistry
import org.galralix.core.rg.screenextension.ScreenHook
import org.galralix.core.ui.theme.GalraLixTheme
import org.galralix.rg.RgConfig
import org.galralix.rg.features.aiassist.data.api.EncryptionInterceptor
import org.galralix.rg.features.aiassist.data.crypto.ApiCryptoService
import org.galralix.rg.features.aiassist.data.model.AIRequest
import org.galralix.rg.features.aiassist.data.storage.AIContentStore
import org.galralix.rg.features.aiassist.domain.manager.AIAssistChatManager
import org.galralix.rg.features.aiassist.domain.manager.AIAssistManager
import org.galralix.rg.features.aiassist.domain.model.chat.ChatRole
import org.galralix.rg.features.aiassist.domain.model.AIRequestType
import org.galralix.rg.features.aiassist.integration.HTML_UNIT_KEY
import org.galralix.rg.features.aiassist.integration.YOUTUBE_UNIT_KEY
import org.galralix.rg.features.aiassist.presentation.viewmodel.AIAssistChatViewModel
import org.galralix.rg.features.aiassist.presentation.viewmodel.AIAssistState
import org.galralix.rg.features.aiassist.presentation.viewmodel.AIAssistViewModel
import org.galralix.stubs.AiAssistStub
import org.galralix.stubs.TranscriptStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSystemClock

/**
 * The AI assist feature as the app joins it: the stand-ins listen where rg_config.json points, the
 * app's start has registered the extensions, and a unit screen composes its OVERLAY extensions
 * with the unit's context.
 */
@RunWith(RobolectricTestRunner::class)
class AIAssistTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Servers opened by startApp or by a test; tearDown closes each one. A test may close and
     * remove one early to cut the connection mid-request.
     */
    private val standIns = mutableListOf<Closeable>()
    /**
     * Every activity shown by showUnit, kept so tearDown can pause, stop and destroy it.
     */
    private val screens = mutableListOf<ActivityController<ComponentActivity>>()

    /**
     * secret is handed to the AI server. overrides are loaded over the app's Koin modules, so a
     * test can swap definitions such as the HTTP client or crypto service.
     */
    private fun startApp(secret: String = "", vararg overrides: Module) {
        // Frames at a display's pace, not every millisecond, while the looper's clock is advanced.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val config = RgConfig(app)
        standIns += AiAssistStub.start(URI(config.getAIAssistBaseUrl()).port, secret)
        standIns += TranscriptStub.start(URI(config.getAIAssistTranscriptBaseUrl()).port)
        // allowOverride lets these definitions replace ones with the same type and qualifier that
        // the app's start already registered.
        GlobalContext.get().loadModules(overrides.toList(), allowOverride = true)
    }

    @After
    fun tearDown() {
        standIns.forEach { it.close() }
        // Compose's main dispatcher outlives the test: let it finish its frames before the looper is reset.
        screens.forEach { it.pause().stop().destroy() }
        settle()
    }

    @Test
    fun anHtmlUnitsAiButtonSummarizesThePageThroughTheServer() {
        startApp()
        // The page text is handed to the view model as extracted content, so the summarize path
        // has text for blockId html-1.
        koin<AIAssistViewModel>().onContentExtracted("html-1", UNIT_HTML)
        val screen = showUnit(HTML_UNIT_KEY, mapOf("blockId" to "html-1"))

        // The first clickable node with no text opens the assist menu, whose entries are then
        // found by their labels; texts() returning an empty string is what makes that node match.
        screen.click { it.isClickable() && it.texts().isEmpty() }
        screen.click { it.texts() == "Summarize" }
        // The summary is typed out word by word; it is done when every line is a whole sentence of the unit.
        waitFor {
            // Reads TextView texts rather than semantics nodes. A line still being typed fails the
            // membership check, so the wait goes on until every bullet is complete.
            screen.textViews().any { shown ->
                shown.startsWith("•") && shown.lines().all { it.removePrefix("• ") in UNIT_SENTENCES }
            }
        }

        assertTrue(screen.nodes().any { it.texts() == "Summary" })
    }

    @Test
    fun aQuizComesFromTheServerAndIsScored() {
        startApp()
        val viewModel = koin<AIAssistViewModel>()
        viewModel.onContentExtracted("html-1", UNIT_HTML)
        val screen = showUnit(HTML_UNIT_KEY, mapOf("blockId" to "html-1"))

        screen.click { it.isClickable() && it.texts().isEmpty() }
        screen.click { it.texts() == "Quiz me" }
        // The state flow is keyed by blockId, and the wait ends only once the server's reply has
        // become the Quiz state.
        waitFor { viewModel.getStateFlow("html-1").value is AIAssistState.Quiz }
        val questions = (viewModel.getStateFlow("html-1").value as AIAssistState.Quiz).quiz.questions
        // At least two questions are needed so the loop below checks both a right and a wrong
        // answer.
        assertTrue(questions.size >= 2)

        questions.forEachIndexed { index, question ->
            val pick = question.answers.first { it.isCorrect == (index == 0) }
            screen.click { it.isClickable() && it.texts() == pick.text }
            assertTrue(screen.nodes().any { it.texts() == if (index == 0) "Correct!" else "Not quite" })
            // The last question's button is labelled Finish; every earlier one is labelled Next.
            screen.click { it.texts() == if (index < questions.lastIndex) "Next" else "Finish" }
        }

        assertTrue(screen.nodes().any { it.texts() == "1 / ${questions.size}" })
    }

    @Test
    fun aYouTubeUnitsTranscriptIsFetchedAndKeptAsText() {
        startApp()
        // Only the context map is given, with no click: composing the YouTube unit's extensions is
        // enough to fetch the transcript and store it under the blockId.
        showUnit(YOUTUBE_UNIT_KEY, mapOf("blockId" to "yt-1", "videoUrl" to "https://www.youtube.com/watch?v=aiUnitDemo1"))
        val store = koin<AIContentStore>()

        // hasContent is a suspend call, so each poll blocks on it.
        waitFor { runBlocking { store.hasContent("yt-1") } }

        val transcript = runBlocking { store.getContent("yt-1") }!!
        assertTrue(transcript.startsWith("Welcome back. Today we look at how the water cycle"))
        assertTrue(transcript.endsWith("keep the same water moving in a loop."))
        // The stored text has no cue arrows or line breaks, so cue timings and line structure are
        // stripped before it is stored.
        assertFalse(transcript.contains("-->") || transcript.contains("\n"))
    }

    @Test
    fun theChatConnectsSendsStreamsTheAnswerAndCloses() {
        startApp()
        koin<AIAssistViewModel>().onContentExtracted("html-1", UNIT_HTML)
        val chat = koin<AIAssistChatViewModel>()
        val screen = showUnit(HTML_UNIT_KEY, mapOf("blockId" to "html-1"))

        screen.click { it.isClickable() && it.texts().isEmpty() }
        screen.click { it.texts() == "Chat" }
        waitFor { screen.nodes().any { it.texts() == "Connected" } }
        // The first node with a SetText action is the message field; invoking the action changes
        // its text as typing would.
        screen.nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("What light does chlorophyll absorb?"))
        // settle lets the new text reach the view model before Send is clicked.
        settle()
        screen.click { it.contentDescription() == "Send message" }

        // Set once any poll sees the reply still streaming with some text, which shows the answer
        // arrived in parts and not only at the end.
        var streamedPart = false
        waitFor {
            val reply = chat.messages.value.last()
            streamedPart = streamedPart || (reply.isStreaming && reply.text.isNotEmpty())
            !reply.isStreaming && reply.text.isNotEmpty()
        }
        assertTrue(streamedPart)
        waitFor { screen.nodes().any { "chlorophyll absorbs red and blue light" in it.texts() } }

        // Closing must set the phase to Hidden and remove the chat title from the screen, not only
        // clear isPresented.
        screen.click { it.contentDescription() == "Close" }
        assertFalse(chat.isPresented.value)
        assertEquals(AIAssistChatViewModel.Phase.Hidden, chat.phase.value)
        assertFalse(screen.nodes().any { it.texts() == "AI Assistant" })
    }

    @Test
    fun aReplyStopsStreamingWhenTheServerDropsOrAnswersAnErrorAndTheChatConnectsAgain() {
        startApp()
        val content = koin<AIAssistViewModel>()
        content.onContentExtracted("html-1", UNIT_HTML)
        content.onContentExtracted("html-2", "<div><br/></div>")
        val chat = koin<AIAssistChatViewModel>()
        // The chat is presented through the view model directly, with no screen, so this test
        // checks state only.
        chat.presentChat("html-1", "Photosynthesis")
        ask(chat, "What light does chlorophyll absorb?")

        // The server goes down while the reply streams.
        waitFor { chat.messages.value.last().let { it.isStreaming && it.text.isNotEmpty() } }
        // Index 0 is the AI server, because startApp added it before the transcript server.
        standIns.removeAt(0).close()
        waitFor { chat.phase.value is AIAssistChatViewModel.Phase.Error }
        // After the drop, no message may still be marked as streaming.
        assertTrue(chat.messages.value.none { it.isStreaming })

        // Back up, the chat connects again; a page with no text gets an error for its question.
        standIns += AiAssistStub.start(URI(RgConfig(app).getAIAssistBaseUrl()).port)
        // openChat switches the conversation to html-2, whose page holds only a line break and so
        // has no text.
        runBlocking { koin<AIAssistChatManager>().openChat("html-2", "Empty page") }
        ask(chat, "Anything here?")
        // The server's error arrives as a SYSTEM-role message rather than as an assistant reply.
        waitFor { chat.messages.value.last().role == ChatRole.SYSTEM }
        assertTrue(chat.messages.value.none { it.isStreaming })
    }

    @Test
    fun withASecretTheBodyOnTheWireIsEncryptedAndDecryptsToTheRequest() {
        val wire = mutableListOf<String>()
        // The overrides enable ApiCryptoService with the same secret the server got. They also
        // swap the EdxAI client for one whose network interceptor copies each request body after
        // EncryptionInterceptor has run as an application interceptor.
        startApp(
            SECRET,
            module {
                single { ApiCryptoService(secret = SECRET, enabled = true) }
                single(named("EdxAI")) {
                    OkHttpClient.Builder()
                        .addInterceptor(get<EncryptionInterceptor>())
                        .addNetworkInterceptor { chain ->
                            wire += Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8()
                            chain.proceed(chain.request())
                        }
                        .build()
                }
            }
        )
        koin<AIAssistViewModel>().onContentExtracted("html-1", UNIT_HTML)
        // settle lets the extracted content be stored before the manager reads it.
        settle()

        // The manager is called directly, with no screen, so exactly one request goes through the
        // recording client.
        val result = runBlocking { koin<AIAssistManager>().processHTMLRequest("html-1", AIRequestType.SUMMARIZE) }

        assertTrue((result.getOrThrow() as AIAssistManager.AIResult.Summary).text.startsWith("•"))
        // The expected plaintext is the Gson form of the request built from the same blockId and
        // HTML.
        val request = Gson().toJson(AIRequest.withHTML("html-1", UNIT_HTML))
        // single() also checks that exactly one body was sent.
        assertNotEquals(request, wire.single())
        assertEquals(request, koin<ApiCryptoService>().decrypt(wire.single().toByteArray()).decodeToString())
    }

    @Test
    fun anErrorFromTheServerShowsItsMessage() {
        startApp()
        // A page whose only content is a line break; the server answers it with an error, and its
        // message shows under a generic heading.
        koin<AIAssistViewModel>().onContentExtracted("html-2", "<div><br/></div>")
        val screen = showUnit(HTML_UNIT_KEY, mapOf("blockId" to "html-2"))

        screen.click { it.isClickable() && it.texts().isEmpty() }
        screen.click { it.texts() == "Summarize" }
        waitFor { screen.nodes().any { it.texts() == "Something went wrong" } }

        assertTrue(screen.nodes().any { it.texts() == "The request carries no unit text to work from." })
    }

    // ---------------- the host screen's part, and reading what it shows ----------------

    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /**
     * Sets the input and sends as the send button would, but only once the chat reports Connected.
     */
    private fun ask(chat: AIAssistChatViewModel, question: String) {
        waitFor { chat.phase.value == AIAssistChatViewModel.Phase.Connected }
        chat.inputText.value = question
        chat.sendCurrentMessage()
    }

    /**
     * Composes every OVERLAY extension registered for the unit key in a fresh activity, passing
     * each the same context map. settle then runs the first frames so nodes exist before the
     * caller reads them.
     */
    private fun showUnit(screen: String, context: Map<String, Any>): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).also { screens += it }.setup().get()
        activity.setContent {
            GalraLixTheme {
                ScreenExtensionsRegistry.getUiExtensions(screen, ScreenHook.OVERLAY).forEach { it.content(context) }
            }
        }
        settle()
        return activity
    }

    /**
     * Runs the main looper's tasks over the next 100 ms of its clock, a bounded number of them: the
     * quiz's confetti keeps posting work for the same instant, which idleFor would never get past.
     */
    private fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        // The window's end is fixed from the clock at entry; tasks scheduled after it stay queued.
        val until = SystemClock.uptimeMillis() + 100
        // The cap of 3000 tasks stops a task that keeps reposting for the same instant from
        // looping forever; if the cap is reached, the function returns without moving the clock.
        repeat(3000) {
            val next = looper.nextScheduledTaskTime.toMillis()
            // A next time of 0 on an idle looper means nothing is queued. In either case the clock
            // jumps to the window's end; for example, entering at 1000 ms leaves it at 1100 ms.
            if (next > until || (next == 0L && looper.isIdle)) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(until - SystemClock.uptimeMillis()))
                return
            }
            looper.runOneTask()
        }
    }

    /**
     * Polls up to 300 times, each round settling 100 ms of looper time and sleeping 10 ms of real
     * time so background threads such as the HTTP client can post results. The whole wait spans at
     * least 3 s of real time and 30 s of looper time before it throws AssertionError.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            if (condition()) return
            settle()
            Thread.sleep(10)
        }
        throw AssertionError("condition not met in time")
    }

    /**
     * Walks the view tree level by level from the decor view and takes the first Compose root. It
     * forces measure and layout so semantics are current, then returns the merged nodes; it throws
     * NoSuchElementException if no Compose root exists.
     */
    private fun ComponentActivity.nodes(): List<SemanticsNode> =
        generateSequence(listOf<View>(window.decorView)) { views ->
            views.flatMap { view -> (view as? ViewGroup)?.let { group -> (0 until group.childCount).map(group::getChildAt) }.orEmpty() }
                .takeIf { it.isNotEmpty() }
        }.flatten().filterIsInstance<RootForTest>().first()
            .apply { measureAndLayoutForTest() }
            .semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    /**
     * The same level-by-level walk as nodes, but collects the text of every TextView found.
     */
    private fun ComponentActivity.textViews(): List<String> =
        generateSequence(listOf<View>(window.decorView)) { views ->
            views.flatMap { view -> (view as? ViewGroup)?.let { group -> (0 until group.childCount).map(group::getChildAt) }.orEmpty() }
                .takeIf { it.isNotEmpty() }
        }.flatten().filterIsInstance<TextView>().map { it.text.toString() }.toList()

    /**
     * Invokes OnClick on the first node the predicate matches, then settles; it throws if no node
     * matches or the matched node has no OnClick.
     */
    private fun ComponentActivity.click(which: (SemanticsNode) -> Boolean) {
        nodes().first(which).config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /**
     * Joins all of a merged node's Text values with spaces, so merged labels read as one string; a
     * node with no text gives an empty string.
     */
    private fun SemanticsNode.texts(): String =
        config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString(" ") { it.text }

    private fun SemanticsNode.contentDescription(): String =
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().joinToString(" ")

    /**
     * Presence of the OnClick action is what counts as clickable here, whatever the node's role.
     */
    private fun SemanticsNode.isClickable(): Boolean = config.getOrNull(SemanticsActions.OnClick) != null

    private companion object {
        /**
         * Given both to the AI server and to the overriding ApiCryptoService, so both sides use
         * the same secret.
         */
        const val SECRET = "unit-secret"
        val UNIT_SENTENCES = listOf(
            "Photosynthesis is the process plants use to turn light into chemical energy.",
            "Inside the leaf, chlorophyll absorbs red and blue light and reflects green light, which is why leaves look green.",
            "The plant takes in carbon dioxide through small pores called stomata and water through its roots.",
            "Using the light energy, the plant builds glucose from carbon dioxide and water and releases oxygen.",
            "For example, a single large tree can release enough oxygen in a season for several people.",
            "Plants do not get their mass from the soil; most of it comes from carbon dioxide in the air.",
        )
        /**
         * Each sentence becomes its own paragraph, so the summary check can match every bullet
         * against UNIT_SENTENCES.
         */
        val UNIT_HTML = "<h2>Photosynthesis</h2>" + UNIT_SENTENCES.joinToString("") { "<p>$it</p>" }
    }
}

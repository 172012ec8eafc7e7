package org.galralix.app

import java.io.File
import java.net.URI
import org.galralix.rg.RgConfig
import org.galralix.stubs.AiAssistStub
import org.galralix.stubs.LmsRegistryServer
import org.galralix.stubs.TranscriptStub
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as Robolectric hosts it, with the stand-in servers listening where
 * assets/config/rg_config.json points; prints what the first screen shows and saves a screenshot.
 * Run by the README's start command; not part of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val config = RgConfig(RuntimeEnvironment.getApplication())
        val registry = LmsRegistryServer.start(URI(config.getLmsRegistryBaseUrl()).port)
        val ai = AiAssistStub.start(URI(config.getAIAssistBaseUrl()).port, config.getAIAssistCryptoSecret())
        val transcripts = TranscriptStub.start(URI(config.getAIAssistTranscriptBaseUrl()).port)
        try {
            val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
            val screen = activity.window.decorView
            ScreenReader.waitFor { ScreenReader.texts(screen).isNotEmpty() }
            println("The first screen shows:")
            ScreenReader.texts(screen).forEach { println("  $it") }
            val png = File("target/start-screen.png")
            ScreenReader.screenshot(screen, png)
            println("Screenshot: ${png.absolutePath}")
        } finally {
            registry.stop(0)
            ai.close()
            transcripts.close()
        }
    }
}

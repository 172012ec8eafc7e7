/*
 * Registers the AI assist feature's dependencies in a Koin module as singletons, which Koin builds
 * on first request. Settings come from RgConfig: the crypto secret, the shared AI assist base URL,
 * and the transcript service URL and key. Two separate HTTP stacks are built. One serves the AI
 * endpoints with an encryption interceptor, long timeouts and Gson; the other serves transcripts
 * with injected headers and a scalars converter that returns raw strings. The managers and view
 * models sit on top, and every one of them that asks for AIContentStore receives the same shared
 * instance.
 */
package org.galralix.rg.features.aiassist

import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.galralix.rg.RgConfig
import org.galralix.rg.features.aiassist.data.api.EdxAIApi
import org.galralix.rg.features.aiassist.data.api.EdxAIClient
import org.galralix.rg.features.aiassist.data.api.EncryptionInterceptor
import org.galralix.rg.features.aiassist.data.api.YouTubeTranscriptApi
import org.galralix.rg.features.aiassist.data.api.YouTubeTranscriptService
import org.galralix.rg.features.aiassist.data.api.chat.AIAssistChatClient
import org.galralix.rg.features.aiassist.data.crypto.ApiCryptoService
import org.galralix.rg.features.aiassist.data.storage.AIContentStore
import org.galralix.rg.features.aiassist.domain.manager.AIAssistChatManager
import org.galralix.rg.features.aiassist.domain.manager.AIAssistManager
import org.galralix.rg.features.aiassist.presentation.viewmodel.AIAssistChatViewModel
import org.galralix.rg.features.aiassist.presentation.viewmodel.AIAssistViewModel
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

val aiAssistModule = module {
    // ApiCryptoService — disabled when no secret is configured
    single {
        // A secret made only of whitespace also counts as blank, so it switches encryption off
        // just as an empty one does.
        val secret = get<RgConfig>().getAIAssistCryptoSecret()
        ApiCryptoService(
            secret = secret,
            enabled = secret.isNotBlank()
        )
    }

    // AI Assist base URL
    single(named("AIAssistBaseUrl")) {
        val baseUrl = get<RgConfig>().getAIAssistBaseUrl()
        // The check runs when this named string is first resolved, while building EdxAIApi or
        // AIAssistChatClient. A missing URL therefore fails there with IllegalArgumentException
        // rather than when the module is loaded.
        require(baseUrl.isNotBlank()) { "AI_ASSIST_BASE_URL is missing in rg_config.yaml" }
        baseUrl
    }

    // Encryption interceptor
    single {
        EncryptionInterceptor(
            cryptoService = get<ApiCryptoService>()
        )
    }

    // OkHttp client for EdxAI endpoints — includes the encryption interceptor
    single(named("EdxAI")) {
        OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(get<EncryptionInterceptor>())
            .build()
    }

    // OkHttp client for YouTube Transcript API (RapidAPI)
    single(named("YouTubeTranscript")) {
        val rgConfig = get<RgConfig>()
        val host = rgConfig.getAIAssistTranscriptBaseUrl().toHttpUrl().host
        val rapidApiKeyInterceptor = Interceptor { chain ->
            val original = chain.request()
            // header() replaces any existing value of the same name. The key is read from config
            // on every request, while the host stays fixed.
            val request = original.newBuilder()
                .header("X-RapidAPI-Key", rgConfig.getAIAssistTranscriptApiKey())
                .header("X-RapidAPI-Host", host)
                .build()
            chain.proceed(request)
        }
        // No write timeout is set, so writes keep OkHttp's default.
        OkHttpClient.Builder()
            .addInterceptor(rapidApiKeyInterceptor)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    // EdxAI Retrofit API with a Gson converter
    single {
        // Retrofit rejects a base URL whose path lacks a trailing slash, so the configured value
        // must end with one.
        val baseUrl: String = get(named("AIAssistBaseUrl"))
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(get<OkHttpClient>(named("EdxAI")))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(EdxAIApi::class.java)
    }

    // YouTube Transcript Retrofit API with a scalars converter
    single {
        Retrofit.Builder()
            .baseUrl(get<RgConfig>().getAIAssistTranscriptBaseUrl())
            .client(get<OkHttpClient>(named("YouTubeTranscript")))
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(YouTubeTranscriptApi::class.java)
    }

    single {
        EdxAIClient(
            api = get<EdxAIApi>()
        )
    }

    // Service to fetch YouTube video transcripts
    single {
        YouTubeTranscriptService(
            api = get<YouTubeTranscriptApi>()
        )
    }

    // AI Assist Chat client, using the AI Assist base URL
    single {
        val baseUrl: String = get(named("AIAssistBaseUrl"))
        // Takes the same named URL as EdxAIApi, so chat and the other AI calls target one server.
        AIAssistChatClient(baseUrl)
    }

    // Single store shared by AIAssistManager, AIAssistChatManager and AIAssistViewModel
    single {
        AIContentStore()
    }

    single {
        AIAssistManager(
            edxAIClient = get<EdxAIClient>(),
            youtubeTranscriptService = get<YouTubeTranscriptService>(),
            contentStore = get<AIContentStore>()
        )
    }

    single {
        AIAssistChatManager(
            chatClient = get<AIAssistChatClient>(),
            contentStore = get<AIContentStore>(),
            transcriptService = get<YouTubeTranscriptService>()
        )
    }

    // Registered with single rather than viewModel, so the instance injected into
    // AIAssistViewModel is the same one any other caller resolves.
    single {
        AIAssistChatViewModel(
            chatManager = get<AIAssistChatManager>()
        )
    }

    single {
        AIAssistViewModel(
            manager = get<AIAssistManager>(),
            contentStore = get<AIContentStore>(),
            chatViewModel = get<AIAssistChatViewModel>()
        )
    }
}

package org.galralix.rg.features.aiassist.data.model

import com.google.gson.annotations.SerializedName

/**
 * Response payload of every /api/ai/ endpoint: the generated text (or the quiz JSON).
 */
data class AIResponse(
    @SerializedName("result")
    val result: String
)

/*
 * Quiz question parsed by Gson. Each SerializedName repeats its property name, which pins the JSON
 * key so that renaming a property leaves the mapping unchanged.
 */
package my.com.fendavel.radiox.core.models

import com.google.gson.annotations.SerializedName

data class GamificationQuestionModel(
    @SerializedName("options")
    val options: List<String>,
    @SerializedName("questionId")
    val questionId: Int,
    @SerializedName("questionName")
    val questionName: String,
    @SerializedName("answer")
    val answer: String,
    @SerializedName("explanation")
    val explanation: String
)

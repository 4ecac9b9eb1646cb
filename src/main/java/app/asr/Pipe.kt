/*
 * Recognised-sentence payload; JSON keys are snake_case, and only asr_sentence lacks a default.
 */
package app.asr

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Pipe(
    @SerialName("asr_begin_time")
    var asrBeginTime:Double=0.0,
    @SerialName("asr_final")
    var asrFinal:Boolean=false,
    @SerialName("asr_sentence")
    var asrSentence:String,
)

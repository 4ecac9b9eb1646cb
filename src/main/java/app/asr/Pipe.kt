package app.asr

import kotlinx.serialization.Serializable

/**
 * Only asrSentence is required; a missing asrBeginTime or asrFinal takes its default.
 */
@Serializable
data class Pipe(
    var asrBeginTime:Double=0.0,
    var asrFinal:Boolean=false,
    var asrSentence:String,
)

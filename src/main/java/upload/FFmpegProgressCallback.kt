package upload

import com.arthenica.mobileffmpeg.Statistics
import com.arthenica.mobileffmpeg.StatisticsCallback
import tw.welvivel.miin.upload.UploadService

/**
 * Turns ffmpeg's frame counter into upload progress while one video is compressed. Each of the
 * inputSize media gets an equal share of 0..100, counted on from lastProgress; frames is the
 * video's frame count (0 when unknown, which reports nothing).
 */
class FFmpegProgressCallback(
    private val frames: Int,
    private val service: UploadService,
    private val lastProgress: Int,
    private val inputSize: Int
) : StatisticsCallback {
    override fun apply(statistics: Statistics) {
        if (frames <= 0 || inputSize <= 0) {
            return
        }
        val fraction = (statistics.videoFrameNumber.toFloat() / frames).coerceIn(0f, 1f)
        val progress = lastProgress + (fraction * 100 / inputSize).toInt()
        service.updateProgress(progress.coerceAtMost(100))
    }
}

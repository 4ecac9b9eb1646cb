/*
 * Merges all recorded PCM segments in postDirectory into one final.m4a with FFmpeg and reports
 * each stage to the presenter's view. It first deletes any old final.m4a and every aac or final
 * file. It then joins the segments into final.aac and remuxes that file to m4a. Any failure
 * becomes a failed Result, which shows a generic error and is logged. The callbacks inside the
 * block run on the IO dispatcher, and onCombineFinished runs after it.
 */
package app.weldelia

import java.io.File
import kotlinx.coroutines.withContext
import com.arthenica.mobileffmpeg.FFmpeg
import tw.welvivel.common.exceptions.MiinException
import tw.welvivel.miin.R

class CombineVoiceCoroutine(
    private val presenter: WeldeLiaPresenter,
    private val postDirectory: String
) {
  suspend fun combineVoice() {
    presenter.view?.onCombineStarted()
    if (File(postDirectory, "final.m4a").exists()) {
      File(postDirectory, "final.m4a").delete()
    }
    withContext(presenter.dispatchers.ioDispatcher) {
      val request = try {
        // A null listing ends the block with no error and no ready callback.
        val fileNames = File(postDirectory).list() ?: return@withContext
        // Start by deleting all aac and final Files
        for (fileName in fileNames) {
          if (fileName.contains("aac") || fileName.contains("final")) File(postDirectory, fileName).delete()
        }
        val pcmFiles = mutableListOf<String>()
        // Segments are joined in name order (their millisecond start times), since File.list()
        // has no fixed order. Any name containing "pcm" counts.
        for (fileName in fileNames) {
          if (fileName.contains("pcm")) pcmFiles.add(fileName)
        }
        pcmFiles.sort()
        val commandBuilder = StringBuilder()
        val filterBuilder = StringBuilder()
        pcmFiles.forEachIndexed { index, fileName ->
          commandBuilder.append("-f s16le -ar 16000 -ac 1 -i $postDirectory/$fileName ")
          filterBuilder.append("[$index:a]")
        }
        // For two files the filter reads [0:a][1:a]concat=n=2:v=0:a=1[out].
        filterBuilder.append("concat=n=${pcmFiles.size}:v=0:a=1[out]")
        val rc: Int = FFmpeg.execute("${commandBuilder} -filter_complex '$filterBuilder' -map '[out]' $postDirectory/final.aac")
        if (rc != 0) {
          throw MiinException("FFMPEG Failed 2")
        } else {
          val conversionResult: Int =
              FFmpeg.execute("-i $postDirectory/final.aac -acodec copy " + "-bsf:a aac_adtstoasc $postDirectory/final.m4a")
          if (conversionResult == 0) {
            runCatching { conversionResult }
          } else {
            throw MiinException("FFMPEG Failed 3")
          }
        }
      } catch (error: Throwable) {
        runCatching { throw error }
      }

      request.exceptionOrNull()?.let {
        presenter.view?.showError(presenter.resUtils.getStringById(R.string.error_unknown))
        presenter.logger.onError(Exception(it))
      }
      if (request.isSuccess) {
        presenter.view?.onFinalAudioReady("$postDirectory/final.m4a")
      }
    }
    presenter.view?.onCombineFinished()
  }
}

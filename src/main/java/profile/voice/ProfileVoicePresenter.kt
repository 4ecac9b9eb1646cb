/*
 * Drives the profile voice screen. setTitle merges the recorded raw PCM segments into one M4A file
 * with FFmpeg and stores the result path, which getFinalAudioPath and stopRecording read later.
 * getProfile fills the introduction that getAudioPath returns, and a few methods pass strings
 * straight to the player. Listeners added through bindScope and showPreview are kept in public
 * lists that RecordedListenersNotifier and FinishedListenersNotifier walk. Coroutines launched
 * here run under one SupervisorJob, so a failed child does not cancel the others.
 */
package profile.voice

import android.view.View
import app.crashreport.CrashListener
import app.model2.MediaSourceCallback
import app.model2.MediaSourceListener
import app.utils.ResourceHelper
import common.dispatcher.DispatcherProvider
import com.arthenica.mobileffmpeg.FFmpeg as FfmpegCommand
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tw.welvivel.common.exceptions.MiinException
import tw.welvivel.common.exceptions.NotLoginException
import tw.welvivel.miin.R
import tw.welvivel.miin.player.PlayerController

/**
 * Presenter of the profile voice recording view.
 */
class ProfileVoicePresenter(
    resUtils: ResourceHelper,
    val dispatchers: DispatcherProvider,
    private val logger: CrashListener,
    val profileRepository: ProfileVoiceRepository,
    private val profileSource: ProfileSource,
    val player: PlayerController
) : ProfileVoicePresenterApi, CoroutineScope {
    var view: ProfileVoiceView? = null

    /**
     * Set only when both FFmpeg steps in setTitle return 0.
     */
    private var finalAudioPath: String? = null
    private var profileIntroduction: String? = null
    var isConverting = false
    var recordingPath: String? = null

    val recordedListeners = mutableListOf<MediaSourceCallback>()
    val finishedListeners = mutableListOf<MediaSourceListener>()

    /**
     * This is rebuilt from job on each access, so a launch without its own context runs on IO as a
     * child of job.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatchers.ioDispatcher + job

    val job = SupervisorJob()


    override fun startRecording() {
        view?.showLoading()
    }

    override fun getFinalAudioPath(): String? {
        return finalAudioPath
    }

    override fun getAudioPath(): String? {
        return profileIntroduction
    }

    override fun setTitle(packageName: String) {
        launch(dispatchers.ioDispatcher) {
            view?.showProgress()
            // Removes the previous merge output before a new merge starts.
            if (File(packageName, "final.m4a").exists()) {
                File(packageName, "final.m4a").delete()
            }
            withContext(dispatchers.mainDispatcher) {
                var result = runCatching {
                    val files = File(packageName).list()

                    // File.list() returns null when the path is not a readable directory. The
                    // early return then skips the result handling, and only the hideProgress after
                    // this block runs.
                    if (files == null)
                        return@withContext

                    files.forEach {
                        // Clears final.aac and any other name that contains aac or final, so
                        // FFmpeg starts from no leftover outputs.
                        if (it.contains("aac") || it.contains("final")) File(packageName, it).delete()
                    }

                    val inputPcmList = mutableListOf<String>().also { list ->
                        files.forEach {
                            if (it.contains("pcm")) list.add(it)
                        }
                    }
                    // Names are the segments' millisecond start times, so name order is recording
                    // order; File.list() has no fixed order.
                    inputPcmList.sort()

                    var input = StringBuilder()
                    var concat = StringBuilder()

                    // Example: for a.pcm and b.pcm, input holds two "-f s16le -ar 16000 -ac 1 -i
                    // dir/x.pcm" groups (16-bit little-endian mono at 16 kHz), and concat becomes
                    // "[0:a][1:a]concat=n=2:v=0:a=1[out]".
                    inputPcmList.forEachIndexed { index, name ->
                        input.append("-f s16le -ar 16000 -ac 1 -i $packageName/$name ")
                        concat.append("[$index:a]")
                    }

                    concat.append("concat=n=${inputPcmList.size}:v=0:a=1[out]")

                    // Decodes every segment and joins them into final.aac. A nonzero return code
                    // throws, and runCatching captures the exception.
                    val rc1 = "$input -filter_complex '$concat' -map '[out]' $packageName/final.aac"
                    if (FfmpegCommand.execute(rc1) != 0)
                        throw MiinException("FFMPEG Failed 2")

                    // Rewraps the AAC stream in an M4A container without re-encoding. The
                    // bitstream filter converts the ADTS headers that the raw .aac file carries.
                    val rc2 = "-i $packageName/final.aac -acodec copy -bsf:a aac_adtstoasc $packageName/final.m4a"
                    val rc = FfmpegCommand.execute(rc2)

                    if (rc != 0)
                        throw MiinException("FFMPEG Failed 3")


                    return@runCatching rc
                }

                // On any failure, the view gets a generic error and the cause is logged wrapped in
                // a new Exception. finalAudioPath is left unchanged.
                result.exceptionOrNull()?.let {
                    withContext(dispatchers.ioDispatcher) {
                        view?.hideProgress()
                        view?.showError(R.string.error_unknown)
                    }
                    logger.onError(Exception(it))
                    return@withContext
                }

                withContext(dispatchers.ioDispatcher) {
                    view?.hideProgress()
                }

                finalAudioPath = "$packageName/final.m4a"
                view?.showTitle("$packageName/final.m4a")
            }
            view?.hideProgress()
        }
    }

    override fun setAudioPath(path: String) {
        recordingPath = path
    }

    override fun playVoice() {
        view?.navigateBack()
        view?.showLoading()
    }

    override fun showError(msg : String) {
        player.play(msg)
    }

    override fun requestDownload(url: String, callback: (Long) -> Unit) {
        player.download(url, callback)
    }

    override fun stopRecording() {
        // Paths that are still unset are passed as empty strings.
        view?.showDialog(finalAudioPath ?: "", recordingPath ?: "")
    }

    override fun bindScope(listener: MediaSourceCallback) {
        recordedListeners.add(listener)
    }

    override fun showPreview(listener: MediaSourceListener) {
        finishedListeners.add(listener)
    }

    override fun showViews(views: List<View>) {
        view?.showViews(views)
    }


    override fun release() {
        view?.onError()
    }

    /**
     * A null upload info gives a null introduction. NotLoginException dismisses the dialog, and
     * any other exception shows a generic error while keeping the previous introduction.
     */
    suspend fun getProfile() {
        try {
            profileIntroduction = withContext(dispatchers.mainDispatcher) {
                profileRepository.fetchUploadInfo()?.let { profileSource.getProfile(it).introduction }
            }
        } catch (e: NotLoginException) {
            view?.dismissDialog()
        } catch (e: Exception) {
            view?.showError(R.string.error_unknown)
        }
    }
}

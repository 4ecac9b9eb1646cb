/*
 * send takes a recorded file and checks connectivity first. It converts a .pcm recording to AAC,
 * asks the remote for an upload target and uploads the file. It then submits the duration with the
 * returned anchors and shows the resulting id. The presenter is its own CoroutineScope, and view
 * may be null at any step. Every exit of the coroutine, including the early returns, reaches the
 * finally block that calls hideLoading, and any exception is shown as a generic error and passed
 * to the CrashListener.
 */
package app.selladex

import app.crashreport.CrashListener
import talmeren.Result
import app.utils.NetworkStatus
import app.utils.ResourceHelper
import common.dispatcher.DispatcherProvider
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.arthenica.mobileffmpeg.FFmpeg
import tw.welvivel.miin.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody

class TalmeRenPresenter(private val remote: TalmeRenRemote, private val networkUtils: NetworkStatus,
                            val resUtils: ResourceHelper, val dispatcherProvider: DispatcherProvider,
                            private val logger: CrashListener) : CoroutineScope {

    /**
     * With a SupervisorJob, one failed send does not cancel other coroutines launched in this
     * scope.
     */
    val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = job + dispatcherProvider.ioDispatcher

    var view: TalmeRenView? = null

    fun send(duration: Long, path: String) {
        // When offline, no coroutine is launched, so showStatus and hideLoading are not called.
        if (networkUtils.isConnected().not()) {
            view?.showError(resUtils.getStringById(R.string.error_no_network))
            return
        }
        launch(dispatcherProvider.ioDispatcher) {
            // This is the file that gets uploaded; it changes to the converted output only for
            // .pcm input.
            var fileUriStr = path
            view?.showStatus(null)
            try {
                // Conversion runs only for a .pcm recording. The output goes beside the input
                // under a fixed name.
                if (path.endsWith(".pcm")) {
                    val inputF = File(path)
                    val newOutputF = File(inputF.parentFile, "voice_comment.m4a")

                    fileUriStr = newOutputF.path
                    // Encode the raw 16 kHz mono PCM recording as AAC
                    withContext(dispatcherProvider.mainDispatcher) {
                        // The -y flag overwrites a voice_comment.m4a left by an earlier send in
                        // the same directory.
                        FFmpeg.execute("""-y -f s16le -ar 16000 -ac 1 -i $path -c:a aac $fileUriStr""")
                    }
                }
                val fetchResult = withContext(dispatcherProvider.mainDispatcher) {
                    remote.fetchComments()
                }
                var uploadAnchors = ""
                // If view is null here, the whole fetch-and-upload result handling is skipped, and
                // uploadAnchors stays "".
                view?.let {
                    when (fetchResult) {
                        is talmeren.Result.Empty -> {
                            it.showSendFailure()
                            // return@launch still runs the finally block, so loading is hidden.
                            return@launch
                        }
                        is talmeren.Result.Success -> {
                            val domain = fetchResult.data
                            uploadAnchors = domain.uploadAnchors
                            val uploaded = withContext(dispatcherProvider.mainDispatcher) {
                                // associate keeps the last value when two headers share a key.
                                val headers = domain.requiredHeaders.associate { header ->
                                    header.key to header.value
                                }
                                val input = File(fileUriStr)
                                // The request body streams the converted or original file from
                                // disk.
                                val body = input.asRequestBody("audio/*".toMediaType())
                                remote.uploadComment(domain.uploadUrl, headers, body)
                            }
                            if (!uploaded) {
                                it.showSendFailure()
                                return@launch
                            }
                        }
                        else -> {
                            it.showError(resUtils.getStringById(R.string.error_unknown))
                            return@launch
                        }
                    }
                }
                val domainResult = withContext(dispatcherProvider.mainDispatcher) {
                    // The anchors from the upload step go back with the duration.
                    remote.fetchDomain(duration, uploadAnchors)
                }
                view?.let {
                    when (domainResult) {
                        is Result.Empty -> it.showSendFailure()
                        is Result.Success -> {
                            val id = domainResult.data
                            // Shows id.value through showDuration.
                            it.showDuration(id.value)
                        }
                        else -> it.showError(resUtils.getStringById(R.string.error_unknown))
                    }
                }
            } catch (e: Exception) {
                view?.showError(resUtils.getStringById(R.string.error_unknown))
                logger.onError(e)
            } finally {
                view?.hideLoading()
            }
        }
    }
}

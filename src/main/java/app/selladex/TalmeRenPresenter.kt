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
import o4.a_2
import tw.welvivel.miin.R
import upload.u_2
import upload.z_2
import zk.o_2

class TalmeRenPresenter(private val remote: TalmeRenRemote, private val networkUtils: NetworkStatus,
                            private val resUtils: ResourceHelper, private val dispatcherProvider: DispatcherProvider,
                            private val logger: CrashListener) : CoroutineScope {

    /**
     * With a SupervisorJob, one failed send does not cancel this scope or other sends.
     */
    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = job + dispatcherProvider.io()

    var view: TalmeRenView? = null

    fun send(duration: Long, path: String) {
        // When offline, only an error is shown, and no coroutine is launched.
        if (networkUtils.isConnected().not()) {
            view?.showError(resUtils.getStringById(R.string.error_no_network))
            return
        }
        launch(dispatcherProvider.io()) {
            // Holds the path to upload: the original recording, or the converted file when
            // conversion runs.
            var fileUriStr = path
            view?.showStatus(null)
            try {
                // Conversion runs only when o_2.u(path) is true. The output goes beside the input
                // under a fixed name.
                if (o_2.u(path)) {
                    val inputF = File(path)
                    val newOutputF = File(inputF.parentFile, "voice_comment.m4a")

                    fileUriStr = newOutputF.path
                    // Encode the raw 16 kHz mono PCM recording as AAC
                    withContext(dispatcherProvider.main()) {
                        a_2.a("""-f s16le -ar 16000 -ac 1 -i $path -c:a aac $fileUriStr""")
                    }
                }
                val fetchResult = withContext(dispatcherProvider.main()) {
                    remote.fetchComments()
                }
                // Stays empty unless the fetch succeeds while a view is attached.
                var uploadAnchors = ""
                view?.let {
                    when (fetchResult) {
                        is talmeren.Result.Empty -> {
                            it.showSendFailure()
                            // Early returns still run the finally block, so loading is always
                            // hidden.
                            return@launch
                        }
                        is talmeren.Result.Success -> {
                            val domain = fetchResult.data
                            uploadAnchors = domain.uploadAnchors
                            withContext(dispatcherProvider.main()) {
                                // If a header key repeats, associate keeps the last value.
                                val headers = domain.requiredHeaders.associate { header ->
                                    header.key to header.value
                                }
                                val input = File(fileUriStr)
                                val body = z_2(u_2.e.b("audio/*"), input)
                                remote.uploadComment(domain.uploadUrl, headers, body)
                            }
                        }
                        else -> {
                            it.showError(resUtils.getStringById(R.string.error_unknown))
                            return@launch
                        }
                    }
                }
                val domainResult = withContext(dispatcherProvider.main()) {
                    remote.fetchDomain(duration, uploadAnchors)
                }
                view?.let {
                    when (domainResult) {
                        is Result.Empty -> it.showSendFailure()
                        is Result.Success -> {
                            val id = domainResult.data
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

/*
 * Runs story publishing as a foreground service. A start intent stores the story's ids, media,
 * audio and text spans in fields, then launchJob runs either a post coroutine or an edit coroutine
 * on the IO dispatcher. Progress goes through updateProgress, which records lastProgress, posts to
 * the shared progress LiveData and updates or removes the notification. The companion helpers take
 * the service as an argument, which gives the upload coroutines its compression, file copying, API
 * and error reporting. A stop intent cancels both jobs and FFmpeg, clears the temp files and ends
 * the service, while any other action relaunches the upload from the fields already stored.
 */
package tw.welvivel.miin.upload

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MutableLiveData
import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg
import com.arthenica.mobileffmpeg.FFprobe
import app.crashreport.CrashListener
import imageupload.ServiceFactory
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model2.ResourceModel
import app.model2.TextSpanDto
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import storage.PathValidator
import tw.welvivel.miin.R
import app.upload.EditStoryCoroutine
import app.upload.ErrorWatchdogCoroutine
import upload.FFmpegProgressCallback
import app.upload.LinkMetaCoroutine
import app.upload.PostStoryCoroutine
import app.upload.StoryUploadApi
import app.utils.AuthProviderHolder

class UploadService : Service() {

    private val notificationManager by lazy {
        getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Every notify call shares this builder, and updateProgress changes its progress and title in
     * place before rebuilding, so each rebuilt notification reflects the latest call.
     */
    private val notificationBuilder by lazy {
        NotificationCompat.Builder(this, CHANNEL_ID).apply {
            setSmallIcon(R.drawable.logo_miin)
            setContentTitle(getString(R.string.publishing))
            setProgress(100, 0, false)
            setOngoing(true)
            setColor(ResourcesCompat.getColor(resources, R.color.blue50, null))
            setWhen(System.currentTimeMillis())
        }
    }

    private val apiService: StoryUploadApi by lazy {
        ServiceFactory.MultipartApiFactory().create(StoryUploadApi::class.java)
    }

    /**
     * On first access this creates miin_temp and then its post subdirectory under the app files
     * directory, and yields the post path; the parent has to exist first because File.mkdir
     * creates only one level.
     */
    private val postDir: String by lazy {
        "${applicationContext.filesDir.absolutePath}/miin_temp".let {
            if (!PathValidator.exists(it)) {
                File(it).mkdir()
            }
            "$it/post"
        }.let {
            if (!PathValidator.exists(it)) {
                File(it).mkdir()
            }
            "$it"
        }
    }

    /**
     * Uses the same two-step creation as postDir, for the post_video folder that copyUriToFile
     * writes into.
     */
    private val postVideoDir: String by lazy {
        "${applicationContext.filesDir.absolutePath}/miin_temp".let {
            if (!PathValidator.exists(it)) {
                File(it).mkdir()
            }
            "$it/post_video"
        }.let {
            if (!PathValidator.exists(it)) {
                File(it).mkdir()
            }
            "$it"
        }
    }

    /**
     * ErrorReporterHolder is itself the lazy initializer, so the listener is fetched from the
     * singleton only on first use.
     */
    val errorReporter: CrashListener by lazy(ErrorReporterHolder)

    /**
     * updateProgress writes this from IO coroutines and compressVideo reads it, hence volatile.
     */
    @Volatile
    var lastProgress = 0
    private var parentId: Long = INVALID_VALUE
    private var storyId: Long = INVALID_VALUE
    private var audioPath: String? = null
    /**
     * The start intent replaces this, and a missing extra there becomes 1F.
     */
    private var audioSpeed: Float = -1F
    private var mediaList: List<ResourceModel> = emptyList()
    private var titles: List<TextSpanDto> = emptyList()
    private var contents: List<TextSpanDto> = emptyList()
    private var uploadJob: Job? = null
    private var prepareJob: Job? = null

    companion object {
        private const val CHANNEL_ID = "Upload"
        private const val NOTIFICATION_ID = 1
        private const val INVALID_VALUE = -1L
        private const val START_FOREGROUND_ACTION = "start_foreground_action"
        private const val STOP_FOREGROUND_ACTION = "stop_foreground_action"

        /**
         * Shared across instances for observers: values 0 to 100 drive the notification bar, and
         * updateProgress also posts 500, 600 and 700, as handled there.
         */
        val progress = MutableLiveData<Int>()
        val resultUri = MutableLiveData<Uri>()

        fun compressVideo(service: UploadService, originalPath: String, inputSize: Int): RequestBody {
            // First, use ffprobe to get media info
            val mediaInformation = FFprobe.getMediaInformation(originalPath)

            // Set frames number from ffprobe result
            var frames = 0
            // With several video streams, the last stream's nb_frames wins; a missing or
            // non-numeric value leaves frames at 0.
            for (streamInformation in mediaInformation.streams) {
                if ("video" == streamInformation.type) {
                    frames = runCatching { (streamInformation.allProperties.get("nb_frames") as String).toInt() }.getOrDefault(0)
                }
            }

            // Specify compressed outputFile path
            val outputFile = File(service.applicationContext.cacheDir, "compressedVideo.mp4")
            // The output file name in the cache is fixed, so a leftover from an earlier run is
            // removed before FFmpeg writes it.
            if(outputFile.exists()) {
                outputFile.delete()
            }

            // This snapshot goes to the statistics callback along with the frame count and
            // inputSize.
            val lastProgress = service.lastProgress

            // Use ffmpeg to compress video
            Config.resetStatistics()
            Config.enableStatisticsCallback(FFmpegProgressCallback(frames, service, lastProgress, inputSize))

            // Scales to 1080 pixels high and keeps the aspect ratio through width -1, at 30 fps
            // and CRF 23.
            val command = "-i $originalPath -preset medium -crf 23 -vf \"scale=-1:1080\" -r 30 " + outputFile.path


            val rc = FFmpeg.execute(command)
            // A non-zero return code is reported and then thrown as a bare Exception, so callers
            // learn of the failure only through the exception.
            if (rc != 0) {
                val e = Exception()
                service.errorReporter.onError(e)
                throw e
            }

            return outputFile.asRequestBody("video/mp4".toMediaType())
        }

        fun copyUriToFile(service: UploadService, uri: Uri): String {
            try {
                val inputStream: InputStream = service.contentResolver.openInputStream(uri) ?: throw Exception()
                // The name is the current time in milliseconds, so two copies made in the same
                // millisecond would share a file.
                val outputFile = File(service.postVideoDir, "${System.currentTimeMillis()}.mp4")
                inputStream.use {
                    FileOutputStream(outputFile).use { outputStream ->
                        var len: Int
                        // Copies in 1 KB chunks until read returns -1 at the end of the stream.
                        val buffer = ByteArray(1024)
                        while (inputStream.read(buffer).also { len = it } != -1) {
                            outputStream.write(buffer, 0, len)
                        }
                    }
                }
                return outputFile.getPath()
            } catch (e: Exception) {

                // Any failure, including a null stream from the resolver, is reported and then
                // replaced by a new empty Exception, so the caller does not receive the original
                // cause.
                service.errorReporter.onError(e)
                e.printStackTrace()
                throw Exception()
            }
        }

        fun getUserProfile(service: UploadService) = AuthProviderHolder.factory.getInstance().authProvider

        suspend fun uploadPost(service: UploadService, fileName: String, callback: (String?, String?) -> Unit) {
            // Runs LinkMetaCoroutine on the IO dispatcher and suspends until it returns; the
            // callback receives its two nullable strings.
            withContext(Dispatchers.IO) { LinkMetaCoroutine(fileName, service, callback)() }
        }

        fun getApiService(service: UploadService) = service.apiService
    }
    /**
     * Deletes only the direct children of the two temp folders; when list returns null for a
     * folder, that folder is skipped.
     */
    private fun clearTempFiles() {
        File(postDir).list()?.let { list ->
            for (name in list) {
                val tempFile = File(postDir, name)
                tempFile.delete()
            }
        }
        File(postVideoDir).list()?.let { list ->
            for (name in list) {
                val tempFile = File(postVideoDir, name)
                tempFile.delete()
            }
        }
    }

    /**
     * The fresh scope is not tied to the service, so the job lives until it finishes or uploadJob
     * is cancelled.
     */
    private fun launchJob(): Job = CoroutineScope(Dispatchers.IO).launch {
        try {
            updateProgress(0)
            // A storyId still at -1 means a new story, posted with copies of the text spans;
            // otherwise the existing story is edited.
            if (storyId == INVALID_VALUE) {
                withContext(Dispatchers.IO) { PostStoryCoroutine(titles.toMutableList(), contents.toMutableList(), this@UploadService, mediaList, audioPath, parentId, audioSpeed).run(this) }
            } else {
                withContext(Dispatchers.IO) { EditStoryCoroutine(this@UploadService, titles, contents, mediaList, storyId)() }
            }
            // Reaching 700 makes updateProgress cancel this job, clear the temp files and stop the
            // service.
            updateProgress(700)
        } catch (e: Exception) {
            // Cancelling uploadJob raises a cancellation exception here, and that path returns
            // quietly without reporting.
            if (uploadJob?.isCancelled == true) return@launch
            errorReporter.onError(e)
            e.printStackTrace()
            // if failed
            prepareJob = CoroutineScope(Dispatchers.IO).launch { ErrorWatchdogCoroutine(this@UploadService)() }
        }
    }

    /**
     * Example: with a cancelled uploadJob, updateProgress(40) still sets lastProgress to 40 but
     * posts 600 and leaves the notification unchanged.
     */
    fun updateProgress(value: Int) {
        lastProgress = value
        if (uploadJob?.isCancelled == true) {
            progress.postValue(600)
            return
        }
        progress.postValue(value)
        // Values outside 0..100 other than 500 and 700, such as 600, are only posted to the
        // LiveData.
        when (value) {
            in 0..100 -> {
                notificationBuilder.setProgress(100, value, false)
                notificationBuilder.setContentTitle(getString(R.string.publishing))
                notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
            }
            500 -> {
                notificationBuilder.setProgress(100, 0, false)
                notificationBuilder.setContentTitle(getString(R.string.publish_failed))
                notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
            }
            700 -> {
                // After a success this runs inside uploadJob itself, so any later updateProgress
                // call posts 600.
                uploadJob?.cancel()
                clearTempFiles()
                notificationManager.cancel(NOTIFICATION_ID)
                stopForeground(true)
                stopSelf()
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()

        // Notification channels exist only from Android O; on earlier versions NotificationCompat
        // ignores CHANNEL_ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW)

            notificationManager.createNotificationChannel(channel)
        }
    }

    @SuppressLint("InlinedApi")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            when (intent.action) {
                // The retry branch below reuses the fields set here and relaunches without reading
                // any extras.
                START_FOREGROUND_ACTION -> {
                    parentId = it.getLongExtra("parentId", INVALID_VALUE)
                    storyId = it.getLongExtra("storyId", INVALID_VALUE)
                    audioPath = it.getStringExtra("audioPath")
                    audioSpeed = it.getFloatExtra("audioSpeed", 1F)
                    mediaList = it.getParcelableArrayListExtra<ResourceModel>("list").orEmpty()
                        .toList()
                    titles = it.getParcelableArrayListExtra<TextSpanDto>("title").orEmpty()
                        .toList()
                    contents = it.getParcelableArrayListExtra<TextSpanDto>("content").orEmpty()
                        .toList()
                    // Start foreground service
                    ServiceCompat.startForeground(this, NOTIFICATION_ID, notificationBuilder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)

                    val firstMedia = mediaList.firstOrNull()
                    // Example: an item whose uri is not Uri.EMPTY yields that uri, an item with an
                    // empty uri yields its videoUri, and no media yields Uri.EMPTY; setValue is
                    // fine here because onStartCommand runs on the main thread.
                    resultUri.value = if (firstMedia == null) Uri.EMPTY else if (Uri.EMPTY != firstMedia.uri) firstMedia.uri else firstMedia.videoUri

                    uploadJob = launchJob()
                }
                STOP_FOREGROUND_ACTION -> {
                    clearTempFiles()
                    prepareJob?.cancel()
                    // A blocking native FFmpeg call does not observe coroutine cancellation, so
                    // compression is stopped separately.
                    FFmpeg.cancel()
                    uploadJob?.cancel()
                    // uploadJob is already cancelled at this point, so this call only posts 600 to
                    // observers.
                    updateProgress(600)
                    notificationManager.cancel(NOTIFICATION_ID)
                    stopForeground(true)
                    stopSelf()
                }
                else -> {
                    // Any other action, such as a retry, stops the watchdog and starts a new
                    // upload from the stored fields.
                    prepareJob?.cancel()
                    uploadJob = launchJob()
                }
            }
        }
        // The system will not restart the service after killing it, and the upload state lives
        // only in these in-memory fields.
        return START_NOT_STICKY
    }
}

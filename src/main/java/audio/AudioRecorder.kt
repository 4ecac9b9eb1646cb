/*
 * Records 16 kHz mono 16-bit PCM from the microphone into a file and plays such files back through
 * an AudioTrack. startRecording checks the RECORD_AUDIO permission, takes transient audio focus,
 * creates an AudioRecord, and hands the recorder (via this) and a buffered file stream to a
 * RecordingTask on a single-thread executor. stopRecording gives up focus, releases the recorder
 * and passes the file name to its action. playFile derives the duration from the file size and
 * runs an AudioPlaybackTask on its own thread, which stopPlayback interrupts before releasing the
 * track. A recording-configuration callback invokes the stored callback when the current
 * recorder's session reports the microphone source.
 */
package audio

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioRecordingConfiguration
import android.media.AudioTrack
import android.media.MediaRecorder
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import app.callbacks2.AudioPlaybackTask
import app.callbacks2.RecordingTask

class AudioRecorder(var fragment: Fragment?, var context: Context?) {
    val sampleRateInHz = 16000
    val channelConfig = AudioFormat.CHANNEL_IN_MONO
    val extraChannel = AudioFormat.CHANNEL_OUT_MONO
    val audioEncoding = AudioFormat.ENCODING_PCM_16BIT
    /**
     * Computed once at construction and also used as the AudioTrack buffer size in playFile.
     */
    val minBufferSize = AudioRecord.getMinBufferSize(
        sampleRateInHz,
        channelConfig,
        audioEncoding
    )

    var recorder: AudioRecord? = null
    var recordingListener: RecordingListener? = null
    var dataListener: DataListener? = null
    var callback: (() -> Unit)? = null
    var audioTrack: AudioTrack? = null
    var playing: Boolean = false
    var duration: Double = 0.0
    var position: Double = 0.0
    var playbackThread: Thread? = null
    var executor: ExecutorService? = null
    var fileName = ""
    private var recordingConfigCallback: AudioManager.AudioRecordingCallback? = null

    /**
     * Resolved during construction because init reads it, so assigning context later does not
     * change the cached manager; it stays null when context was null.
     */
    val audioManager by lazy {
        context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    }

    /**
     * Duration is kept in seconds, so 2.5 becomes 2500.0.
     */
    val durationMillis get() = duration * 1000.0

    val positionMillis get() = position * 1000.0

    /**
     * Registered at construction, so the fragment must not yet be created; null without a
     * fragment, and the empty result handler means a grant does not start recording by itself.
     */
    val permissionLauncher = fragment?.registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { }

    init {
        // Registered here and again in startRecording, because stopRecording unregisters it.
        val register = object : AudioManager.AudioRecordingCallback() {
            override fun onRecordingConfigChanged(configs: MutableList<AudioRecordingConfiguration>?) {
                super.onRecordingConfigChanged(configs)
                val recordingConfigs = configs ?: return
                // Only react to the session of the current recorder
                val recordingConfig = recordingConfigs.firstOrNull {
                    // Copied into a local so the null check holds while comparing session ids.
                    val currentRecorder = recorder
                    currentRecorder != null && it.clientAudioSessionId ==
                            currentRecorder.audioSessionId
                }
                // With no matching session, recordingConfig is null, the comparison fails and
                // callback is skipped.
                if (recordingConfig?.clientAudioSource ==
                    MediaRecorder.AudioSource.MIC
                ) {
                    callback?.invoke()
                }
            }
        }
        recordingConfigCallback = register
        audioManager?.let {
            it.registerAudioRecordingCallback(register, null)
        }
    }

    fun requestAudioFocus() {
        audioManager?.requestAudioFocus(
            null,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
        )
    }

    fun abandonAudioFocus() {
        audioManager?.abandonAudioFocus(null)
    }

    fun playFile(filePath: String) {
        // Each mono 16-bit sample is 2 bytes, so a 64,000-byte file gives 64000 / 32000 = 2.0
        // seconds.
        duration = File(filePath).length().toDouble() / (sampleRateInHz * 2)
        audioTrack = AudioTrack(
            AudioManager.STREAM_MUSIC,
            sampleRateInHz,
            extraChannel,
            audioEncoding,
            minBufferSize,
            AudioTrack.MODE_STREAM
        )
        audioTrack?.play()
        // Set before the thread starts; stopPlayback clears it.
        playing = true
        val audioPlaybackTask = AudioPlaybackTask(filePath, this, 1)
        playbackThread = Thread(audioPlaybackTask).apply {
            start()
        }
    }

    fun startRecording(
        fileName: String,
        recordingListener: RecordingListener?,
        dataListener: DataListener?,
        callback: (() -> Unit)?,
    ) {
        // Without a context the call returns silently, with no listener notified.
        val context = context ?: return
        // Listeners and file name are stored before the permission check, so the denial path uses
        // the new listener.
        this.recordingListener = recordingListener
        this.dataListener = dataListener
        this.fileName = fileName
        val permissionCheck = ContextCompat.checkSelfPermission(
            context, Manifest.permission.RECORD_AUDIO
        )
        when (permissionCheck) {
            PackageManager.PERMISSION_DENIED -> {
                this.recordingListener?.onPermissionDenied()
                permissionLauncher?.launch(Manifest.permission.RECORD_AUDIO)
            }
            PackageManager.PERMISSION_GRANTED -> {
                this.recordingListener?.onStart()
                this.callback = callback
                // Re-registers the callback removed by the previous stopRecording.
                recordingConfigCallback?.let { audioManager?.registerAudioRecordingCallback(it, null) }
                try {
                    requestAudioFocus()
                    File(this.fileName).delete()
                    // Releases any earlier recorder so only one AudioRecord holds the microphone.
                    recorder?.release()
                    recorder = null
                    recorder = AudioRecord(
                        MediaRecorder.AudioSource.MIC,
                        sampleRateInHz,
                        channelConfig,
                        audioEncoding,
                        minBufferSize
                    )
                    // Opened before recording starts; the stream is handed to RecordingTask.
                    val stream = File(this.fileName).outputStream().buffered()
                    recorder?.startRecording()
                    val service = Executors.newSingleThreadExecutor()
                    executor = service
                    service.execute(RecordingTask(this, stream))
                    // Lets the submitted task run to completion while refusing further tasks.
                    executor?.shutdown()
                } catch (exception: Exception) {
                    // Failures are printed, the recorder is released and onStop is called.
                    exception.printStackTrace()
                    // Releases focus and the recorder; the file name is discarded.
                    stopRecording {}
                    this.recordingListener?.onStop()
                }
            }
        }
    }

    /**
     * Every step is null-safe, so calling it with nothing playing does nothing harmful.
     */
    fun stopPlayback() {
        playing = false
        executor?.shutdown()
        executor = null
        playbackThread?.interrupt()
        playbackThread = null
        audioTrack?.apply {
            stop()
            release()
        }
        audioTrack = null
    }

    /** Ends any recording and any playback. */
    fun stop() {
        stopRecording {}
        stopPlayback()
    }

    /**
     * The action receives fileName even when no recorder was active.
     */
    fun stopRecording(action: (String) -> Unit) {
        abandonAudioFocus()
        recordingConfigCallback?.let { audioManager?.unregisterAudioRecordingCallback(it) }
        recorder?.also {
            // Exceptions from stop or release are printed rather than thrown; the reference is
            // cleared either way.
            try {
                it.stop()
                it.release()
            } catch (exception: RuntimeException) {
                exception.printStackTrace()
            }
        }
        recorder = null
        action(fileName)
    }

    interface RecordingListener {
        /**
         * startRecording calls onStart, onPermissionDenied and onStop.
         */
        fun onStart(); fun onPermissionDenied(); fun onStop(); fun onFinish()
    }

    interface DataListener {
        fun onProgress(progress: Int); fun onData(data: ByteArray)
    }

    companion object {
        @Volatile
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var instance: AudioRecorder? = null

        /**
         * A shared instance made here has no context, so its startRecording returns immediately.
         */
        fun getInstance() = instance ?: AudioRecorder(null, null).also {
            instance = it
        }
    }
}

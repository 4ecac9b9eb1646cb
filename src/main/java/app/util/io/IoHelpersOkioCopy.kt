// The okio, serialization and measurement internals that IoHelpers.kt held, moved out of it when its callers were pointed at the libraries; left out of the build.
import android.text.TextUtils
import app.config.Resolver
import app.config.SourceContainerViewHolder
import app.core.AppContext
import app.crash.CrashReporter
import app.feed.FeedItem
import app.model2.BadgeType
import app.platform.PlatformSupport
import app.player.MediaType
import app.player.PrecaptureTask
import app.player.StoryRadioDto
import app.reflect.SerialBaseClass
import app.text.ByteString
import com.google.android.gms.internal.measurement.zzpa
import kotlinx.serialization.SerializationException
import okio.BufferedSink
import okio.BufferedSource
import okio.InputStreamSource
import okio.OutputStreamSink
import okio.RealBufferedSink
import okio.RealBufferedSource
import okio.Sink
import okio.SocketAsyncTimeout
import okio.Source
import okio.Timeout
import tw.welvivel.miin.R
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket
import java.nio.charset.Charset
class IoHelpers : Resolver, SourceContainerViewHolder, StreamMapper {
    override fun mapStreams(list: MutableList<ReactionDto>): List<ReactionDomain> {
                    val reactionsDto = list.filter { it.type == ReactionType.Haha.key }
                    val reactionsDto = list.filter { it.type == ReactionType.What.key }
                    val reactionsDto = list.filter { it.type == ReactionType.Wtf.key }
                    val reactionsDto = list.filter { it.type == ReactionType.Nice.key }
                    val reactionsDto = list.filter { it.type == ReactionType.Cry.key }
    /**
     * Trims characters with code 32 or below, control characters included, then collapses inner
     * whitespace runs to one space. For example, "  a \t b\n" becomes "a b". Returns null while
     * CrashReporter reports this instance as crashing, or if anything throws.
     */
    fun normalizeWhitespace(text: String): String? {
        return if (CrashReporter.isCrashing(this)) {
            null
        } else try {
            val trimmed = text as CharSequence
            var startIndex = 0
            // An empty string gives -1 here, so the loop is skipped and the result is "".
            var endIndex = text.length - 1
            var startFound = false
            // Trim every character up to and including the space from both ends
            while (startIndex <= endIndex) {
                val index = if (startFound) endIndex else startIndex
                val match = trimmed[index].code <= 32
                if (!startFound) {
                    if (!match) startFound = true else startIndex++
                } else {
                    if (!match) break
                    endIndex--
            val output1 = trimmed.subSequence(startIndex, endIndex + 1).toString()
            val regex = "\\s+".toRegex()
            val output2 = regex.split(output1)
            TextUtils.join(" ", output2.toTypedArray())
        } catch (t: Throwable) {
            CrashReporter.logCrash(t, this)
            null
    }
    /**
     * Always returns 128 entries when it succeeds. Bytes past 128 are dropped, which can split a
     * multibyte character. A null from normalizeWhitespace makes the !! below throw, and that is
     * logged and returned as null.
     */
    fun utf8ByteValues(text: String): IntArray? {
        return if (CrashReporter.isCrashing(this)) {
            null
        } else try {
            val maxLength = 128
            val charset = "UTF-8"
            val bytes = IntArray(maxLength)
            val str = normalizeWhitespace(text)
            val charset1 = Charset.forName(charset)
            val byteArray = str!!.toByteArray(charset1)
            // Unsigned byte values, padded with zeros up to maxLength
            for (index in 0 until maxLength) {
                // Masking with 255 gives unsigned values. For example, "é" encodes to -61, -87,
                // which are stored as 195, 169, followed by zeros.
                bytes[index] = if (index < byteArray.size) byteArray[index].toInt() and 255 else 0
            }
            bytes
        } catch (t: Throwable) {
            CrashReporter.logCrash(t, this)
            null
        }
    }
    override fun resolve(string: String?, host: String?) = null
    override fun get(): Any {
        return zzpa.zzb()
    }
        @JvmField
        val INSTANCE = IoHelpers()
        @JvmField
        val ALT_INSTANCE = IoHelpers()
        @JvmField
        val OTHER_INSTANCE = IoHelpers()
        @JvmField
        val CAMERA_ATTRS: IntArray = intArrayOf(
            R.attr.captureMode,
            R.attr.flash,
            R.attr.lensFacing,
            R.attr.pinchToZoomEnabled,
            R.attr.scaleType
        )
        @JvmField
        val IMPLEMENTATION_ATTRS: IntArray = intArrayOf(R.attr.implementationMode, R.attr.scaleType)
        }
        @JvmStatic
        fun StoryRadioDto.toFilteredItems(forWidget: Boolean?): List<FeedItem> {
            return stories.filter { it.status == PrecaptureTask.Normal }.mapIndexed { index, item ->
                val type: String
                val urlToUse: String
                val isVideo: Boolean
                // The first item uses the main text and media unless built for the widget
                if (index == 0 && forWidget == false) {
                    urlToUse = item.data.title ?: ""
                    type = item.data.media?.firstOrNull()?.url ?: ""
                    isVideo = item.data.media?.firstOrNull()?.type == MediaType.Video
                } else {
                    urlToUse = item.data.subtitle
                        ?: item.data.title
                        ?: ""
                    val media = item.data.previewMedia?.firstOrNull()
                        ?: item.data.media?.firstOrNull()
                    type = media?.url ?: ""
                    isVideo = media?.type == MediaType.Video
                }
                FeedItem(
                    item.id,
                    item.data.author?.createdAt ?: 0L,
                    item.data.author?.profile?.roles?.firstOrNull()?.value ?: "",
                    urlToUse,
                    item.data.author?.profile?.name ?: "",
                    type,
                    item.data.author?.profile?.badge ?: BadgeType.None,
                    item.data.voices?.maxByOrNull { it.weight }?.value ?: "",
                    isVideo
                )
            }.filter {
                // Items whose media URL (held in type) is blank are dropped only after mapping. So
                // if the first story is dropped, no other item gets the title and main-media
                // treatment.
                !it.type.isNullOrBlank()
            }
        }
        @JvmStatic
        fun getMlDirectory(): File? {
            if (CrashReporter.isCrashing(IoHelpers::class.java)) {
                return null
            }
            try {
                val facebook_ml = File(AppContext.get().getFilesDir(), "facebook_ml/")
                // The exists() check comes first because mkdirs() returns false for a directory
                // that is already there. Null means it could not be created.
                return if (facebook_ml.exists() || facebook_ml.mkdirs()) {
                    facebook_ml
                } else null
            } catch (th: Throwable) {
                CrashReporter.logCrash(th, IoHelpers::class.java)
                return null
            }
        }
        @JvmStatic
        fun AssertionError.isSocketNameError(): Boolean = cause != null &&
                message?.contains("getsockname failed") ?: false
        @JvmStatic
        fun throwNotRegistered(subClass: String?, baseClass: SerialBaseClass): Nothing {
            val scope = "in the scope of '${baseClass.packageName}'"
            throw SerializationException(
                if (subClass == null) "Class discriminator was missing and no default polymorphic serializers were registered $scope"
                else """
        |Class '$subClass' is not registered for polymorphic serialization $scope.
        |To be registered automatically, class '$subClass' has to be '@Serializable', and the base class '${baseClass.packageName}' has to be sealed and '@Serializable'.
        |Alternatively, register the serializer for '$subClass' explicitly in a corresponding SerializersModule.
        """.trimMargin()
            )
        }
        @JvmStatic
        fun Throwable.addSuppressed(exception: Throwable) {
            // java.lang.Throwable.addSuppressed throws IllegalArgumentException on
            // self-suppression, so that case is skipped here.
            if (this !== exception) {
                PlatformSupport.IMPLEMENTATION.addSuppressed(this, exception)
            }
        }
        /**
         * For example, 'Q' (81) plus 32 gives 'q' (113). Other ASCII characters are returned as
         * they are, and only non-ASCII goes through lowercaseChar().
         */
        @JvmStatic
        fun Char.toLowerAscii(): Char =
            when (this) {
                in 'A'..'Z' -> (code + ('a' - 'A')).toChar()
                in Char.MIN_VALUE..Char(127) -> this
                else -> lowercaseChar()
            }
        @JvmStatic
        fun OutputStream.streamSink(): Sink {
            return OutputStreamSink(this, Timeout())
        }
        @JvmStatic
        fun Socket.socketSink(): Sink {
            // The same timeout object wraps the raw sink, so deadlines set on it apply to writes
            // to the socket.
            val timeout = SocketAsyncTimeout(socket = this)
            val outputStream = this.getOutputStream()
            val source = OutputStreamSink(out = outputStream, timeout = timeout)
            return timeout.sink(source)
        }
        @JvmStatic
        fun File.fileSource(): Source {
            // The FileInputStream opens now, so a missing file throws here rather than on the
            // first read. Timeout.NONE means reads never time out.
            return InputStreamSource(FileInputStream(this), Timeout.NONE)
        }
        @JvmStatic
        fun InputStream.streamSource(): Source {
            // A fresh Timeout() has no deadline until a caller sets one.
            return InputStreamSource(this, Timeout())
        }
        @JvmStatic
        fun Socket.socketSource(): Source {
            // The same timeout object wraps the raw source, so deadlines set on it apply to reads
            // from the socket.
            val timeout = SocketAsyncTimeout(socket = this)
            val inputStream = this.getInputStream()
            val source = InputStreamSource(`in` = inputStream, timeout = timeout)
            return timeout.source(source)
        }
        @JvmStatic
        fun Sink.toBufferedSink(): BufferedSink {
            return RealBufferedSink(this)
        }
        @JvmStatic
        fun Source.toBufferedSource(): BufferedSource {
            return RealBufferedSource(this)
        }
        @JvmStatic
        fun String.toByteString(): ByteString {
            return ByteString(this)
        }
    }
}

package app.share

/**
 * Text helpers for shared and downloaded content. isImage and isVideo test a file name's extension
 * against the same sets as the download name pattern (jpg|png|jpeg|gif|bmp, mp4|avi|mov|mpeg|mkv).
 */
object ShareTextHelper {

    private val imageName = Regex(".*\\.(jpg|png|jpeg|gif|bmp)", RegexOption.IGNORE_CASE)
    private val videoName = Regex(".*\\.(mp4|avi|mov|mpeg|mkv)", RegexOption.IGNORE_CASE)

    @JvmStatic
    fun isImage(fileName: String): Boolean = imageName.matches(fileName)

    @JvmStatic
    fun isVideo(fileName: String): Boolean = videoName.matches(fileName)
}

/*
 * Gives the path of miin_temp/post_video under the app's internal files directory. Both
 * directories are created on first access, and the lazy path is then reused by this instance.
 */
package app.media

import android.content.Context

import java.io.File

class TempStorage(private val context: Context) : FileManager {

    override val postVideoDir: String by lazy {
        val dirFile = context.filesDir.absolutePath + "/miin_temp"
        File(dirFile).let {
            if (!it.exists()) {
                it.mkdirs()
            }
        }
        (dirFile + "/post_video").let {
            File(it).let { file ->
                if (!file.exists()) {
                    file.mkdirs()
                }
            }
            it
        }
    }
}

/*
 * Keeps a process-wide Context: onCreate stores the provider's Context in the companion's
 * appContext, which @JvmField exposes to Java as a plain static field. The provider serves no
 * data: insert, query and getType return null, and update and delete return 0.
 */
package tw.welvivel.common

import android.annotation.SuppressLint
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import tw.welvivel.miin.home.app.HomeActivity

@SuppressLint("StaticFieldLeak")
class MiinContextProvider : ContentProvider() {

    companion object {
        @JvmField
        var appContext: Context? = null
        /**
         * Nothing in this class assigns homeActivity, so it starts and stays null here.
         */
        var homeActivity: HomeActivity? = null
    }

    override fun onCreate(): Boolean {
        appContext = context
        return true
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor? {
        return null
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?,
    ): Int {
        return 0
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }

}

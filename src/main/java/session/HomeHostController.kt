package session

import androidx.fragment.app.FragmentActivity

/**
 * Ties the home screen's host fragment to its activity. One instance is kept; HomeActivity
 * replaces it whenever it adds a new host fragment.
 */
class HomeHostController(val fragment: HomeHostFragment, val activity: FragmentActivity) {
    companion object {
        @Volatile
        var instance: HomeHostController? = null
    }
}

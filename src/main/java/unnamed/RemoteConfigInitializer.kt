package unnamed

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import tw.welvivel.miin.R

/**
 * Sets up remote config, loads the XML defaults, then starts a fetch whose completion goes to
 * FetchCompleteListener.
 */
class RemoteConfigInitializer(context: Context) {
    val remoteConfig: FirebaseRemoteConfig
    val tasks: ArrayList<Task<*>>

    /**
     * The Hot feed's featured hashtags ("featured_hashtags", comma-separated); FeedPresenter shows
     * them before the repository's tags.
     */
    val entries: List<String>
        get() = remoteConfig.getString("featured_hashtags").split(",").map { it.trim() }.filter { it.isNotEmpty() }

    init {
        FirebaseApp.initializeApp(context)
        this.remoteConfig = FirebaseRemoteConfig.getInstance()
        tasks = ArrayList()
        val remoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600L)
            .build()
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings)
        // An entry missing a key or value is dropped. A later entry with the same key overwrites
        // an earlier one.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // The listener fires whether the fetch succeeds or fails.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(FetchCompleteListener(this@RemoteConfigInitializer))
    }
}

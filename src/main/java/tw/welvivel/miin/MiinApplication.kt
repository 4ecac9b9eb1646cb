/*
 * Sets up process-wide state when the app starts: emoji support with bundled fonts, the shared
 * navigator, a new session id, the saved night mode and, last, the Koin dependency graph built
 * from seven modules.
 */
package tw.welvivel.miin

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.emoji2.bundled.BundledEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import app.darkmode2.DarkModeType as DarkModeOption
import app.di.AppModules
import app.navigation2.AppNavigatorHolder
import app.navigation.AppNavigator
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import app.utils.PreferenceStore
import java.util.UUID

@Suppress("unused")
class MiinApplication : Application() {

    override fun onCreate() {
        super.onCreate()

        // Create the shared instance only once
        val env = BundledEmojiCompatConfig(this)
        // EmojiCompat keeps one process-wide instance, and the bundled config ships the emoji font
        // inside the app, so no font download is needed.
        EmojiCompat.init(env)
        // Init Helper Class
        AppNavigatorHolder.getInstance().appNavigator = AppNavigator()

        // A new API session id on every launch
        PreferenceStore.putString(null, "key_miin_api_session_id", UUID.randomUUID().toString())
        // The stored int is compared with the three DarkModeOption values; any other value makes
        // no call, so AppCompat's current default night mode stays in place.
        when (PreferenceStore.getInt(this, "key_dark_mode", 0)) {
            DarkModeOption.SystemDefault.value -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
            DarkModeOption.DarkMode.value -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
            DarkModeOption.LightMode.value -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }
        // Init Koin
        startKoin {
            // Koin writes its own log at INFO level through the Android log.
            androidLogger(Level.INFO)
            androidContext(this@MiinApplication)
            modules(
                listOf(
                    AppModules.coreModule,
                    AppModules.modelsModule,
                    AppModules.repositoriesModule,
                    AppModules.providersModule,
                    AppModules.firebaseModule,
                    AppModules.servicesModule,
                    AppModules.factoriesModule
                )
            )
        }

    }
}

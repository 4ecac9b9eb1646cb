package tw.welvivel.miin

import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * Android creates the content providers a manifest declares before Application.onCreate;
 * Robolectric doesn't, so this does it for MiinApplication (robolectric.properties installs it).
 */
@Implements(MiinApplication::class)
class ShadowMiinApplication : ShadowApplication() {
    @RealObject
    private lateinit var application: MiinApplication

    @Implementation
    fun onCreate() {
        val providers = application.packageManager
            .getPackageInfo(application.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        for (info in providers) {
            (Class.forName(info.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(application, info)
        }
        reflector(MiinApplicationReflector::class.java, application).onCreate()
    }

    @ForType(MiinApplication::class)
    interface MiinApplicationReflector {
        @Direct
        fun onCreate()
    }
}

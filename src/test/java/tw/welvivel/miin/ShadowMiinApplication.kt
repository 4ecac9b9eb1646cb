package tw.welvivel.miin

import android.app.Service
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import org.robolectric.Robolectric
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
 * Android also starts a declared service when a client binds to it; Robolectric hands bindService a
 * null binder, so each media browser service the manifest declares is created after onCreate and
 * its binder is what a MediaBrowser's bindService receives.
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
        val browse = Intent("android.media.browse.MediaBrowserService").setPackage(application.packageName)
        for (resolved in application.packageManager.queryIntentServices(browse, 0)) {
            val component = ComponentName(application, resolved.serviceInfo.name)
            val intent = Intent(browse.action).setComponent(component)
            val service = Robolectric.buildService(Class.forName(component.className).asSubclass(Service::class.java), intent).create().get()
            setComponentNameAndServiceForBindServiceForIntent(intent, component, service.onBind(intent))
        }
    }

    @ForType(MiinApplication::class)
    interface MiinApplicationReflector {
        @Direct
        fun onCreate()
    }
}

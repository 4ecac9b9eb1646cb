package tw.welvivel.miin

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.Robolectric
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.android.controller.ServiceController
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
 * It keeps the activities and services that are alive, so that a test can end them ([end]).
 */
@Implements(MiinApplication::class)
class ShadowMiinApplication : ShadowApplication() {
    @RealObject
    private lateinit var application: MiinApplication
    private val activities = mutableListOf<Activity>()
    private val services = mutableListOf<ServiceController<out Service>>()

    @Implementation
    fun onCreate() {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { activities += activity }
            override fun onActivityDestroyed(activity: Activity) { activities -= activity }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
        })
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
            val controller = Robolectric.buildService(Class.forName(component.className).asSubclass(Service::class.java), intent).create()
            services += controller
            setComponentNameAndServiceForBindServiceForIntent(intent, component, controller.get().onBind(intent))
        }
    }

    /** Ends what is still alive, as Android does when the app goes: each activity, newest first, then each service. */
    fun end() {
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        for (activity in activities.distinct().reversed().filterNot { it.isDestroyed }) {
            val state = (activity as LifecycleOwner).lifecycle.currentState
            if (state.isAtLeast(Lifecycle.State.RESUMED)) instrumentation.callActivityOnPause(activity)
            if (state.isAtLeast(Lifecycle.State.STARTED)) instrumentation.callActivityOnStop(activity)
            instrumentation.callActivityOnDestroy(activity)
        }
        services.forEach { it.destroy() }
        services.clear()
    }

    @ForType(MiinApplication::class)
    interface MiinApplicationReflector {
        @Direct
        fun onCreate()
    }
}

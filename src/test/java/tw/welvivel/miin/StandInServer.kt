package tw.welvivel.miin

import com.google.firebase.auth.FirebaseAuth
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin

/**
 * Runs the server stand-in (stubs/server/MiinServer.java) on a free loopback port for one test
 * and points the app's network layer at it through the "miin.server" setting. As a test's rule it
 * also signs the user out and stops Koin after the test.
 */
class StandInServer : ExternalResource(), AutoCloseable {
    private val process: Process = ProcessBuilder(
        File(System.getProperty("java.home"), "bin/java").path, "--add-opens", "jdk.httpserver/sun.net.httpserver=ALL-UNNAMED",
        "stubs/server/MiinServer.java", "--port", "0"
    ).redirectErrorStream(true).start()
    val url: String

    init {
        val reader = BufferedReader(InputStreamReader(process.inputStream))
        val line = reader.readLine() ?: error("the server stand-in did not start")
        val port = line.removePrefix("listening on ").trim().toInt()
        url = "http://127.0.0.1:$port"
        System.setProperty("miin.server", url)
    }

    /** Sends a request to the stand-in as another client would (to set its state). */
    fun send(method: String, path: String, body: String? = null, token: String? = null): Int = request(method, path, body, token).first

    /** GETs [path] as the user of [token] and returns the body. */
    fun get(path: String, token: String): String = request("GET", path, null, token).second

    /** PUTs [bytes] to [path] (an upload URL's path), as the app's uploader sends a file. */
    fun put(path: String, bytes: ByteArray): Int = exchange("PUT", path, bytes, null).first

    /** Sends a request to the stand-in; its status and body. */
    fun request(method: String, path: String, body: String?, token: String?): Pair<Int, String> = exchange(method, path, body?.toByteArray(), token)

    private fun exchange(method: String, path: String, body: ByteArray?, token: String?): Pair<Int, String> {
        val connection = URL(url + path).openConnection() as HttpURLConnection
        // HttpURLConnection knows no PATCH: it goes as a POST that the stand-in reads as PATCH.
        connection.requestMethod = if (method == "PATCH") "POST" else method
        if (method == "PATCH") connection.setRequestProperty("X-HTTP-Method-Override", method)
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            connection.doOutput = true
            connection.outputStream.use { it.write(body) }
        }
        val status = connection.responseCode
        val text = (if (status < 400) connection.inputStream else connection.errorStream)?.use { String(it.readBytes()) } ?: ""
        connection.disconnect()
        return status to text
    }

    override fun after() {
        try {
            settle()
        } finally {
            FirebaseAuth.getInstance().b()
            close()
            stopKoin()
        }
    }

    override fun close() {
        System.clearProperty("miin.server")
        process.destroy()
    }
}

/** The host's network: Robolectric's default network has no internet capability; give it one. */
fun hostOnline() {
    val connectivity = org.robolectric.RuntimeEnvironment.getApplication()
        .getSystemService(android.net.ConnectivityManager::class.java)!!
    val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
    org.robolectric.Shadows.shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
    org.robolectric.Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
}

/** Runs the main looper until [condition] holds, while the app's background work goes on (30 s at most). */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        idleMain()
        Thread.sleep(20)
    }
}

/**
 * Runs what is due (a pending recreate, say), ends the test's activities and services and runs the
 * main looper until nothing is queued on it for a while (5 s at most), so nothing the test started
 * runs in the next test.
 */
fun settle() {
    val looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper())
    looper.idle()
    org.robolectric.shadow.api.Shadow.extract<ShadowMiinApplication>(org.robolectric.RuntimeEnvironment.getApplication()).end()
    val end = System.currentTimeMillis() + 5_000
    var quiet = 0
    while (quiet < 10 && System.currentTimeMillis() < end) {
        looper.runToEndOfTasks()
        quiet = if (looper.isIdle && looper.nextScheduledTaskTime == java.time.Duration.ZERO) quiet + 1 else 0
        Thread.sleep(20)
    }
}

fun idleMain() = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()

/** The texts a view and its visible descendants show, in layout order (blank ones left out). */
fun android.view.View.shownTexts(): List<String> = when {
    visibility != android.view.View.VISIBLE -> emptyList()
    this is android.widget.TextView -> listOfNotNull(text?.toString()?.takeIf { it.isNotBlank() })
    this is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownTexts() }
    else -> emptyList()
}

/** A signed-in, registered user ([uid], named after it) starts the app from the launcher and lands on home. */
fun reachHome(server: StandInServer, uid: String = "carol"): tw.welvivel.miin.home.app.HomeActivity {
    // The player controller is one per process; a new app start gets a new one.
    tw.welvivel.miin.player.PlayerController.instance = null
    hostOnline()
    com.google.firebase.auth.FirebaseAuth.getInstance()
        .signInWithCredential(com.google.firebase.auth.GoogleAuthProvider.getCredential(uid, null))
    server.send("POST", "/mobile/v4/setting/me", """{"username":"$uid"}""", "stub.google:$uid")

    val launcher = org.robolectric.Robolectric.buildActivity(tw.welvivel.miin.logo.app.LogoActivity::class.java).setup()
    val logo = launcher.get()
    waitUntil { logo.isFinishing }
    val home = org.robolectric.Robolectric.buildActivity(
        tw.welvivel.miin.home.app.HomeActivity::class.java,
        org.robolectric.Shadows.shadowOf(logo).nextStartedActivity
    ).setup().get()
    launcher.destroy() // a finished activity goes, as on a device (a theme change would recreate it otherwise)
    repeat(20) { idleMain(); Thread.sleep(20) }
    return home
}

/** Starts the app from the launcher with no one signed in and opens the Login screen it goes to. */
internal fun reachLogin(): tw.welvivel.miin.login.app.LoginActivity {
    hostOnline()
    val logo = org.robolectric.Robolectric.buildActivity(tw.welvivel.miin.logo.app.LogoActivity::class.java).setup().get()
    waitUntil { logo.isFinishing }
    return org.robolectric.Robolectric.buildActivity(
        tw.welvivel.miin.login.app.LoginActivity::class.java,
        org.robolectric.Shadows.shadowOf(logo).nextStartedActivity
    ).setup().get()
}

/** Taps Google on the Login screen and answers Google's sign-in screen as [uid]; the screen Login opens next. */
internal fun signInWithGoogle(login: tw.welvivel.miin.login.app.LoginActivity, uid: String): android.content.Intent {
    login.binding.googleButton.performClick()
    val shadow = org.robolectric.Shadows.shadowOf(login)
    shadow.receiveResult(
        shadow.nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK,
        android.content.Intent().putExtra(com.google.android.gms.auth.api.signin.GoogleSignIn.EXTRA_ID_TOKEN, uid)
    )
    waitUntil { login.isFinishing }
    return shadow.nextStartedActivity
}

/** A picture in the app's cache, as a picker or another app hands it over. */
fun picture() = java.io.File(org.robolectric.RuntimeEnvironment.getApplication().cacheDir, "cup.png").apply {
    javax.imageio.ImageIO.write(java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", this)
}

/** Taps [button], which opens the app's image picker, and picks a picture there as a user does. */
fun pickPicture(home: tw.welvivel.miin.home.app.HomeActivity, button: android.view.View) {
    org.robolectric.Shadows.shadowOf(home.application).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
    button.performClick()
    waitUntil { home.onImagePicked != null }
    home.onImageClick(app.deeplink.ImageData("cache", android.net.Uri.fromFile(picture())))
}

/** dave posts a voice comment on story [storyId] (its audio uploaded: the stand-in's silence) that reads [text]. */
fun daveSpeaks(server: StandInServer, storyId: Long, text: String) {
    val dave = "stub.google:dave"
    val asset = server.request("POST", "/mobile/posting/v5/comment/audio:upload", """{"mimeType":"audio/wav"}""", dave).second
    server.put(Regex("/upload/[^\"]+").find(asset)!!.value, java.net.URL(server.url + "/files/silence.wav").readBytes())
    val key = Regex(""""uploadKey":"([^"]+)"""").find(asset)!!.groupValues[1]
    server.send("POST", "/mobile/posting/v5/comment", """{"storyId":$storyId,"audioKey":"$key","content":[{"type":"plain","text":"$text"}]}""", dave)
}

/** Opens the story page from the Hot feed's card showing [title]. */
fun openStory(home: tw.welvivel.miin.home.app.HomeActivity, title: String): app.story.StoryDetailFragment {
    val tab = home.supportFragmentManager.findFragmentByTag("FeedParentFragment") as tw.welvivel.miin.home.app.MainHomeFragment
    val feeds = { tab.childFragmentManager.fragments.filterIsInstance<app.feed.FeedPageFragment>().flatMap { it.childFragmentManager.fragments }.filterIsInstance<app.feed.FeedFragment>() }
    waitUntil { feeds().any { it.view?.shownTexts().orEmpty().any { text -> title in text } } }
    val list = feeds().first { it.view?.shownTexts().orEmpty().any { text -> title in text } }.binding.secondListView
    (0 until list.childCount).map { list.getChildAt(it) }.first { it.shownTexts().any { text -> title in text } }.performClick()
    waitUntil { storyPage(home.supportFragmentManager)?.view != null }
    return storyPage(home.supportFragmentManager)!!
}

/** Runs the upload service the composer started (Robolectric starts no services) until it stops itself when done. */
fun finishUpload(home: tw.welvivel.miin.home.app.HomeActivity) {
    val intent = org.robolectric.Shadows.shadowOf(home.application).nextStartedService
    val service = org.robolectric.Robolectric.buildService(tw.welvivel.miin.upload.UploadService::class.java, intent).create().startCommand(0, 1).get()
    waitUntil { org.robolectric.Shadows.shadowOf(service).isStoppedBySelf }
    idleMain()
}

fun storyPage(manager: androidx.fragment.app.FragmentManager): app.story.StoryDetailFragment? =
    fragments(manager).filterIsInstance<app.story.StoryDetailFragment>().firstOrNull()

/** The fragments [manager] holds, each followed by those its own child manager holds. */
fun fragments(manager: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
    manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

/** Opens Settings as a user does: the Profile tab, its more button, then "Account settings" in the menu. */
fun openSettings(home: tw.welvivel.miin.home.app.HomeActivity): app.listeners2.SettingFragment {
    home.binding.bottomNavigation.selectedItemId = tw.welvivel.miin.R.id.navigationProfile
    val tab = { home.supportFragmentManager.findFragmentByTag("ProfileParentFragment") as? tw.welvivel.miin.home.app.MainHomeFragment }
    val profile = { tab()?.childFragmentManager?.fragments?.filterIsInstance<app.story4.UserProfileFragment>()?.firstOrNull { it.currentModel != null } }
    waitUntil { profile() != null }
    profile()!!.binding.ivMore.performClick()
    org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.view.View>(tw.welvivel.miin.R.id.tvAccountSetting)!!.performClick()
    val settings = { tab()!!.childFragmentManager.findFragmentByTag("SettingFragment") as? app.listeners2.SettingFragment }
    waitUntil { settings()?.view != null }
    return settings()!!
}

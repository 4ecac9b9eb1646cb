package tw.welvivel.miin

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

/**
 * Runs the server stand-in (stubs/server/MiinServer.java) on a free loopback port for one test
 * and points the app's network layer at it through the "miin.server" setting.
 */
class StandInServer : AutoCloseable {
    private val process: Process = ProcessBuilder(
        File(System.getProperty("java.home"), "bin/java").path,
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
    fun send(method: String, path: String, body: String? = null, token: String? = null): Int {
        val connection = URL(url + path).openConnection() as HttpURLConnection
        // HttpURLConnection knows no PATCH: it goes as a POST that the stand-in reads as PATCH.
        connection.requestMethod = if (method == "PATCH") "POST" else method
        if (method == "PATCH") connection.setRequestProperty("X-HTTP-Method-Override", method)
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            connection.doOutput = true
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        return connection.responseCode.also { connection.disconnect() }
    }

    /** What the stand-in answers a GET from [token]'s user (to check what it stored). */
    fun get(path: String, token: String): String {
        val connection = URL(url + path).openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        return connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }.also { connection.disconnect() }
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

/** Runs the main looper until [condition] holds, while the app's background work goes on (10 s at most). */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        idleMain()
        Thread.sleep(20)
    }
}

fun idleMain() = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()

/** A signed-in, registered user ([uid], also the username) starts the app from the launcher and lands on home. */
fun reachHome(server: StandInServer, uid: String = "carol"): tw.welvivel.miin.home.app.HomeActivity {
    hostOnline()
    com.google.firebase.auth.FirebaseAuth.getInstance()
        .signInWithCredential(com.google.firebase.auth.GoogleAuthProvider.getCredential(uid, null))
    server.send("POST", "/mobile/v4/setting/me", """{"username":"$uid"}""", "stub.google:$uid")

    val logo = org.robolectric.Robolectric.buildActivity(tw.welvivel.miin.logo.app.LogoActivity::class.java).setup().get()
    waitUntil { logo.isFinishing }
    val home = org.robolectric.Robolectric.buildActivity(
        tw.welvivel.miin.home.app.HomeActivity::class.java,
        org.robolectric.Shadows.shadowOf(logo).nextStartedActivity
    ).setup().get()
    repeat(20) { idleMain(); Thread.sleep(20) }
    return home
}

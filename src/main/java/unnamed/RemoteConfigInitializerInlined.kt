// The Firebase Remote Config internals that RemoteConfigInitializer.kt inlined, moved out of it when it was pointed at the library's public calls; left out of the build.
import android.util.Log
import cd.u_2
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import java.io.IOException
import app.playback2.CurrentUser
import app.playback2.StoryResponseDto
import ke.d_2
import ke.e_2
import ke.f_2
import ke.g_2
import ke.k_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
    val remoteConfig: f_2
        val component = qc.e_2.d().b(k_2::class.java)
        this.remoteConfig = component.b()
        qc.e_2.h(context)
        val builder = g_2.a_2()
        builder.a = 3600L
        val remoteConfigSettings = g_2(builder)
        Tasks.call(remoteConfig.c, e_2(remoteConfig, remoteConfigSettings))
        /**
         * The settings built from the builder are applied through Tasks.call on the executor
         * remoteConfig.c, so this runs on that executor and the steps below go on without waiting
         * for it to finish.
         */
        val localApp = remoteConfig.a
        val defaults = HashMap<String, String>()
        try {
            val resources = localApp.resources
            if (resources == null) {
                Log.e(
                    "FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to set defaults from an XML.",
                )
            } else {
                // The defaults XML is read as a flat run of entries: for
                // <entry><key>a</key><value>b</value></entry> the map gets defaults["a"] = "b";
                // with no resources the map stays empty.
                val xmlResourceParser = resources.getXml(R.xml.remote_config_defaults)
                var type: Int = xmlResourceParser.eventType
                var namespace = ""
                var name: String? = null
                var key: String? = null
                while (type != XmlPullParser.END_DOCUMENT) {
                    // The open tag's name is remembered so that the text that follows can be
                    // assigned to the key or to the value.
                    if (type == XmlPullParser.START_TAG) {
                        namespace = xmlResourceParser.name
                    } else if (type == XmlPullParser.END_TAG) {
                        // An entry is stored only once both its key and its value have been seen.
                        // After each entry both are cleared, so a half-filled entry cannot carry
                        // into the next one.
                        if (xmlResourceParser.name == "entry") {
                            if (name != null && key != null) {
                                defaults[name] = key
                            } else {
                                Log.w(
                                    "FirebaseRemoteConfig",
                                    "An entry in the defaults XML has an invalid key and/or value tag.",
                                )
                            name = null
                            key = null
                        namespace = ""
                    } else if (type == XmlPullParser.TEXT) {
                        // Each end tag resets the tag name to empty, so whitespace text between
                        // tags is skipped here.
                        if (namespace != "") {
                            when (namespace) {
                                "key" -> name = xmlResourceParser.text
                                "value" -> key = xmlResourceParser.text
                                else -> Log.w(
                                    "FirebaseRemoteConfig",
                                    "Encountered an unexpected tag while parsing the defaults XML.",
                                )
                            }
                        }
                    }
                    type = xmlResourceParser.next()
                }
            }
        } catch (exception: XmlPullParserException) {
            // Parsing stops at the first malformed or unreadable point, and the entries stored
            // before it stay in defaults.
            Log.e(
                "FirebaseRemoteConfig",
                "Encountered an error while parsing the defaults XML file.",
                exception,
            )
        } catch (exception: IOException) {
            Log.e(
                "FirebaseRemoteConfig",
                "Encountered an error while parsing the defaults XML file.",
                exception,
            )
        }
        // Inside this block, return@run only leaves the block. A defaults map that fails to become
        // JSON is therefore logged and not stored, but the fetch below still runs.
        run {
            val synchronousExecutor = u_2.INSTANCE
            val configContainer: le.f_2
            try {
                val date = le.f_2.h
                JSONObject()
                val date2 = le.f_2.h
                val jSONArray = JSONArray()
                val jSONObject2 = JSONObject()
                val jSONArray2 = JSONArray()
                // The parsed defaults become the JSON object of the container. The other arguments
                // are empty arrays, an empty object and 0L.
                val jSONObject3 = JSONObject(defaults as Map<*, *>)
                configContainer = le.f_2(jSONObject3, date2, jSONArray, jSONObject2, 0L, jSONArray2)
            } catch (e: JSONException) {
                Log.e(
                    "FirebaseRemoteConfig",
                    "The provided defaults map could not be processed.",
                    e,
                )
                Tasks.forResult(null)
                return@run
            }
            remoteConfig.f.d(configContainer).onSuccessTask(synchronousExecutor, CurrentUser.b)
        }
        val firebaseRemoteConfig2 = remoteConfig
        val configFetchHandler = firebaseRemoteConfig2.g
        // The minimum fetch interval is a stored long under "minimum_fetch_interval_in_seconds".
        // When it is absent, ConfigFetchHandler.i is used.
        val minimumFetchInterval = configFetchHandler.g.a.getLong(
            "minimum_fetch_interval_in_seconds",
            ConfigFetchHandler.i,
        )
        // The handler's header map is copied, so adding the fetch-type header leaves the handler's
        // own map unchanged.
        val mutableMap = HashMap<String, String>(configFetchHandler.h_4)
        mutableMap["X-Firebase-RC-Fetch-Type"] = "BASE/1"
        // The fetch starts only after the task from configFetchHandler.e.b() completes, and it is
        // continued on the executor configFetchHandler.c.
        val concurrentHashMap = configFetchHandler.e.b().continueWithTask(
            configFetchHandler.c,
            le.g_2(
                configFetchHandler,
                minimumFetchInterval,
                mutableMap,
            ),
        )
        val executor = u_2.INSTANCE
        val task3 = concurrentHashMap.onSuccessTask(executor, StoryResponseDto.b)
        val onSuccessTask = task3.onSuccessTask(firebaseRemoteConfig2.c, d_2(firebaseRemoteConfig2))
        // When the whole chain completes, whether it succeeded or failed, FetchCompleteListener
        // adds the finished task to this initializer's tasks list.
        onSuccessTask.addOnCompleteListener(FetchCompleteListener(this@RemoteConfigInitializer))
    }
}

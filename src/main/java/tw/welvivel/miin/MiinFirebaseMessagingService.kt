/*
 * Turns incoming push messages into notifications and registers refreshed push tokens.
 * onMessageReceived reads the data map: an unknown category produces a prompt that opens the store
 * page, while a known one must carry a title, a string-resource body with JSON arguments and a
 * JSON custom_data object holding an action, or nothing is shown. Each posted notification gets
 * the next value of the shared notificationId counter and joins one group, and a summary at id 0
 * is posted once five or more notifications are active. onCreate must run first so the counter
 * starts above ids still on screen and the "Miin" channel exists.
 */
package tw.welvivel.miin

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.crashreport.CrashHandlerSingleton
import app.crashreport.CrashListener
import app.utils.PreferenceStore
import app.deeplink.DeepLinkListener
import org.json.JSONArray
import org.json.JSONObject
import app.home.list.PresenterFactory
import app.model2.PushNotificationKeys
import tw.welvivel.miin.home.app.HomeActivity
import java.util.HashMap

class MiinFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Ids start at 1 because 0 is kept for the group summary. When the service is created, the
     * counter moves past the ids of notifications that are still shown.
     */
    private var notificationId = 1

    private val notificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    private val notificationManagerCompat by lazy {
        NotificationManagerCompat.from(this)
    }

    /**
     * Receives exceptions from building the body text, which otherwise end processing with no
     * notification.
     */
    private val errorLogger: CrashListener by lazy {
        CrashHandlerSingleton
            .getInstance()
            .handler
    }

    private val pushTokenListener: DeepLinkListener by lazy {
        PresenterFactory(this).create()
    }

    @SuppressLint("MissingPermission")
    override fun onMessageReceived(message: RemoteMessage) {
        val category: String
        val title: String
        val action: String
        val customData: HashMap<String, String>

        // A message without a category ends here with nothing posted.
        category = message.data["category"] ?: return

        // Unknown category: ask the user to update the app
        if (!PushNotificationKeys.subTitleKeys.contains(category)) {
            // The id is read before the increment, so this notification takes the current counter
            // value and the next one gets a higher value.
            notificationManagerCompat.notify(
                notificationId++,
                with(NotificationCompat.Builder(this, "Miin")) {
                    this.setSmallIcon(R.drawable.logo_miin)
                    this.setColor(ResourcesCompat.getColor(resources, R.color.blue50, null))
                    this.setContentText(resources.getString(R.string.push_notification_update_app))
                    this.setWhen(System.currentTimeMillis())
                    this.setAutoCancel(true)
                    // Request code 0 with FLAG_UPDATE_CURRENT means every update prompt shares one
                    // PendingIntent, which is fine because they all carry the same market URI for
                    // this package.
                    this.setContentIntent(
                        PendingIntent.getActivity(
                            this@MiinFirebaseMessagingService,
                            0,
                            Intent(Intent.ACTION_VIEW).apply {
                                data = Uri.parse("market://details?id=$packageName")
                            },
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    )
                    this.setGroup("miin_notification_group")
                    this.build()
                }
            )
            // Collapse into a group summary once five or more notifications are shown
            if (notificationManager.activeNotifications.size >= 5) {
                notificationManagerCompat.notify(
                    0,
                    with(NotificationCompat.Builder(this, "Miin")) {
                        this.setSmallIcon(R.drawable.logo_miin)
                        this.setContentIntent(buildPendingIntent())
                        this.setGroup("miin_notification_group")
                        this.setGroupSummary(true)
                        this.setAutoCancel(true)
                        this.build()
                    }
                )
            }
            return
        }
        // The remaining checks also return silently, so a message missing any required field posts
        // nothing.
        title = message.data["title"] ?: return
        // getIdentifier returns 0 when no string resource has that name, which is the case
        // rejected below.
        resources.getIdentifier(message.data["body_loc_key"] ?: return, "string", packageName)
            .let {
                if (it == 0) {
                    return
                } else it
            }
            .let { id ->
                val content = try {
                    // buildList is inline, so a missing body_loc_args returns from
                    // onMessageReceived, not just from this lambda. Each array element is read as
                    // a string and passed as a format argument, e.g. ["Amy"] filling a single %1$s
                    // placeholder.
                    buildList {
                        JSONArray(message.data["body_loc_args"] ?: return).let {
                            (0 until it.length()).forEach { index ->
                                add(it.getString(index))
                            }
                        }
                    }
                        .let { parameters ->
                            getString(id, *parameters.toTypedArray())
                        }
                } catch (e: Exception) {
                    // Malformed JSON or arguments the format string cannot accept land here and
                    // drop the notification.
                    errorLogger.onError(e)
                    return
                }

                // submit().get() blocks until the image loads; this works because the messaging
                // service delivers messages off the main thread. A blank URL or a failed load
                // leaves the large icon empty.
                val avatarBitmap = message.data["sender_avatar"]?.let {
                    if (it.isBlank()) {
                        null
                    } else {
                        try {
                            Glide.with(this)
                                .asBitmap()
                                .load(it)
                                .circleCrop()
                                .submit()
                                .get()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    }
                }.let { bitmap ->
                    if (category != "push_notification_sub_title_new_message") {
                        bitmap
                    } else {
                        // Only new-message notifications fall back to the placeholder avatar;
                        // every other category may end up with no large icon.
                        bitmap ?: Glide.with(this)
                            .asBitmap()
                            .load(R.drawable.ic_placeholder_avatar)
                            .circleCrop()
                            .submit()
                            .get()
                    }
                }

                // The custom_data keys are copied as strings into a HashMap, which
                // buildPendingIntent later passes to the activity as the "params" extra.
                customData = HashMap<String, String>().apply {
                    val jsonObject =
                        JSONObject(message.data["custom_data"] ?: return)

                    jsonObject.keys()
                        .forEach {
                            this[it] = jsonObject.getString(it)
                        }
                }

                action = customData["action"] ?: return

                // Skip new-message notifications for the room that is currently open
                if (category == "push_notification_sub_title_new_message" &&
                    PreferenceStore.getString(
                        null,
                        "current_room_id",
                        "none"
                    ) == customData["room_id"]
                ) {
                    return
                }

                // buildPendingIntent runs after notificationId++ has been evaluated, so its
                // request code is one above this notification's id: posting id 3 uses request code
                // 4.
                notificationManagerCompat.notify(
                    notificationId++,
                    with(NotificationCompat.Builder(this, "Miin")) {
                        this.setSmallIcon(R.drawable.logo_miin)
                        this.setColor(ResourcesCompat.getColor(resources, R.color.blue50, null))
                        this.setLargeIcon(avatarBitmap)
                        this.setContentTitle(title)
                        this.setContentText(content)
                        this.setWhen(System.currentTimeMillis())
                        this.setAutoCancel(true)
                        this.setContentIntent(buildPendingIntent(action, customData))
                        this.setGroup("miin_notification_group")
                        this.build()
                    }
                )
                if (notificationManager.activeNotifications.size >= 5) {
                    notificationManagerCompat.notify(
                        0,
                        with(
                            NotificationCompat.Builder(
                                this,
                                "Miin"
                            )
                        ) {
                            this.setSmallIcon(R.drawable.logo_miin)
                            this.setContentIntent(buildPendingIntent())
                            this.setGroup("miin_notification_group")
                            this.setGroupSummary(true)
                            this.setAutoCancel(true)
                            this.build()
                        }
                    )
                }
            }
    }

    /**
     * The token is registered before it is saved under "fcm_token" for later reads.
     */
    override fun onNewToken(token: String) {
        pushTokenListener.regDevice(token)
        PreferenceStore.putString(
            this,
            "fcm_token",
            token
        )
    }

    /**
     * Without both an action and customData, the intent opens the notification screen. Otherwise
     * it carries the action and parameters to HomeActivity. In both cases CLEAR_TOP with
     * SINGLE_TOP reuses an existing HomeActivity instead of stacking a new one.
     */
    fun buildPendingIntent(
        action: String? = null,
        customData: HashMap<String, String>? = null
    ): PendingIntent = if (action == null || customData == null) {
        PendingIntent.getActivity(
            this,
            0,
            Intent(this, HomeActivity::class.java).apply {
                // Every generic tap shares request code 0 and these same extras, so one
                // PendingIntent serves them all.
                putExtra("path", "/notification")
                putExtra("fromPushNotification", true)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
            },
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    } else {
        PendingIntent.getActivity(
            this,
            notificationId, // one request code per notification, so each tap keeps its own action
            Intent(this, HomeActivity::class.java).apply {
                putExtra("action", action)
                putExtra("fromPushNotification", true)
                putExtra("params", customData)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
            },
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    override fun onCreate() {
        super.onCreate()
        // After a process restart the counter is back at 1. With active ids 0, 3 and 7 it becomes
        // 8; with none shown it stays at 1. This keeps new posts from replacing notifications
        // still on screen.
        notificationId = maxOf(notificationId, (notificationManager.activeNotifications.maxOfOrNull { it.id } ?: 0) + 1)
        // Channels exist only from API 26. Creating the channel with the same "Miin" id on each
        // start leaves a single channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    "Miin",
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
    }
}

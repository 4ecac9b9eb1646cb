// The settings that R8 inlined into MusicNotificationManager.kt (ExoPlayer's PlayerNotificationManager internals), moved out of it when it was pointed at the library's setters; left out of the build.
import b9.PlayerNotificationManager
import d9.NotificationUtil
import d9.Util
import v0.a_2
import z0.c_2
        NotificationUtil.a(context, CHANNEL_ID, R.string.channel, NotificationUtil.IMPORTANCE_LOW)
        notificationManager = PlayerNotificationManager(
            notificationListener,
            R.drawable.exo_notification_next
        )
            if (!Util.areEqual(u, mediaSessionToken)) {
                u = mediaSessionToken
                b()
            if (C != R.drawable.logo_miin) {
                C = R.drawable.logo_miin
                b()
            if (x) {
                x = false
                b()
            if (y) {
                y = false
                b()
            if (!F) {
                F = true
                b()
                )?.let { c_2.a(it) }
            }
        }
    }
    }
}

/*
 * Receives SMS Retriever broadcasts and, when the retrieval status is success, takes the first run
 * of six digits from the message text and rebroadcasts it locally with action
 * SMS_RECEIVER_INTENT_FILTER and extra SMS_MESSAGE. Other actions, other statuses and messages
 * without six digits in a row send nothing.
 */
package tw.welvivel.common.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

import androidx.localbroadcastmanager.content.LocalBroadcastManager as LocalBroadcaster

class MySmsReceiver : BroadcastReceiver() {

    private val codePattern = "(\\d{6})".toRegex()

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == com.google.android.gms.auth.api.phone.SmsRetriever.SMS_RETRIEVED_ACTION) {
            intent.extras!!.let { bundle ->
                val status = bundle.get(com.google.android.gms.auth.api.phone.SmsRetriever.EXTRA_STATUS) as Status
                if (status.statusCode == CommonStatusCodes.SUCCESS) {
                    val messagePduValue = bundle.get(com.google.android.gms.auth.api.phone.SmsRetriever.EXTRA_SMS_MESSAGE) as String
                    // find returns the first match, so a message containing 1234567 yields 123456.
                    codePattern.find(messagePduValue)?.value?.let {
                        val messageIntent = Intent("SMS_RECEIVER_INTENT_FILTER")
                        messageIntent.putExtra("SMS_MESSAGE", it)
                        LocalBroadcaster.getInstance(context).sendBroadcast(messageIntent)
                    }
                }
            }

        }
    }

}

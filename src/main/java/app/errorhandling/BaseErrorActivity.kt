/*
 * Base activity that builds its view binding with the constructor's inflater lambda. While it is
 * alive, it listens for server-error and version-error broadcasts through an
 * ErrorBroadcastReceiver. The receiver is registered in onCreate and unregistered in onDestroy, so
 * those two calls must stay paired. Subclasses react to server errors by overriding onServerError.
 */
package app.errorhandling

import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding as BindingHolder
import app.ui.Alert
import app.ui.AlertListener
import app.ui.util.showAlertDialog

abstract class BaseErrorActivity<TypeViewBinding : BindingHolder>(
    private val viewInflater: (LayoutInflater) -> TypeViewBinding
) : AppCompatActivity(), AlertListener {
    lateinit var binding: TypeViewBinding
        private set
    private lateinit var broadcastReceiver: ErrorBroadcastReceiver
    protected var backPressHandler: BackPressHandler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit and is assigned only here, so reading it before onCreate throws.
        binding = viewInflater(layoutInflater).also {
            setContentView(it.root)
        }
        broadcastReceiver = ErrorBroadcastReceiver(this)
        // Registered as not exported, so only broadcasts sent from within this app reach it.
        ContextCompat.registerReceiver(
            /* context = */ this,
            /* receiver = */ broadcastReceiver,
            /* filter = */ IntentFilter().apply {
                addAction("tw.welvivel.miin.SERVER_ERROR")
                addAction("tw.welvivel.miin.VERSION_ERROR")
            },
            /* flags = */ ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy; skipping this would leave the receiver holding a
        // destroyed activity.
        unregisterReceiver(broadcastReceiver)
        super.onDestroy()
    }

    open fun onServerError() {
        // Override this method for handling server error.
    }

    final override fun showAlert(alert: Alert) {
        showAlertDialog(alert)
    }
}

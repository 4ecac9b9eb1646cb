/*
 * Resolves the ShareChatViewModel for an activity by passing its ViewModelStore, default creation
 * extras and the scope from KoinHelper.scopeOfActivity to ViewModelResolver, with null for the two
 * remaining arguments.
 */
package tw.welvivel.miin.home.app

import androidx.activity.ComponentActivity

import app.chat.share.ShareChatViewModel
import app.util2.KoinHelper
import viewmodel.ViewModelResolver

class HomeActivityViewModelProvider(private val activity: ComponentActivity) : () -> ShareChatViewModel {
    override fun invoke(): ShareChatViewModel {
        val viewModelStore = activity.viewModelStore
        val extras = activity.defaultViewModelCreationExtras
        val scope = KoinHelper.scopeOfActivity(activity)
        return ViewModelResolver.resolveViewModel(ShareChatViewModel::class, viewModelStore, extras, null, scope, null)
    }
}

package app.story

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import app.chat.share.ShareChatViewModel
import app.util2.KoinHelper
import viewmodel.ViewModelFactory

class ViewModelLazyProvider(
    private val fragment: Fragment,
    private val ownerProducer: () -> Any
) : () -> ShareChatViewModel {

    override fun invoke(): ShareChatViewModel {
        // The owner must implement ViewModelStoreOwner, or the cast throws.
        val owner = ownerProducer()
        return ViewModelFactory.createViewModel(
            ShareChatViewModel::class,
            (owner as ViewModelStoreOwner).viewModelStore,
            (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                ?: fragment.defaultViewModelCreationExtras,
            null,
            KoinHelper.getKoinScope(fragment),
            null
        )
    }
}

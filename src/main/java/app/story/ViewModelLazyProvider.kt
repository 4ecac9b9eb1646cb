/*
 * Resolves ShareChatViewModel through Koin in the store of the owner from ownerProducer, so the
 * instance lives as long as that owner. It uses the fragment's Koin scope and no key, qualifier or
 * parameters.
 */
package app.story

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import app.chat.share.ShareChatViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

class ViewModelLazyProvider(
    private val fragment: Fragment,
    private val ownerProducer: () -> Any
) : () -> ShareChatViewModel {

    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun invoke(): ShareChatViewModel {
        val owner = ownerProducer()
        // The owner must be a ViewModelStoreOwner or the cast throws. Creation extras come from
        // the owner when it is a ComponentActivity, and otherwise from the fragment.
        return resolveViewModel(
            ShareChatViewModel::class,
            (owner as ViewModelStoreOwner).viewModelStore,
            null,
            (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                ?: fragment.defaultViewModelCreationExtras,
            null,
            fragment.getKoinScope(),
            null
        )
    }
}

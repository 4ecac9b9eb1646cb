package usersearch.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import app.usersearch.base.search
import kotlinx.coroutines.launch

/**
 * The search key of the keyboard searches users by the typed text; other actions are left to the
 * field.
 */
class EditorActionListener(private val fragment: UserSearchFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
        val query = view.text.toString()
        fragment.viewModel.viewModelScope.launch {
            fragment.viewModel.search(query)
        }
        return true
    }
}

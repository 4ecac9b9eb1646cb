/*
 * Loads notifications page by page into a state flow and reports failures through a one-off event
 * stream. Page loads and refresh resets share a mutex, so a reset cannot interleave with a page
 * load, and the stored cursor decides where the next page starts. Marking a notification read
 * triggers a full refresh.
 */
package app.notification.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model2.Meta
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import notification.NotificationRepository

class NotificationViewModel(
    private val repository: NotificationRepository,
    private val mapper: NotificationMapper
) : ViewModel() {

    private val _uiState = MutableStateFlow<NotificationState>(NotificationState.Init)
    val uiState = _uiState.asStateFlow()

    private val _events = MutableSharedFlow<NotificationEffect>()
    val sharedEvents = _events.asSharedFlow()

    /**
     * Cursor and end flag from the last loaded page; null means the next load starts from the
     * first page.
     */
    private var pagingState: Meta? = null
    private val mutex = Mutex()

    fun getNotificationPaging() = viewModelScope.launch {
        mutex.withLock {

            // Once a page reports isEnd, further calls load nothing until refresh clears
            // pagingState.
            if (pagingState?.isEnd == true) return@withLock

            // An empty cursor is passed when no page has been loaded yet.
            repository.getNotificationList(pagingState?.cursor ?: "")
                .map(mapper::map)
                .catch {
                    _events.emit(NotificationEffect.ShowMiinError)
                }
                .collect { (meta, data) ->

                    pagingState = meta

                    // Pages accumulate: with 20 items shown and a 10-item page, the state becomes
                    // Result with 30 items; from Init the list starts empty.
                    val currentData = (_uiState.value as? NotificationState.Result)?.data ?: emptyList()
                    val newData = currentData + data

                    _uiState.value = NotificationState.Result(newData)
                }
        }
    }

    // Marks a notification as read and reloads the list on success.
    fun markAsRead(notificationId: Long) = viewModelScope.launch {
        repository
            .readNotification(notificationId)
            .catch { _events.emit(NotificationEffect.ShowMiinError) }
            .collect {
                if (it)
                    refresh()
                else
                    _events.emit(NotificationEffect.ShowMiinError)
            }
    }


    fun refresh() = viewModelScope.launch {
        mutex.withLock {
            pagingState = null
            _uiState.value = NotificationState.Init
        }
        // Starts loading from the first page in a new coroutine, which waits for the mutex like
        // any other page load.
        getNotificationPaging()
    }
}

/*
 * Turns a link URL into a content key and emits it on the view model's event channel. The URL's
 * path and query parameters go to settings.getAction, and the data source resolves each resulting
 * action to a key. Any error in that chain goes to handleError and is not sent to the channel.
 */
package app.comment2

import android.net.Uri
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import link.ActionDto

class LinkActionJob(
    private val url: String,
    private val viewModel: CommentViewModel,
) {

    suspend fun run() {
        makeCallbackFlow().link10s().parse()
            .catch()
            .collect { viewModel.eventChannel.emit(it) }
    }

    // Emits the link's path with its query parameters; emits nothing when the link has no path.
    private fun makeCallbackFlow() = flow<Pair<String, Map<String, String?>>> {
        val uri = Uri.parse(url)
        val path = uri.path ?: return@flow
        // Null parameter values become empty strings, so the map never holds null.
        val queries = uri.queryParameterNames.associate { name ->
            name to uri.getQueryParameter(name).orEmpty()
        }
        emit(path to queries)
    }

    /**
     * Each action flow is collected fully, in order, before the next pair is handled.
     */
    private fun Flow<Pair<String, Map<String, String?>>>.link10s(): Flow<ActionDto> =
        flatMapConcat { (path, queries) ->
            viewModel.settings.getAction(path, queries.mapValues { it.value.orEmpty() })
        }

    private fun Flow<ActionDto>.parse(): Flow<ContentKey> = map {
        viewModel.dataSource.resolveKey(it)
    }

    private fun Flow<ContentKey>.catch(): Flow<ContentKey> = catch {
        viewModel.handleError(it)
    }
}

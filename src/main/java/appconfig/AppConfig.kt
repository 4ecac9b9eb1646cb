/*
 * Process-wide mutable language and translation settings, plus a main-thread coroutine scope.
 */
package appconfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object AppConfig {
    var currentLanguage: String? = null

    var translations: Map<String, String>? = null

    val scope = CoroutineScope(Dispatchers.Main)
}

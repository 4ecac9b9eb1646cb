/*
 * Holds shared sentinel markers and a three-argument function that ignores its inputs and returns
 * null.
 */
package app.state

import sync.Marker

object StateKeys {
    val nullFunction = { _: Any?, _: Any?, _: Any? -> null }
    val stateRegistered = Marker("STATE_REG")
    val stateCompleted = Marker("STATE_COMPLETED")
    val stateCancelled = Marker("STATE_CANCELLED")
    val noResult = Marker("NO_RESULT")
    val paramClause0 = Marker("PARAM_CLAUSE_0")
}

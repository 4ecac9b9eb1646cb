/*
 * Extends CallFactoryProvider with an optional KoinScopeOwner exposed as socketFactory.
 */
package app.callbacks3

import app.scope.KoinScopeOwner

interface ExtendedCallFactoryProvider : CallFactoryProvider {
    val socketFactory: KoinScopeOwner?
}

/*
 * Exposes a CallFactory to code that needs to create calls.
 */
package app.callbacks3

import app.calls.CallFactory

interface CallFactoryProvider {
    val callFactory: CallFactory
}

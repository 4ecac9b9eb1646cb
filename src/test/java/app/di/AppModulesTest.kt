/*
 * Checks that every Koin definition registered when the app starts can be built, and collects
 * every failure into one assertion.
 */
package app.di

import app.following.list.FollowingType
import app.model2.FollowRelation
import app.transport.EmojiType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppModulesTest {

    @After
    fun tearDown() {
        // Koin keeps one global context per process, and starting it a second time fails, so each
        // test stops it for the next app start.
        stopKoin()
    }

    /** Every definition the app starts Koin with builds: no interface without an implementation. */
    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionMiinApplicationLoadsResolves() {
        val koin = GlobalContext.get()
        // The same definition can sit under several registry keys, so distinct() builds each
        // definition once; a failure becomes a "Type: exception" string instead of ending the
        // loop.
        val failures = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct().mapNotNull { definition ->
            runCatching {
                koin.get<Any>(definition.primaryType, definition.qualifier) {
                    // Definitions that take parameters read them from this one set;
                    // entries.first() is the first declared constant of each enum.
                    parametersOf(1L, FollowingType.entries.first(), FollowRelation.entries.first(), EmojiType.entries.first())
                }
            }.exceptionOrNull()?.let { "${definition.primaryType.simpleName}: $it" }
        }
        // Comparing with an empty list makes the failure message list every type that failed.
        assertEquals(emptyList<String>(), failures)
    }
}

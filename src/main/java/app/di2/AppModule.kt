/*
 * Registers the Application as a Koin singleton, built by ApplicationFactory from the given
 * context, and also binds it as Context.
 */
package app.di2

import android.app.Application
import android.content.Context
import org.koin.core.module.Module
import org.koin.dsl.bind

class AppModule(private val context: Context) : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.single<Application>(definition = ApplicationFactory(context)) bind Context::class
    }
}

/*
 * Two helpers for service setup. One builds an instance factory for a definition and registers it
 * with a scope. The other returns a fixed list of service providers.
 */
package services;

import app.scope.Scope;
import definition.Definition;
import factory.InstanceFactory;
import provider.ServiceProvider;
import providerimpl.DefaultServiceProvider;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public final class ServiceLoaderKt {

    /**
     * The factory is registered before it is returned, so the scope holds it even if the caller
     * ignores the result.
     */
    public static InstanceFactory service(Definition path, Scope scope) {
        InstanceFactory instance = new InstanceFactory<>(path);
        scope.register(instance);
        return instance;
    }

    // Providers are listed directly instead of being discovered at runtime.
    public static Iterator providers() {
        try {
            // Any failure while building the list is rethrown as a ServiceConfigurationError, the
            // same error type the standard ServiceLoader uses.
            return Arrays.asList(new ServiceProvider[]{new DefaultServiceProvider()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }
}

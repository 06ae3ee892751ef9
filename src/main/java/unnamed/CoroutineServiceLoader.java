/*
 * Each call builds a fresh one-element list and returns its iterator, so callers that expect a
 * service scan get exactly one Android instance per service type without searching the classpath.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

// Supplies fixed service instances in place of a ServiceLoader lookup.
public final class CoroutineServiceLoader {
    public static Iterator loadMainDispatcherFactories() {
        try {
            // The factory is constructed anew on each call, so repeated calls never share an
            // instance.
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            // Rethrows any construction failure, keeping its cause, as the error type
            // ServiceLoader iteration uses.
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public static Iterator loadExceptionHandlers() {
        try {
            // Same pattern: one new pre-handler per call, single element.
            return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }
}

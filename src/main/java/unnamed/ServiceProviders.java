/*
 * Hands out fixed provider lists as iterators: one with three Initializable objects, one with a
 * single coroutine exception handler. Each call constructs fresh instances.
 */
package unnamed;

import app.nimbus.tasks.Initializable;
import ad.render.StaticRenderer;
import ad.render.VideoRenderer;
import app.nimbus.request.NimbusClient;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;

public final class ServiceProviders {

	public static Iterator getServices () {
		try {
			return Arrays.asList(new Initializable[]{
					new StaticRenderer (),
					new NimbusClient (),
					new VideoRenderer ()
			}).iterator ();
		} catch (Throwable e) {
			// A failure in any constructor surfaces as ServiceConfigurationError, with the
			// original throwable kept as its cause.
			throw new java.util.ServiceConfigurationError (e.getMessage (), e);
		}
	}

	public static Iterator getExceptionHandlers () {
		try {
			return Arrays.asList(new CoroutineExceptionHandler[]{
					new kotlinx.coroutines.android.AndroidExceptionPreHandler ()
			}).iterator ();
		} catch (Throwable e) {
			// The same wrapping applies when the handler cannot be built.
			throw new java.util.ServiceConfigurationError (e.getMessage (), e);
		}
	}

}

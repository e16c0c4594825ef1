package unnamed;

import app.nimbus.tasks.Initializable;
import app.nimbus.render.DefaultRenderer;
import ad.render.NimbusRenderer;
import ad.render.VideoRenderer;
import app.nimbus.client.NimbusClient;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;

public final class ServiceProviders {

	/**
	 * Returns a fixed, freshly built list of providers in this order. Any construction failure
	 * surfaces as ServiceConfigurationError, the type ServiceLoader callers expect.
	 */
	public static Iterator getServices () {
		try {
			return Arrays.asList(new Initializable[]{
					new DefaultRenderer (),
					new NimbusClient (),
					new NimbusRenderer (),
					new VideoRenderer ()
			}).iterator ();
		} catch (Throwable e) {
			throw new java.util.ServiceConfigurationError (e.getMessage (), e);
		}
	}

	/**
	 * Same contract, with a single handler.
	 */
	public static Iterator getExceptionHandlers () {
		try {
			return Arrays.asList(new CoroutineExceptionHandler[]{
					new kotlinx.coroutines.android.AndroidExceptionPreHandler ()
			}).iterator ();
		} catch (Throwable e) {
			throw new java.util.ServiceConfigurationError (e.getMessage (), e);
		}
	}

}

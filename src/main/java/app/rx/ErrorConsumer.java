/*
 * Forwards errors to Logger.recordException through one shared stateless instance and skips null
 * values.
 */
package app.rx;

import app.network.Logger;

public final class ErrorConsumer implements h.c.e0.g_2 {
    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    private ErrorConsumer() {
    }

    @Override
    public final void accept(Object object) {
        // A non-Throwable argument fails this cast with ClassCastException.
        Throwable throwable = (Throwable) object;
        if (throwable != null) {
            Logger.recordException(throwable);
        }
    }
}

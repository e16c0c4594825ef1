/*
 * Stateless singleton callback that records any non-null object it receives as an exception
 * through Logger, casting it to Throwable first.
 */
package app.listeners;

import h.c.e0.g_2;

import app.network.Logger;

public final class ErrorLogger implements g_2 {

    public static final ErrorLogger instance = new ErrorLogger();

    private ErrorLogger() {}

    @Override
    public final void accept(Object throwable) {
        if (throwable != null) {
            Logger.recordException((Throwable) throwable);
        }
    }

}

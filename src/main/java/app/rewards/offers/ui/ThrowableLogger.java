/*
 * Shared stateless consumer that casts each value to Throwable and records non-null ones through
 * Logger.
 */
package app.rewards.offers.ui;

import io.reactivex.functions.Consumer;

import app.network.Logger;

public final class ThrowableLogger implements Consumer<Object> {
  public static final ThrowableLogger instance = new ThrowableLogger();

  private ThrowableLogger() {
  }

  @Override
  public final void accept(Object io) {
    Throwable it = (Throwable) io;
    if (it != null) {
      Logger.recordException(it);
    }
  }
}

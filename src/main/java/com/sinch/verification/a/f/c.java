package com.sinch.verification.a.f;

/**
 * Acts only while a.c holds true; otherwise a run does nothing.
 */
public final class c implements Runnable {

    public b_2 a;

    public c(b_2 interceptor) {
        a = interceptor;
    }

    @Override
    public final void run() {
        if (a.c.get()) {
            a.b();
            a.a("Did not receive sms.");
        }
    }
}

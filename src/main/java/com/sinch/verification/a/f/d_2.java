package com.sinch.verification.a.f;

import androidx.annotation.NonNull;

public final class d_2 implements f.f.b.b.n.e_2 {

    public b_2 a;

    public d_2(b_2 interceptor) {
        a = interceptor;
    }

    @Override
    public final void onFailure(@NonNull Exception exception) {
        // Calls b() before logging and reporting, the same order c.run uses.
        a.b();
        a.a.f("SmsInterceptor", "Failure when initializing gms task: " + exception);
        a.a("Did not register for sms retrieval properly.");
    }
}

// Stand-in for Sinch's verification SDK: an SMS verification. There is no Sinch service and no
// SMS here, so initiate() checks the number and the configuration itself and then answers the
// listener as the SDK does once its SMS was received and matched: onInitiated, then onVerified.
// A number that is not in E.164 form gets onInitiationFailed with an InvalidInputException.
// Callbacks run on the main thread, after initiate() returned.
package com.sinch.verification;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

final class SmsVerification implements Verification {

    private final Config config;
    private final String number;
    private final String custom;
    private final VerificationListener listener;
    private boolean initiated;

    SmsVerification(Config config, String number, String custom, VerificationListener listener) {
        this.config = config;
        this.number = number;
        this.custom = custom;
        this.listener = listener;
    }

    @Override
    public void initiate() {
        if (initiated) {
            return;
        }
        initiated = true;
        Handler main = new Handler(Looper.getMainLooper());
        if (number == null || !number.matches("\\+[1-9][0-9]{6,14}")) {
            main.post(() -> listener.onInitiationFailed(new InvalidInputException("Invalid number: " + number)));
            return;
        }
        InitiationResult result = new InitiationResult(UUID.randomUUID().toString(), number);
        main.post(() -> {
            listener.onInitiated(result);
            listener.onVerified();
        });
    }
}

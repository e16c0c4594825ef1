// Stand-in for Sinch's verification SDK (com.sinch.verification), which is not served: the entry
// point the phone verification dialog calls. There is no verification service behind it; see
// SmsVerification for how it answers.
package com.sinch.verification;

public final class SinchVerification {

    private SinchVerification() {
    }

    public static ConfigBuilder config() {
        return new ConfigBuilder();
    }

    public static Verification createSmsVerification(Config config, String number, String custom,
                                                     VerificationListener listener) {
        return new SmsVerification(config, number, custom, listener);
    }
}

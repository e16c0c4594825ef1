// Stand-in for Sinch's verification SDK: the callbacks of a verification, on the main thread.
package com.sinch.verification;

public interface VerificationListener {

    void onInitiated(InitiationResult result);

    void onInitiationFailed(Exception e);

    void onVerified();

    void onVerificationFailed(Exception e);

    void onVerificationFallback();
}

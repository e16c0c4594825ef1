// Stand-in for Sinch's verification SDK: a started verification.
package com.sinch.verification;

public interface Verification {

    void initiate();
}

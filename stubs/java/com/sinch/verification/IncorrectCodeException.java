// Stand-in for Sinch's verification SDK: the code in the verification SMS does not match.
package com.sinch.verification;

public class IncorrectCodeException extends Exception {

    public IncorrectCodeException(String message) {
        super(message);
    }
}

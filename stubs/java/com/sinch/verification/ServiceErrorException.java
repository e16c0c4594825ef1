// Stand-in for Sinch's verification SDK: the verification service answered with an error.
package com.sinch.verification;

public class ServiceErrorException extends Exception {

    public ServiceErrorException(String message) {
        super(message);
    }
}

// Stand-in for Sinch's verification SDK: the number or the configuration cannot be verified.
package com.sinch.verification;

public class InvalidInputException extends Exception {

    public InvalidInputException(String message) {
        super(message);
    }
}

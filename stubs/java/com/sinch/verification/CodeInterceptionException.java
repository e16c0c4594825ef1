// Stand-in for Sinch's verification SDK: the verification SMS could not be read.
package com.sinch.verification;

public class CodeInterceptionException extends Exception {

    public CodeInterceptionException(String message) {
        super(message);
    }
}

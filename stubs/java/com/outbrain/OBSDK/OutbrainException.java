// Stands in for the Outbrain SDK (com.outbrain.OBSDK), which cannot be had: its error.
package com.outbrain.OBSDK;

public class OutbrainException extends RuntimeException {
    public OutbrainException(String message) {
        super(message);
    }
}

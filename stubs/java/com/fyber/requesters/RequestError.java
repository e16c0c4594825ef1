// Stands in for Fyber's SDK (com.fyber): why a request failed.
package com.fyber.requesters;

public class RequestError {

    final String description;

    public RequestError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}

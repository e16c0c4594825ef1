/*
 * Keeps the BackendApi client given at construction in a public, mutable field.
 */
package app.sdk.user;

import app.api.BackendApi;

public class ServiceHolder {

    public BackendApi client;

    public ServiceHolder(BackendApi client) {
        this.client = client;
    }
}

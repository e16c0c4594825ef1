/*
 * Retrofit endpoint that posts a TokenRequest to /v1/auth/token and returns the TokenResponse
 * wrapped in x.
 */
package app.api;

import h.c.x;

import retrofit2.http.Body;
import retrofit2.http.POST;

import lanvora.sdk.protobuf.TokenRequest;
import lanvora.sdk.protobuf.TokenResponse;

public interface AuthApi {
    @POST("/v1/auth/token")
    x<TokenResponse> requestToken(@Body TokenRequest tokenRequest);
}

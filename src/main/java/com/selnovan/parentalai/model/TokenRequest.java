/*
 * Carries one ID token, which Gson encodes as an idToken field.
 */
package com.selnovan.parentalai.model;

public class TokenRequest {
    private String idToken;

    public TokenRequest(String idToken) {
        this.idToken = idToken;
    }
}

// Stand-in for Google sign-in: the signed-in account's ID token is the system property google.idToken.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public class GoogleSignIn {
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String idToken = System.getProperty("google.idToken");
        return idToken == null ? null : new GoogleSignInAccount(idToken);
    }
}

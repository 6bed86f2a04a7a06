/*
 * Stands in for Firebase Authentication's sign-in result (firebase-auth is not served); see
 * FirebaseAuth. The callers only wait for it.
 */
package com.google.firebase.auth;

public interface AuthResult {
}

/*
 * Stands in for Firebase Authentication's signed-in user (firebase-auth is not served); see
 * FirebaseAuth. The callers only test whether one exists.
 */
package com.google.firebase.auth;

public class FirebaseUser {
}

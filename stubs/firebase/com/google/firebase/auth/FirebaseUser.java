package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth's signed-in user (see FirebaseAuth): its phone number is fixed here.
 */
public class FirebaseUser {
    public static final String PHONE_NUMBER = "+79001234567";

    /**
     * Firebase gives null for a user without a phone number; this stub never does.
     */
    public String getPhoneNumber() {
        return PHONE_NUMBER;
    }
}

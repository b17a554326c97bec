package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth (a sign-in service, not served here): the current user is always
 * signed in, with the phone number written in FirebaseUser. Only the members the app calls.
 */
public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private final FirebaseUser currentUser = new FirebaseUser();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * Never null in this stub, unlike Firebase, which gives null when nobody is signed in.
     */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }
}

// Stand-in for com.google.firebase.firestore.FirebaseFirestoreException (firebase-firestore is not
// served). The in-memory store never fails, so nothing throws it.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {
    public FirebaseFirestoreException(String message) { super(message); }
}

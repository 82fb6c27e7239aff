/*
 * Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth is not served on Maven Central).
 * Only the members the app calls: the shared instance and signOut(). The app signs nobody in to
 * Firebase itself; signOut() forgets whoever a provider left signed in there.
 */
package com.google.firebase.auth

class FirebaseAuth private constructor() {
    private var currentUid: String? = null

    /** Signs the current user out of Firebase; later calls see nobody signed in. */
    fun signOut() {
        currentUid = null
    }

    companion object {
        private val instance = FirebaseAuth()

        /**
         * Always returns the instance, where Firebase throws if no default app has been
         * initialized.
         */
        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

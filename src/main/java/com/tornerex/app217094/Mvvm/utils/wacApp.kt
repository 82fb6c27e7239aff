package com.tornerex.app217094.Mvvm.utils

import android.app.Application
import com.facebook.FacebookSdk
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.firebase.FirebaseApp
import dagger.hilt.android.HiltAndroidApp

/**
 * The Application: the Hilt root; gives NewSharedPreference its context and starts Firebase from
 * the options in the string resources (what a google-services file would give).
 */
@HiltAndroidApp(Application::class)
class wacApp : Hilt_wacApp() {

    override fun onCreate() {
        super.onCreate()
        // First, so the view models' NewSharedPreference.getInstance() calls find a context on
        // their first fetch.
        NewSharedPreference.init(this)
        FirebaseApp.initializeApp(this)
        // What facebook-core's start-up provider does once its manifest is merged: sign-in and logout use the SDK
        FacebookSdk.sdkInitialize(this)
    }

    companion object {
        /** The demo build's switch: true shows the app-builder portal screens. */
        @JvmField
        var IS_DEMO: Boolean = false

        /** The Google sign-in client, set at Google sign-in and signed out at logout. */
        @JvmField
        var mGoogleSignInClient: GoogleSignInClient? = null

        /** The same client under the name the account screen uses. */
        var MGoogleSignInClient: GoogleSignInClient?
            get() = mGoogleSignInClient
            set(value) {
                // Both names share one field, so a client set under either name is the one logout
                // signs out.
                mGoogleSignInClient = value
            }
    }
}

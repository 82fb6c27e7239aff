package com.tornerex.app217094.Mvvm.utils

/**
 * consentCheck is compared against the text "1", not stored as a boolean.
 */
object NewConstants {
    /** NewSharedPreference key: "1" once the consent form was accepted. */
    const val consentCheck = "consentCheck"

    /** Tag and back-stack name of the customer sign-in fragment. */
    const val customerSignInFrag = "customerSignInFrag"
}

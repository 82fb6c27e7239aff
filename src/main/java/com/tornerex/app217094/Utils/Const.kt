package com.tornerex.app217094.Utils

/**
 * Keys of the customer's session in NewSharedPreference (tokens and the WordPress cookie parts the
 * web views log in with), and two Intent values.
 */
class Const {
    companion object {
        const val ACCESS_TOKEN = "access_token"
        const val REFRESH_TOKEN = "refresh_token"
        const val expiration = "expiration"
        /**
         * Expiration is the same key as expiration, so both names read one stored value.
         */
        const val Expiration = expiration
        const val cookie_hash = "cookie_hash"
        /**
         * These two end in "_" because they are cookie name prefixes that cookie_hash completes.
         */
        const val wordpress_logged_in_ = "wordpress_logged_in_"
        const val wordpress_ = "wordpress_"

        /** Key of the Bundle handed to ProductListScreen and other hosts. */
        const val extra = "extra"

        /** Value of the "callingClass" extra when the payment web view is opened for an order. */
        const val FROM_PAYMENT_ACTIVITY = "FromPaymentActivity"
    }
}

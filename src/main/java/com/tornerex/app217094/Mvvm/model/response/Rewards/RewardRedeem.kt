package com.tornerex.app217094.Mvvm.model.response.Rewards

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The WooCommerce Points and Rewards settings; the earn ratio reads like "1:1".
 */
data class RewardRedeem(

    @Expose
    @SerializedName("wc_points_rewards_partial_redemption_enabled")
    var wc_points_rewards_partial_redemption_enabled: String? = null,

    @Expose
    @SerializedName("wc_points_rewards_cart_max_discount")
    var wc_points_rewards_cart_max_discount: String? = null,

    @Expose
    @SerializedName("wc_points_rewards_cart_min_discount")
    var wc_points_rewards_cart_min_discount: String? = null,

    @Expose
    @SerializedName("wc_points_rewards_max_discount")
    var wc_points_rewards_max_discount: String? = null,

    @Expose
    @SerializedName("wc_points_rewards_earn_points_rounding")
    var wc_points_rewards_earn_points_rounding: String? = null,

    @Expose
    @SerializedName("wc_points_rewards_earn_points_ratio")
    var wc_points_rewards_earn_points_ratio: String? = null,

    @Expose
    @SerializedName("wc_points_rewards_earn_points_message")
    var wc_points_rewards_earn_points_message: String? = null
)

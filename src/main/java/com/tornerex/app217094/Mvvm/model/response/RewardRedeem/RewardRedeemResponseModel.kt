package com.tornerex.app217094.Mvvm.model.response.RewardRedeem

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The store's answer to a reward-points redemption: the customer's balance, the points the
 * discount takes and the discount itself (a money string such as "2.00").
 */
data class RewardRedeemResponseModel(

    @Expose
    @SerializedName("points_balance")
    var points_balance: Int? = null,

    @Expose
    @SerializedName("points")
    var points: Int? = null,

    @Expose
    @SerializedName("discount")
    var discount: String? = null
)

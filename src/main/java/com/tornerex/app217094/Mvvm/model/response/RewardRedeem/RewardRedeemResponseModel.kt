package com.tornerex.app217094.Mvvm.model.response.RewardRedeem

/**
 * The store's answer to a reward-points redemption.
 */
class RewardRedeemResponseModel

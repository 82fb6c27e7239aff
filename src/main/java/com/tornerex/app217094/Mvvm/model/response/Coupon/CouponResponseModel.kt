package com.tornerex.app217094.Mvvm.model.response.Coupon

/**
 * A coupon found by its code.
 */
class CouponResponseModel

package com.tornerex.app217094.Mvvm.model.response.Coupon

/**
 * The store's answer when a coupon code is checked.
 */
class CouponMessageResponseModel

package com.tornerex.app217094.Mvvm.views.dialog

/** The cart opens the same coupon alert under this name when the store has the custom checkout. */
typealias AlertCartCouponDialog = AlertCouponCartDialog

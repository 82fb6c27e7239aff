/*
 * Parameterless callback, so implementers react to cancelClick without any arguments.
 */
package com.tornerex.app217094.Mvvm.presenter

interface DeleteCouponAndReward {
    fun cancelClick()
}

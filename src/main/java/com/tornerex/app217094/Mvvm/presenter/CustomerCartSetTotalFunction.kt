/*
 * Callback passing two Doubles, with db first and totalAmountRewards second.
 */
package com.tornerex.app217094.Mvvm.presenter

interface CustomerCartSetTotalFunction {
    fun cartSetTotal(db : Double  , totalAmountRewards : Double)
}

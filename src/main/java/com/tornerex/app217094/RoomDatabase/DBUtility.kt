package com.tornerex.app217094.RoomDatabase

import android.app.Activity

/**
 * Cart writes made by the cart list. They run on the calling thread, so the row is saved or gone
 * before the caller reloads the cart.
 */
object DBUtility {

    /** Adds the line, or replaces the line with the same id (a changed quantity or price). */
    @JvmStatic
    fun addUpdateCartTable(entity: CartTableEntity, activity: Activity) {
        AppDataBase.getAppDatabase(activity).roomDao().insert(entity)
    }

    @JvmStatic
    fun deleteProducts(entity: CartTableEntity, activity: Activity) {
        AppDataBase.getAppDatabase(activity).roomDao().delete(entity)
    }
}

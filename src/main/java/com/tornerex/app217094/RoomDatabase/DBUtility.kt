package com.tornerex.app217094.RoomDatabase

import android.app.Activity
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Cart writes made by the cart list, and the cart's lines as the store's requests carry them. They run
 * on the calling thread, so the row is saved or gone before the caller reloads the cart.
 */
object DBUtility {

    /** Adds the line, or replaces the line with the same id (a changed quantity or price). */
    @JvmStatic
    fun addUpdateCartTable(entity: CartTableEntity, activity: Activity) {
        // Runs on the calling thread, which the database's main-thread setting permits.
        AppDataBase.getAppDatabase(activity).roomDao().insert(entity)
    }

    @JvmStatic
    fun deleteProducts(entity: CartTableEntity, activity: Activity) {
        AppDataBase.getAppDatabase(activity).roomDao().delete(entity)
    }

    /** The cart's lines as the store takes them: a variation goes under its parent product. */
    @JvmStatic
    fun cartLines(activity: Activity): JsonArray {
        val lines = JsonArray()
        for (product in AppDataBase.getAppDatabase(activity).roomDao().products) {
            val line = JsonObject()
            // For example, a parent of 40, an id of 42 and a quantity of 2 give {product_id: "40",
            // variation_id: "42", quantity: "2"}. A parent of 0 gives only product_id and
            // quantity.
            if (product.productParent_id != "0" && product.productParent_id != "null" && product.productParent_id != null) {
                line.addProperty("product_id", product.productParent_id)
                line.addProperty("variation_id", product.productID)
            } else {
                line.addProperty("product_id", product.productID)
            }
            line.addProperty("quantity", product.productQuantity)
            lines.add(line)
        }
        return lines
    }
}

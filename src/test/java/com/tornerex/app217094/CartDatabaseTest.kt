/*
 * Checks the Room cart and recently-viewed tables directly through their DAOs and DBUtility, using
 * a plain Application and a bare Activity as context, with no store server involved. line builds
 * CartTableEntity rows in constructor order. withQuantity copies every field of a row except the
 * sale price and the quantity. Each test empties its table first, because rows from other tests
 * would change the lists it compares.
 */
package com.tornerex.app217094

import android.app.Activity
import android.app.Application
import com.tornerex.app217094.RoomDatabase.AppDataBase
import com.tornerex.app217094.RoomDatabase.CartTableEntity
import com.tornerex.app217094.RoomDatabase.DBUtility
import com.tornerex.app217094.RoomDatabase.RecentTableEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The cart and the recently viewed list, written and read the way the screens do. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CartDatabaseTest {

    /**
     * Both lines below are added with id 0 and both are kept, so the key is assigned on insert.
     * Only the product id, name, sale price and quantity vary between rows.
     */
    private fun line(id: Int, productId: String, salePrice: String, qty: String) = CartTableEntity(
        id, productId, "", "Shirt $productId", "img.png", "20", salePrice, "5", "true", "false",
        "publish", "true", qty, "15", "0", "2", "18", "0", "instock", "false", "simple", "10",
        "20", "4.5", "")

    /** The copy CustomerCartListAdapter.updateDatabase writes: same row, new price and quantity. */
    private fun withQuantity(c: CartTableEntity, salePrice: String, qty: String) = CartTableEntity(
        c.id, c.productID, c.productVariation, c.productNanme, c.productImage, c.productPrice,
        salePrice, c.stockQuantity, c.productManageStock, c.productSoldIndividually, c.productStatus,
        c.productOnsale, qty, c.productCategory, c.productParent_id, c.productRewards,
        c.amsPriceToDisplay, c.variationId, c.status, c.virtual, c._productType,
        c._amsDiscountPercentage, c.regular_price, c._productRating, c._productDefault)

    @Test
    fun cartAddChangeRemoveAndClear() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dao = AppDataBase.getAppDatabase(activity).roomDao()
        // Rows from earlier tests would change the lists asserted below, so the table is emptied
        // first.
        dao.deleteTableCart()

        DBUtility.addUpdateCartTable(line(0, "11", "18", "1"), activity)
        DBUtility.addUpdateCartTable(line(0, "12", "9", "2"), activity)
        val added = dao.products
        assertEquals(listOf("11", "12"), added.map { it.productID })
        assertEquals("simple", added[0]._productType)
        assertEquals("4.5", added[0]._productRating)

        // The copy keeps the row's assigned id, so addUpdateCartTable updates that row instead of
        // adding a third one. The size stays 2 and the id is unchanged.
        DBUtility.addUpdateCartTable(withQuantity(added[0], "17", "3"), activity)
        val changed = dao.getProducts()
        assertEquals(2, changed.size)
        assertEquals(added[0].id, changed[0].id)
        assertEquals("3", changed[0].productQuantity)
        assertEquals("17", changed[0].productSaleprice)

        // Deleting by entity removes the second line, productID 12, and leaves 11.
        DBUtility.deleteProducts(changed[1], activity)
        assertEquals(listOf("11"), dao.products.map { it.productID })

        dao.deleteTableCart()
        assertTrue(dao.products.isEmpty())
    }

    @Test
    fun recentlyViewedKeepsViewingOrder() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dao = AppDataBase.getAppDatabase(activity).recentRoomDao()
        // This empties the recent table; deleteTableCart is the recent DAO's clearing method here
        // too.
        dao.deleteTableCart()

        for (id in listOf("7", "3", "9")) {
            dao.insert(RecentTableEntity(0, id, "true", "8", "10", "9", "taxable", "10", "<p>d</p>",
                "SKU$id", "Item $id", "short", "1,2", "instock", "img$id.png", "4", "simple", "20",
                "no", "5", "4.0"))
        }
        val recent = dao.productsRecent
        // Rows come back in insertion order 7, 3, 9, not sorted by product id.
        assertEquals(listOf("7", "3", "9"), recent.map { it.productID })
        assertEquals("Item 3", recent[1]._productName)
        assertEquals("SKU9", recent[2]._skuCode)

        dao.deleteTableCart()
        assertTrue(dao.getProductsRecent().isEmpty())
    }
}

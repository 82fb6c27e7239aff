package com.tornerex.app217094.RoomDatabase;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * The cart table. Screens read it as getProducts() or .products; DBUtility writes it.
 */
@Dao
public interface RoomDao {

    /**
     * Lines come back in id order; the cart tests expect this to be the order they were added.
     */
    @Query("SELECT * FROM cart_table ORDER BY id")
    List<CartTableEntity> getProducts();

    /** Adds a line, or replaces the line with the same id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CartTableEntity entity);

    /**
     * Matches the row by primary key; a line with no stored row changes nothing.
     */
    @Update
    void update(CartTableEntity entity);

    /**
     * Removes by primary key only.
     */
    @Delete
    void delete(CartTableEntity entity);

    /** Empties the cart (logout, account deletion, store switch). */
    @Query("DELETE FROM cart_table")
    void deleteTableCart();
}

package com.tornerex.app217094.RoomDatabase;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * The recently viewed products, oldest first (the cart screen reverses them for display).
 */
@Dao
public interface RecentRoomDao {

    @Query("SELECT * FROM recent_table ORDER BY id")
    List<RecentTableEntity> getProductsRecent();

    /**
     * REPLACE acts only on a clashing id. Inserting with id 0 always adds a new row, even for a
     * product already listed.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(RecentTableEntity entity);

    /** Empties the list (logout, account deletion, store switch). */
    @Query("DELETE FROM recent_table")
    void deleteTableCart();
}

package com.tornerex.app217094.RoomDatabase

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * The app's one database file: the cart and the recently viewed products.
 */
@Database(entities = [CartTableEntity::class, RecentTableEntity::class], version = 1, exportSchema = false)
abstract class AppDataBase : RoomDatabase() {

    abstract fun roomDao(): RoomDao

    abstract fun recentRoomDao(): RecentRoomDao

    companion object {
        private var instance: AppDataBase? = null

        /**
         * One instance for the process. Main-thread queries are allowed because the cart adapter
         * writes through DBUtility on the main thread and reloads right after.
         */
        @JvmStatic
        @Synchronized
        fun getAppDatabase(context: Context): AppDataBase {
            // The application context keeps the shared instance from holding the first caller's
            // activity. Version 1 has no migrations, so changing either entity needs a version
            // bump and a migration.
            return instance ?: Room.databaseBuilder(context.applicationContext, AppDataBase::class.java, "cart_database")
                .allowMainThreadQueries()
                .build()
                .also { instance = it }
        }
    }
}

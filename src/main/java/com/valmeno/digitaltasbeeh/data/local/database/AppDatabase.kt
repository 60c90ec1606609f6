/*
 * Defines the Room database, version 3, which holds Dhikr rows reached through AppDao, and hands
 * out one shared instance built on first request.
 */
package com.valmeno.digitaltasbeeh.data.local.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.dao.AppDao
import com.valmeno.digitaltasbeeh.domain.model.Dhikr
import sb.firstMigration
import sb.secondMigration

@Database(entities = [Dhikr::class], version = 3, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun getDao(): AppDao

    companion object {
        /**
         * Volatile makes an instance written inside the lock visible to threads that read it
         * outside the lock.
         */
        @Volatile
        private var Instance: AppDatabase? = null

        /* Return the single instance for this roomDatabase */
        fun getDatabase(context: Context): AppDatabase {
            return Instance ?: synchronized(this) {
                // Rechecked inside the lock, so a thread that waited uses the database built first.
                Instance?.let { return it }
                // Built on the application context so the singleton holds no Activity; the listed
                // migrations run on upgrade, and an upgrade with no migration path recreates
                // Room's tables instead of failing.
                val instance =
                    Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "salah")
                        .fallbackToDestructiveMigration(dropAllTables = false)
                        .addMigrations(firstMigration(), secondMigration())
                        .build()

                Instance = instance
                instance
            }
        }
    }
}

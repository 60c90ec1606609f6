package sb

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

// The repository keeps no earlier schema, so both steps carry the Dhikr table over unchanged.
fun firstMigration(): Migration = object : Migration(1, 2) {
    // An empty migrate leaves every table as it is and only lets Room move the version on.
    override fun migrate(db: SupportSQLiteDatabase) {}
}

fun secondMigration(): Migration = object : Migration(2, 3) {
    override fun migrate(db: SupportSQLiteDatabase) {}
}

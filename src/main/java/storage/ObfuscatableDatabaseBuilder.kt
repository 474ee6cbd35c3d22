package storage

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

/** Room's database builder, under the name UiHelpers.databaseBuilder uses. */
typealias ObfuscatableDatabaseBuilder = RoomDatabase.Builder<RoomDatabase>

@Suppress("UNCHECKED_CAST")
fun ObfuscatableDatabaseBuilder(context: Context, klass: Class<*>, name: String): ObfuscatableDatabaseBuilder =
    Room.databaseBuilder(context, klass as Class<RoomDatabase>, name)

/*
 * Holds a RoomDatabase reference and nothing else.
 */
package app.db.query;

import androidx.room.RoomDatabase;

public final class DatabaseOnlyHolderH {
   public final RoomDatabase database;

   public DatabaseOnlyHolderH(RoomDatabase database) {
      this.database = database;
   }
}

/*
 * Holds a RoomDatabase reference and nothing else.
 */
package app.db.query;

import androidx.room.RoomDatabase;

public final class DatabaseOnlyHolderX {
   public final RoomDatabase database;

   public DatabaseOnlyHolderX(RoomDatabase database) {
      this.database = database;
   }
}

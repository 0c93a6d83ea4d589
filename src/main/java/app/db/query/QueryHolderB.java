/*
 * Pairs a RoomDatabase with one EntityInsertAdapterSet built from this holder and 0.
 */
package app.db.query;

import androidx.room.RoomDatabase;

public final class QueryHolderB {
   public final RoomDatabase database;
   public final EntityInsertAdapterSet helper;

   public QueryHolderB(RoomDatabase database) {
      // database is set before the helper is built, so the helper can already reach it through
      // this.
      this.database = database;
      this.helper = new EntityInsertAdapterSet(this, 0);
   }
}

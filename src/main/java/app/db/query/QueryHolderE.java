/*
 * Pairs a RoomDatabase with one EntityInsertAdapterSet built from this holder and 1.
 */
package app.db.query;

import androidx.room.RoomDatabase;

public final class QueryHolderE {
   public final RoomDatabase database;
   public final EntityInsertAdapterSet helper;

   public QueryHolderE(RoomDatabase database) {
      // database is set before the helper is built, so the helper can already reach it through
      // this.
      this.database = database;
      this.helper = new EntityInsertAdapterSet(this, 1);
   }
}

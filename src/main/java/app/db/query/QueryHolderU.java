/*
 * Pairs a RoomDatabase with an EntityInsertAdapterSet built only from 5, with no link back to this
 * holder.
 */
package app.db.query;

import androidx.room.RoomDatabase;

public final class QueryHolderU {
   public final RoomDatabase database;
   public final EntityInsertAdapterSet helper;

   public QueryHolderU(RoomDatabase database) {
      this.database = database;
      this.helper = new EntityInsertAdapterSet(5);
   }
}

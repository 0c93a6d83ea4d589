/*
 * Pairs a RoomDatabase with an EntityInsertAdapterSet built only from 6, with no link back to this
 * holder.
 */
package app.db.query;

import androidx.room.RoomDatabase;

public final class QueryHolderV {
   public final RoomDatabase database;
   public final EntityInsertAdapterSet helper;

   public QueryHolderV(RoomDatabase database) {
      this.database = database;
      this.helper = new EntityInsertAdapterSet(6);
   }
}

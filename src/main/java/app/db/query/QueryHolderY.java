/*
 * Pairs a RoomDatabase with an EntityInsertAdapterSet built only from 8, with no link back to this
 * holder.
 */
package app.db.query;

import androidx.room.RoomDatabase;

public final class QueryHolderY {
   public final RoomDatabase database;
   public final EntityInsertAdapterSet helper;

   public QueryHolderY(RoomDatabase database) {
      this.database = database;
      this.helper = new EntityInsertAdapterSet(8);
   }
}

/*
 * Pairs a RoomDatabase with an EntityInsertAdapterSet built only from 3, with no link back to this
 * holder.
 */
package app.db.query;

import androidx.room.RoomDatabase;

public final class QueryHolderI {
   public final RoomDatabase database;
   public final EntityInsertAdapterSet helper;

   public QueryHolderI(RoomDatabase database) {
      this.database = database;
      this.helper = new EntityInsertAdapterSet(3);
   }
}

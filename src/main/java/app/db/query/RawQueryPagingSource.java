/*
 * A Room limit-offset paging source whose row conversion runs a DispatchLambda3 built from the
 * query.
 */
package app.db.query;

import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.DBUtil;

import app.dispatch.DispatchLambda3;
import kotlin.coroutines.Continuation;

public final class RawQueryPagingSource extends LimitOffsetPagingSource {
   public final QueryHolderU owner;

   public RawQueryPagingSource(RoomRawQuery query, QueryHolderU owner, RoomDatabase database, String[] tables) {
      super(query, database, tables);
      this.owner = owner;
   }

   @Override
   public final Object convertRows(RoomRawQuery query, int limit, Continuation continuation) {
      // Room's performSuspending is called with isReadOnly true and inTransaction false on the
      // holder's database. Its result is returned unchanged, which includes a suspension marker.
      return DBUtil.performSuspending(this.owner.database, true, false, new DispatchLambda3(query, 27), continuation);
   }
}

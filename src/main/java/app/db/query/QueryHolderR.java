/*
 * Holds a RoomDatabase and an EntityInsertAdapterSet, and runs one task log write inside a Room
 * transaction for a suspending caller.
 */
package app.db.query;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import app.data.entity.TaskLogEntity;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class QueryHolderR {
   public final RoomDatabase database;
   public final EntityInsertAdapterSet helper;

   public QueryHolderR(RoomDatabase database) {
      this.database = database;
      this.helper = new EntityInsertAdapterSet(this, 23);
   }

   // Runs the write in a transaction; passes a suspension through, otherwise completes with Unit.
   public final Object runInTransaction(TaskLogEntity entity, MergeContinuation continuation) {
      // The action gets the same 23 as the helper, plus the entity to write.
      RoomConnectionAction action = new RoomConnectionAction(23, this, entity);
      // The flags ask Room for a write connection, since isReadOnly is false, and for a
      // transaction. The continuation is a MergeContinuation, which ties this call to
      // SyncDaoKt.mergeTaskLog.
      Object outcome = DBUtil.performSuspending(this.database, false, true, action, continuation);
      if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return outcome;
      } else {
         return Unit.INSTANCE;
      }
   }
}

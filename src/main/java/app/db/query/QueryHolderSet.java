package app.db.query;

import androidx.room.RoomDatabase;

/**
 * Holds one RoomDatabase and nine EntityInsertAdapterSet helpers. Each helper is built from this
 * holder and one number from 13 through 21, in field order from helperB to helperJ. Every helper
 * gets the same holder, so through this they all reach one database. The continuations in this
 * package that take a QueryHolderSet are built around this class.
 */
public final class QueryHolderSet {
   public final RoomDatabase database;
   public final EntityInsertAdapterSet helperB;
   public final EntityInsertAdapterSet helperC;
   public final EntityInsertAdapterSet helperD;
   public final EntityInsertAdapterSet helperE;
   public final EntityInsertAdapterSet helperF;
   public final EntityInsertAdapterSet helperG;
   public final EntityInsertAdapterSet helperH;
   public final EntityInsertAdapterSet helperI;
   public final EntityInsertAdapterSet helperJ;

   public QueryHolderSet(RoomDatabase database) {
      // database is set first, so each helper built below can already reach it through this.
      this.database = database;
      this.helperB = new EntityInsertAdapterSet(this, 13);
      this.helperC = new EntityInsertAdapterSet(this, 14);
      this.helperD = new EntityInsertAdapterSet(this, 15);
      this.helperE = new EntityInsertAdapterSet(this, 16);
      this.helperF = new EntityInsertAdapterSet(this, 17);
      this.helperG = new EntityInsertAdapterSet(this, 18);
      this.helperH = new EntityInsertAdapterSet(this, 19);
      this.helperI = new EntityInsertAdapterSet(this, 20);
      this.helperJ = new EntityInsertAdapterSet(this, 21);
   }
}

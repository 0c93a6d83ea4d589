/*
 * Creates, on each invoke call, a new query holder over the stored database, picking its class by
 * the index fixed at construction, so one factory always yields instances of the same class.
 */
package app.character;

import app.db.query.DatabaseOnlyHolderH;
import app.db.query.DatabaseOnlyHolderX;
import app.db.query.QueryHolderA;
import app.db.query.QueryHolderB;
import app.db.query.QueryHolderC;
import app.db.query.QueryHolderD;
import app.db.query.QueryHolderE;
import app.db.query.QueryHolderG;
import app.db.query.QueryHolderH;
import app.db.query.QueryHolderI;
import app.db.query.QueryHolderK;
import app.db.query.QueryHolderQ;
import app.db.query.QueryHolderR;
import app.db.query.QueryHolderSet;
import app.db.query.QueryHolderU;
import app.db.query.QueryHolderV;
import app.db.query.QueryHolderW;
import app.db.query.QueryHolderY;

import studio.melsaro.data.repository.local.AppDataBase_Impl;

public final class DaoFactory implements vc.a_2 {
    /**
     * Passed unchanged to every holder's constructor, so all holders made by one factory share
     * this database instance.
     */
    public final AppDataBase_Impl database;
    /**
     * Selects the holder class; only the values 0 to 16 have a case of their own.
     */
    public final int index;

    public DaoFactory(AppDataBase_Impl database, int index) {
        this.index = index;
        this.database = database;
    }

    // Creates the DAO implementation belonging to the given slot.
    @Override
    public Object invoke() {
        // Each call builds a fresh instance and nothing is cached; for example index 12 gives a
        // DatabaseOnlyHolderH and index 16 a QueryHolderSet.
        switch (index) {
            case 0:
                return new QueryHolderC(database);
            case 1:
                return new QueryHolderD(database);
            case 2:
                return new QueryHolderY(database);
            case 3:
                return new QueryHolderV(database);
            case 4:
                return new QueryHolderU(database);
            case 5:
                return new QueryHolderQ(database);
            case 6:
                return new QueryHolderA(database);
            case 7:
                return new QueryHolderB(database);
            case 8:
                return new QueryHolderE(database);
            case 9:
                return new QueryHolderW(database);
            case 10:
                return new QueryHolderI(database);
            case 11:
                return new QueryHolderH(database);
            case 12:
                return new DatabaseOnlyHolderH(database);
            case 13:
                return new QueryHolderK(database);
            case 14:
                return new QueryHolderR(database);
            case 15:
                return new QueryHolderG(database);
            case 16:
                return new QueryHolderSet(database);
            // Index 17 and every value outside 0 to 16, negatives included, land here and get a
            // DatabaseOnlyHolderX.
            default:
                return new DatabaseOnlyHolderX(database);
        }
    }
}

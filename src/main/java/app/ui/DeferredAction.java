/*
 * Runs one of five deferred jobs chosen by kind, each built from the stored target object and long
 * value.
 */
package app.ui;

import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;

public final class DeferredAction implements vc.Callback {
    public final int kind;
    public final Object target;
    public final long value;

    public DeferredAction(Object obj, int i, long j) {
        this.kind = i;
        this.target = obj;
        this.value = j;
    }

    @Override // vc.Callback
    public final Object invoke() {
        // The expected type of target depends on kind, so pairing a kind with the wrong target
        // fails with a ClassCastException.
        switch (this.kind) {
            case 0:
                ((vc.Function1) this.target).invoke(Long.valueOf(this.value));
                return fc.Unit.INSTANCE;
            // Builds a paging source over ranking rows whose challengeId equals value, using the
            // repository's database and its ranking DAO.
            case 1:
                app.db.query.QueryHolderU dao = ((app.prefs.TorriViaRankingRepository) this.target).database.rankingDao();
                dao.getClass();
                RoomRawQuery roomRawQuery = new RoomRawQuery("SELECT * FROM BOSS_CHALLENGE_RANKING_ENTITY WHERE challengeId = ?", new androidx.room.support.b_2(17, this.value));
                RoomDatabase database = dao.database;
                return new app.db.query.RawQueryPagingSource(roomRawQuery, dao, database, new String[]{"BOSS_CHALLENGE_RANKING_ENTITY"});
            // Treats value as milliseconds and splits it into hours, minutes and seconds:
            // 3,725,000 ms gives 3725 s, which is 1 hour with 125 s left, so 2 minutes and 5
            // seconds.
            case 2:
                app.prefs.AppStateHolder appStateHolder = (app.prefs.AppStateHolder) this.target;
                StringBuilder sb = new StringBuilder("wait for ");
                appStateHolder.getClass();
                long j = this.value / 1000;
                long j2 = j / 3600;
                long j3 = j - (3600 * j2);
                long j4 = j3 / 60;
                return app.dispatch.ConcatHelper.concat(sb, j2 + "小时" + j4 + "分钟" + (j3 - (60 * j4)) + "秒", " until next date changed");
            // Here target must be a Long; the result is a text line that pairs it with value.
            case 3:
                return "bossHealth: " + ((Long) this.target).longValue() + ", totalDamage: " + this.value;
            // Any other kind treats target as a brush source and calls create(value) on it.
            default:
                return ((z1.ShaderSource) ((z1.BrushSource) this.target)).create(this.value);
        }
    }
}

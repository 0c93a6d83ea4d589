/*
 * Implements three unrelated two-input suspend mappers in one class, picked by type: 0 compares
 * two lists into a TaskProgress, 1 combines an AppSetting and a User into a NavigationState, and
 * any other value turns two RankingEntry values into a RankingPair or null. invoke casts its
 * inputs, builds a fresh instance bound to the given continuation, stores the inputs in first and
 * second, and runs invokeSuspend immediately. No branch suspends, so each returns its result
 * directly.
 */
package app.session;

import app.model.AppSetting;
import app.model.TaskIdAndFrequency;
import app.model.TaskProgress;
import app.model.User;
import app.navigation.NavigationState;
import app.ranking.RankingEntry;
import app.ranking.RankingPair;
import fc.Unit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import jc.Continuation;
import kc.CoroutineSingletons;
import lc.SuspendLambda;
import vc.Function3;

public final class PairResultSuspendLambda extends SuspendLambda implements Function3 {
    public Object first;
    public Object second;
    /**
     * Selects the branch in both invoke and invokeSuspend; each copy made by invoke gets the case
     * number of the branch that made it, so any type above 1 yields copies with type 2.
     */
    public final int type;

    public PairResultSuspendLambda(int i, Continuation continuation, int i2) {
        super(i, continuation);
        this.type = i2;
    }

    @Override // vc.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.type) {
            case 0:
                List list = (List) obj;
                List list2 = (List) obj2;
                Continuation continuation = (Continuation) obj3;
                // A new instance per call keeps first and second private to that invocation; the
                // casts above throw ClassCastException if callers pass other types.
                PairResultSuspendLambda pairResultSuspendLambda = new PairResultSuspendLambda(3, continuation, 0);
                pairResultSuspendLambda.first = list;
                pairResultSuspendLambda.second = list2;
                return pairResultSuspendLambda.invokeSuspend(Unit.INSTANCE);
            case 1:
                AppSetting appSetting = (AppSetting) obj;
                User user = (User) obj2;
                Continuation continuation2 = (Continuation) obj3;
                PairResultSuspendLambda pairResultSuspendLambda2 = new PairResultSuspendLambda(3, continuation2, 1);
                pairResultSuspendLambda2.first = appSetting;
                pairResultSuspendLambda2.second = user;
                return pairResultSuspendLambda2.invokeSuspend(Unit.INSTANCE);
            default:
                RankingEntry rankingEntry = (RankingEntry) obj;
                RankingEntry rankingEntry2 = (RankingEntry) obj2;
                Continuation continuation3 = (Continuation) obj3;
                PairResultSuspendLambda pairResultSuspendLambda3 = new PairResultSuspendLambda(3, continuation3, 2);
                pairResultSuspendLambda3.first = rankingEntry;
                pairResultSuspendLambda3.second = rankingEntry2;
                return pairResultSuspendLambda3.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override // lc.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        switch (this.type) {
            case 0:
                List list = (List) this.first;
                List list2 = (List) this.second;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                n9.d_2.x(obj);
                // Maps each TaskIdAndFrequency in the first list to its taskId, keeping duplicates
                // at this stage.
                ArrayList arrayList = new ArrayList(gc.s_2.b0(list, 10));
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    arrayList.add(((TaskIdAndFrequency) it.next()).taskId);
                }
                // Counts how many of the task ids also appear in the second list.
                Iterable iterable = (Iterable) gc.r_2.g1(list2);
                // Once the ids are a set, duplicates count once while the total below stays
                // list.size(). With ids a, a, b the set has two members and the total is 3.
                // Because retainAll only removes, the first TaskProgress value can never exceed
                // the second.
                Set commonIds = gc.r_2.f1(arrayList);
                // retainAll takes a Collection, so a non-Collection iterable is first passed
                // through gc.r_2.b1; only ids present in both remain.
                commonIds.retainAll(iterable instanceof Collection ? (Collection) iterable : gc.r_2.b1(iterable));
                return new TaskProgress(commonIds.size(), list.size());
            case 1:
                AppSetting appSetting = (AppSetting) this.first;
                User user = (User) this.second;
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                n9.d_2.x(obj);
                // Copies the user's validity and the two AppSetting flags straight into the
                // navigation state; a null user or setting throws NullPointerException here.
                return new NavigationState(user.isValid(), appSetting.initialized, appSetting.enabled);
            default:
                RankingEntry rankingEntry = (RankingEntry) this.first;
                RankingEntry rankingEntry2 = (RankingEntry) this.second;
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                n9.d_2.x(obj);
                // A pair is produced only when the first entry is ranked exactly 1 and the second
                // is ranked above 1. Ranks 1 and 3 give a RankingPair of the two names. Ranks 1
                // and 1, ranks 2 and 3, or any null entry give null.
                if (rankingEntry == null || rankingEntry.rank != 1L || rankingEntry2 == null || rankingEntry2.rank <= 1L) {
                    return null;
                }
                return new RankingPair(rankingEntry.getName(), rankingEntry2.getName());
        }
    }
}

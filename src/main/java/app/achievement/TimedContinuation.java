/*
 * Resumes a suspended AchievementLoader.loadAchievement call. It stores the resumed value in
 * result, sets the sign bit of label and re-enters that method with placeholder arguments and
 * itself as the continuation.
 */
package app.achievement;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimedContinuation extends ContinuationImpl
{

    public int label;
    public Object result;
    public final AchievementLoader achievementLoader;

    public TimedContinuation(AchievementLoader achievementloader, ContinuationImpl continuation)
    {
        super(continuation);
        achievementLoader = achievementloader;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // Only the sign bit is set, so the lower bits are kept; for example, label 1 becomes
        // 0x80000001.
        label |= 0x80000000;
        return achievementLoader.loadAchievement(0L, null, this);
    }
}

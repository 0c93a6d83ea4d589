/*
 * Continuation for WidgetBackgroundDao.updateWidgetCharacter. invokeSuspend stores the resume
 * value, flags label with its sign bit and re-enters the method through itself.
 */
package app.prefs;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PrefsStoreFlowContinuation extends ContinuationImpl {
    public Object result;
    public final WidgetBackgroundDao owner;
    public int label;

    public PrefsStoreFlowContinuation(WidgetBackgroundDao widgetBackgroundDao, ContinuationImpl continuation) {
        super(continuation);
        this.owner = widgetBackgroundDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the sign bit set, updateWidgetCharacter can reuse this object to continue from its
        // suspension point.
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateWidgetCharacter(0, null, this);
    }
}

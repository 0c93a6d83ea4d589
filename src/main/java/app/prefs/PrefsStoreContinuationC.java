/*
 * Continuation for WidgetBackgroundDao.updateBackground. On resumption it saves result, sets the
 * sign bit of label and re-enters the method with this object.
 */
package app.prefs;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PrefsStoreContinuationC extends ContinuationImpl {
    public Object result;
    public final WidgetBackgroundDao store;
    public int label;

    public PrefsStoreContinuationC(WidgetBackgroundDao widgetBackgroundDao, ContinuationImpl continuation) {
        super(continuation);
        this.store = widgetBackgroundDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // This marks the object as a resumption, so updateBackground can reuse it rather than
        // start over.
        this.label |= Integer.MIN_VALUE;
        return this.store.updateBackground(0, null, this);
    }
}

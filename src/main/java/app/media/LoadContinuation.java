/*
 * Holds the resume value and step label for ShareImageSaver.canSaveImage. invokeSuspend records
 * the value, flags label and re-enters canSaveImage with this frame.
 */
package app.media;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final ShareImageSaver this$0;

    public LoadContinuation(ShareImageSaver saver, ContinuationImpl completion) {
        super(completion);
        this.this$0 = saver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.canSaveImage(null, this);
    }
}

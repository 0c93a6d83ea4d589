/*
 * Keeps a Uri across suspension of ShareImageSaver.saveBitmapToGallery. That method is static, so
 * invokeSuspend passes the owning saver as its first argument together with this frame.
 */
package app.media;

import android.net.Uri;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UriLoadContinuation extends ContinuationImpl {
    public Uri L$0;
    public Object result;
    public int label;

    public final ShareImageSaver this$0;

    public UriLoadContinuation(ShareImageSaver saver, ContinuationImpl completion) {
        super(completion);
        this.this$0 = saver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ShareImageSaver.saveBitmapToGallery(this.this$0, null, null, this);
    }
}

/*
 * Callback that produces a Koin view model when invoked. Each constructor fixes kind and stores
 * the same request data: class, owner and extras producers, key, qualifier, host and parameters.
 * invoke then forwards those values to one of two Koin entry points, each in its own argument
 * order.
 */
package viewmodel;

import androidx.fragment.app.m0_2;

import functions.Callback;

import melsaro.ui.components.ViewModelType;

import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import org.koin.viewmodel.GetViewModelKt;

public final class ViewModelFactory implements Callback {
    /**
     * Set only by the constructors: 0 for the Scope-based form, 1 for the m0_2-based form.
     */
    public final int kind;
    public final ViewModelType viewModelClass;
    public final Callback ownerProducer;
    public final String key;
    public final Callback extrasProducer;
    public final Qualifier qualifier;
    // A Scope for kind 0, an m0_2 for kind 1.
    public final Object host;
    public final Callback parameters;

    /**
     * Scope-based form (kind 0); its argument order differs from the other constructor's, so
     * changes need care.
     */
    public ViewModelFactory(ViewModelType parameters1, Callback parameters2, String parameters3, Callback parameters4, Qualifier parameters5, Scope parameters6, Callback parameters7) {
        this.kind = 0;
        this.viewModelClass = parameters1;
        this.ownerProducer = parameters2;
        this.key = parameters3;
        this.extrasProducer = parameters4;
        this.qualifier = parameters5;
        this.host = parameters6;
        this.parameters = parameters7;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The cast to Scope holds because only the kind-0 constructor stores a Scope in
                // host.
                return GetViewModelKt.a(this.viewModelClass, this.ownerProducer, this.key, this.extrasProducer, this.qualifier, (Scope) this.host, this.parameters);
            default:
                // Every kind other than 0 lands here, and only kind 1 is ever set. host must be
                // the m0_2 stored by the second constructor, or the cast throws
                // ClassCastException.
                return ViewModelLazyKt.c(this.ownerProducer, this.extrasProducer, (m0_2) this.host, this.viewModelClass, this.key, this.qualifier, this.parameters);
        }
    }

    /**
     * m0_2-based form (kind 1); its arguments are stored in the order ViewModelLazyKt.c later
     * receives the producers and host.
     */
    public ViewModelFactory(Callback parameters1, Callback parameters2, m0_2 parameters3, ViewModelType parameters4, String parameters5, Qualifier parameters6, Callback parameters7) {
        this.kind = 1;
        this.ownerProducer = parameters1;
        this.extrasProducer = parameters2;
        this.host = parameters3;
        this.viewModelClass = parameters4;
        this.key = parameters5;
        this.qualifier = parameters6;
        this.parameters = parameters7;
    }
}

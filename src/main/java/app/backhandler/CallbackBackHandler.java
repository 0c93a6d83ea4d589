/*
 * A BaseMenuHelper whose onSetup runs the assigned callback. callback is null until set, so it
 * must be assigned before onSetup runs.
 */
package app.backhandler;

import app.menu2.BaseMenuHelper;

import app.util3.ClassMapper;

import vc.Callback;

public final class CallbackBackHandler extends BaseMenuHelper {
    public Callback callback;


    public CallbackBackHandler(ClassMapper mapper) {
        super(mapper);
    }

    @Override
    public final void onSetup() {
        this.callback.invoke();
    }
}

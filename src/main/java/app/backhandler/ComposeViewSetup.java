/*
 * Puts composable content into an activity's content view, reusing a ComposeRootView already there
 * or installing a new one.
 */
package app.backhandler;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.v0_2;

import melsaro.ui.components.ComposeHelpers;

import b.WidgetBaseActivity;

import m1.ComposableLambda;

import t2.ComposeRootView;

public abstract class ComposeViewSetup {
    /**
     * -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so a new root view is added wrapping its content
     * in both directions.
     */
    public static final ViewGroup.LayoutParams WrapContentParams = new ViewGroup.LayoutParams(-2, -2);

    /**
     * Sets the content of the given [WidgetBaseActivity] to a Compose View.
     *
     * @param activity The activity to set the content for.
     * @param content  The composable content to display.
     */
    public static void setComposeContent(WidgetBaseActivity activity, ComposableLambda content) {
        ViewGroup rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Only the first child of the content container is checked. A ComposeRootView at any other
        // position is not reused.
        View existingView = rootView.getChildAt(0);
        ComposeRootView composeView = (existingView instanceof ComposeRootView) ? (ComposeRootView) existingView : null;

        if (composeView != null) {
            composeView.setParentCompositionContext(null);
            composeView.setContent(content);
        } else {
            ComposeRootView newComposeView = new ComposeRootView(activity);
            newComposeView.setParentCompositionContext(null);
            newComposeView.setContent(content);

            View decorView = activity.getWindow().getDecorView();
            // Each owner lookup on the decor view is filled with the activity only when empty, so
            // owners already attached are kept.
            if (v0_2.d(decorView) == null) {
                v0_2.h(decorView, activity);
            }
            if (v0_2.e(decorView) == null) {
                v0_2.i(decorView, activity);
            }
            if (ComposeHelpers.findSavedStateOwner(decorView) == null) {
                ComposeHelpers.setSavedStateOwner(decorView, activity);
            }

            // setContentView runs last, after the content and owners are in place on the decor
            // view.
            activity.setContentView(newComposeView, WrapContentParams);
        }
    }
}

/*
 * A back handler that feeds back gesture events into a channel consumed by a coroutine launched in
 * the given scope. onDetach resets and, when available, opens a fresh channel and starts the job.
 * onBackStarted sends events into that channel. onSetup makes sure a channel and job exist and
 * then closes the channel, while onAttach cancels both and clears the state.
 */
package app.backhandler;

import app.dispatch.CoroutineTask;
import app.dispatch.SuspendBlock;

import app.menu2.BaseMenuHelper;

import b.ApplicationCallbacks;
import b.BackGestureEvent;
import b.CallbackToggle;

import java.util.concurrent.CancellationException;

import app.login.ui.ChannelFactory;

import vc.Function2;

import wf.CoroutineJob;
import wf.CoroutineLauncher;
import wf.CoroutineScope;

import yf.ChannelSender2;
import yf.OverflowStrategy;

public final class PredictiveBackHandler extends BaseMenuHelper {
    public CoroutineJob job;
    /**
     * True while a gesture begun in onDetach is in progress. onSetup treats an existing channel
     * with this flag false as stale and resets it first.
     */
    public boolean isActive;
    public ChannelSender2 channel;
    public Function2 dispatcher;

    public final CoroutineScope scope;

    public PredictiveBackHandler(CoroutineScope scope, PredictiveBackHandlerInfo helperInfo) {
        super(helperInfo);
        this.scope = scope;

        this.dispatcher = new SuspendBlock(2, null, 1);
    }


    @Override
    public void onAttach() {
        // Cancel the existing channel if it exists
        if (channel != null) {
            channel.closeWithCause(new CancellationException("onBack cancelled"), true);
        }

        // Cancel any active job
        if (job != null) {
            job.cancel(null);
        }

        // Reset channel, job, and activity state
        channel = null;
        job = null;
        isActive = false;
    }

    @Override
    public void onSetup() {
        if (channel != null && !this.isActive) {
            onAttach();
        }

        if (channel == null) {
            isActive = false;
            // Reached when no gesture was started, so a channel and job are created here only to
            // be closed below.
            channel = ChannelFactory.create(-2, 4, OverflowStrategy.SUSPEND);
            CoroutineTask taskCallback = new CoroutineTask(this, null, 12);
            job = CoroutineLauncher.launch(scope, null, null, taskCallback, 3);
        }

        // Close the channel
        if (channel != null) channel.close(null);
        isActive = false;
    }

    @Override
    public void onBackStarted(BackGestureEvent launcher) {
        // Uses trySend, so it never suspends. With no channel, the event is dropped.
        if (channel != null) channel.trySend_JP2dKIU(launcher);
    }

    @Override
    public void onDetach() {
        // Cancel the pending channel and job and reset state
        onAttach();

        if (super.isAvailable()) {
            isActive = true;
            channel = ChannelFactory.create(-2, 4, OverflowStrategy.SUSPEND);
            CoroutineTask taskCallback = new CoroutineTask(this, null, 12);
            job = CoroutineLauncher.launch(scope, null, null, taskCallback, 3);
        }
    }

    /**
     * Enables or disables the handler.
     *
     * @param enabled `true` to enable the handler, `false` to disable it.
     */
    public void setEnabled(boolean enabled) {
        // Disabling cancels only an unfinished job of an available handler. The toggles are
        // updated in every case.
        if (!enabled && super.isAvailable() && job != null && !job.isFinished()) {
            this.onAttach();
        }
        ((ApplicationCallbacks) holder).setEnabled(enabled);
        ((CallbackToggle) cache).setEnabled(enabled);
    }
}

/*
 * Task that wraps a Runnable together with the submission time and blocking flag kept by
 * DispatchedTask; running it just runs the wrapped block.
 */
package app.coroutines;

import app.dispatch.ConcatHelper;
import concurrency.CoroutineLauncher;

public final class RunnableTask extends DispatchedTask {
    public final Runnable block;

    public final void run() {
        this.block.run();
     }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Task[");
        Runnable runnable = block;
        // Appends the class name, '@', CoroutineLauncher.hexIdentity of the block and the
        // submission time. It then hands the builder, the Blocking or Non-blocking label and ']'
        // to ConcatHelper.appendAndBuild.
        return ConcatHelper.appendAndBuild(sb.append(runnable.getClass().getSimpleName())
                .append('@').append(CoroutineLauncher.hexIdentity(runnable))
                .append(", ").append(submissionTime).append(", "),
                blocking ? "Blocking" : "Non-blocking", ']');
    }

    public RunnableTask(Runnable runnable, long submissionTime, boolean blocking) {
        super(submissionTime, blocking);
        this.block = runnable;
    }

}

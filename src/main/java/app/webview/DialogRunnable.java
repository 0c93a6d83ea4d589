/*
 * Shows or dismisses the loading dialog kept in a DialogHolder, chosen by kind: 0 shows it, and
 * any other value dismisses it.
 */
package app.webview;

import common.IconPainters;

public final class DialogRunnable implements Runnable {

    public final int kind;
    public final DialogHolder holder;

    public DialogRunnable(final DialogHolder holder, final int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The dialog is built on the first show, made non-cancelable, and reused after
                // that.
                if (this.holder.dialog == null) {
                    this.holder.dialog = new LoadingDialog(
                            this.holder,
                            this.holder.activity
                    );
                    this.holder.dialog.setCancelable(false);
                }
                try {
                    if (!this.holder.dialog.isShowing()) {
                        this.holder.dialog.show();
                        // Queues message 1 for 10000 ms later, only when the dialog was not
                        // already showing, so repeated shows don't stack timers; dismissing
                        // removes it.
                        this.holder.handler.sendEmptyMessageDelayed(1, 10000L);
                    }
                } catch (final Exception e) {
                    // Failures to show are logged, not thrown.
                    IconPainters.logError(e);
                }
                break;
            default:
                // Does nothing when no dialog exists or it is already hidden.
                if (this.holder.dialog != null && this.holder.dialog.isShowing()) {
                    try {
                        this.holder.handler.removeMessages(1);
                        this.holder.dialog.dismiss();
                    } catch (final Exception e) {
                        IconPainters.logError(e);
                    }
                }
                break;
        }
    }
}

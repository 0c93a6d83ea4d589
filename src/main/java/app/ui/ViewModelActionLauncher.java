/*
 * Launches sheet-related coroutine jobs on a ModalState from a zero-argument callback; kind picks
 * the job and what runs after it. The first two constructors set kind to 1 or 0 by argument order,
 * and the third takes kind explicitly. Kinds 2 and 3 return what onCompletion returns; all other
 * kinds return Unit.
 */
package app.ui;

public final class ViewModelActionLauncher implements vc.Callback {
    public final int kind;
    public final vc.Callback $safeMiddlewares;
    public final ModalState modalState;
    public final wf.CoroutineScope scope;

    /**
     * The order (state, callback, scope) selects kind 1; the order (state, scope, callback) in the
     * next constructor selects kind 0.
     */
    public ViewModelActionLauncher(ModalState modalState, vc.Callback callback, wf.CoroutineScope coroutineScope) {
        this.kind = 1;
        this.modalState = modalState;
        this.$safeMiddlewares = callback;
        this.scope = coroutineScope;
    }

    public ViewModelActionLauncher(ModalState modalState, wf.CoroutineScope coroutineScope, vc.Callback callback) {
        this.kind = 0;
        this.modalState = modalState;
        this.scope = coroutineScope;
        this.$safeMiddlewares = callback;
    }

    public ViewModelActionLauncher(wf.CoroutineScope coroutineScope, ModalState modalState, vc.Callback callback, int i) {
        this.kind = i;
        this.scope = coroutineScope;
        this.modalState = modalState;
        this.$safeMiddlewares = callback;
    }

    @Override // vc.Callback
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ModalState modalState = this.modalState;
                // Nothing is launched when the drag state's confirmChange rejects moving to
                // Hidden, and the callback does not run either.
                if (((Boolean) modalState.dragState.confirmChange.invoke(SheetPosition.Hidden)).booleanValue()) {
                    PageFetchJob pageFetchJob = new PageFetchJob(modalState, null, 3);
                    // The callback goes to a HideCompletion attached to the launched job's
                    // completion.
                    wf.CoroutineLauncher.launch(this.scope, null, null, pageFetchJob, 3).onCompletion(new HideCompletion(modalState, this.$safeMiddlewares, 0));
                }
                return fc.Unit.INSTANCE;
            case 1:
                ModalState modalState2 = this.modalState;
                // Branches on the ordinal of the current SheetPosition: ordinal 1 runs the
                // callback at once with no job, ordinal 2 launches job variant 4, and any other
                // ordinal launches variant 5.
                int iOrdinal = ((SheetPosition) modalState2.dragState.currentState.getValue()).ordinal();
                if (iOrdinal == 1) {
                    this.$safeMiddlewares.invoke();
                } else if (iOrdinal != 2) {
                    wf.CoroutineLauncher.launch(this.scope, null, null, new PageFetchJob(modalState2, null, 5), 3);
                } else {
                    wf.CoroutineScope coroutineScope = this.scope;
                    wf.CoroutineLauncher.launch(coroutineScope, null, null, new PageFetchJob(modalState2, null, 4), 3);
                }
                return fc.Unit.INSTANCE;
            case 2:
                PageFetchJob pageFetchJob2 = new PageFetchJob(this.modalState, null, 8);
                // Unlike the default case, the result of onCompletion is returned to the caller.
                return wf.CoroutineLauncher.launch(this.scope, null, null, pageFetchJob2, 3).onCompletion(new CallbackCompletion(6, this.$safeMiddlewares));
            case 3:
                PageFetchJob pageFetchJob3 = new PageFetchJob(this.modalState, null, 9);
                return wf.CoroutineLauncher.launch(this.scope, null, null, pageFetchJob3, 3).onCompletion(new CallbackCompletion(8, this.$safeMiddlewares));
            default:
                PageFetchJob pageFetchJob4 = new PageFetchJob(this.modalState, null, 10);
                // Follows the same pattern as kinds 2 and 3, with variant 10, but drops the result
                // and returns Unit.
                wf.CoroutineLauncher.launch(this.scope, null, null, pageFetchJob4, 3).onCompletion(new CallbackCompletion(10, this.$safeMiddlewares));
                return fc.Unit.INSTANCE;
        }
    }
}

/*
 * Combines a suspend callback's four arguments into a screen state object. invoke copies the
 * arguments into a new instance of the same kind and runs its invokeSuspend at once. invokeSuspend
 * reads the copied fields back and returns the built object without suspending. Kind 0 turns a
 * flag, scope and GameCharacter into a GetPresetTaskByIdUseCase; any other kind turns a scope,
 * TempState and flag into a TaskScreenState.
 */
package app.ui2;

import app.composeui.ListItem;
import app.composeui.TaskScreenState;
import app.composeui.TempState;

import app.model.GameCharacter;

import fc.h0_2;

import vc.r_2;

public final class ResultSuspendLambda extends lc.i_2 implements r_2 {
    // Selects which state is combined.
    public final int kind;
    public boolean flag;
    public rf.b_2 scope;
    /**
     * Holds a TempState or a GameCharacter depending on kind; the cast in invokeSuspend relies on
     * invoke having stored the matching type.
     */
    public Object data;

    public ResultSuspendLambda(int arity, jc.c_2 completion, int kind) {
        super(arity, completion);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth) {
        switch (this.kind) {
            default:
                // The two kinds take their arguments in different orders: here scope, TempState,
                // flag, while kind 0 takes flag, scope, character.
                rf.b_2 scope = (rf.b_2) first;
                TempState temp = (TempState) second;
                boolean flag = ((Boolean) third).booleanValue();
                jc.c_2 completion = (jc.c_2) fourth;
                // A fresh instance per call means invoke never writes the fields of the instance
                // it is called on.
                ResultSuspendLambda continuation = new ResultSuspendLambda(4, completion, 1);
                continuation.scope = scope;
                continuation.data = temp;
                continuation.flag = flag;
                return continuation.invokeSuspend(h0_2.a);
            case 0:
                flag = ((Boolean) first).booleanValue();
                scope = (rf.b_2) second;
                GameCharacter character = (GameCharacter) third;
                completion = (jc.c_2) fourth;
                continuation = new ResultSuspendLambda(4, completion, 0);
                continuation.flag = flag;
                continuation.scope = scope;
                continuation.data = character;
                return continuation.invokeSuspend(h0_2.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            default:
                boolean flag = this.flag;
                rf.b_2 scope = this.scope;
                TempState temp = (TempState) this.data;
                kc.a_2 suspended = kc.a_2.COROUTINE_SUSPENDED;

                n9.d_2.x(result);
                int selectedPage = temp.selectedPage;
                ListItem item = temp.selectedItem;
                rf.e_2 listState = temp.scrollStateMap;
                // The page, selected item and scroll state map come from temp; scope and flag come
                // from the caller.
                TaskScreenState screenState = new TaskScreenState(selectedPage, scope, item, listState, flag);
                return screenState;
            case 0:
                flag = this.flag;
                scope = this.scope;
                GameCharacter character = (GameCharacter) this.data;
                suspended = kc.a_2.COROUTINE_SUSPENDED;

                n9.d_2.x(result);
                long gemstone = character.gemstone;
                // gemstone is boxed to Long for the use case's first argument.
                Long boxed2 = new Long(gemstone);
                GetPresetTaskByIdUseCase presetState = new GetPresetTaskByIdUseCase(boxed2, flag, scope);
                return presetState;
        }
    }
}

/*
 * Resume point for a suspended GetBackpackModelWhenOpenChestUseCase.openChest call. It stores the
 * resumed value in result, sets the sign bit of label, and re-enters openChest with false and
 * itself. The flag, channel and flow fields are not touched in this class.
 */
package app.flow5;

import app.model.BackpackModel;
import app.model.Rarity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlagContinuation extends ContinuationImpl
{

    public Object result;
    public int label;
    public boolean flag;
    public BackpackModel channel;
    public Rarity flow;
    public final GetBackpackModelWhenOpenChestUseCase useCase;
    public FlagContinuation(GetBackpackModelWhenOpenChestUseCase getbackpackmodelwhenopenchestusecase, ContinuationImpl continuation)
    {
        super(continuation);
        useCase = getbackpackmodelwhenopenchestusecase;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        label |= 0x80000000;
        return useCase.openChest(false, this);
    }
}

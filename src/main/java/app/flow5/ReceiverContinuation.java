/*
 * Resume point for a suspended GetBackpackModelWhenOpenChestUseCase.findConsumableBackpackModel
 * call. It stores the resumed value in result, sets the sign bit of label, and re-enters that
 * method with null and itself; rarity is not used in this class.
 */
package app.flow5;

import app.model.Rarity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReceiverContinuation extends ContinuationImpl
{

    public Object result;
    public int label;
    public Rarity rarity;

    public final GetBackpackModelWhenOpenChestUseCase useCase;

    public ReceiverContinuation(GetBackpackModelWhenOpenChestUseCase getbackpackmodelwhenopenchestusecase, ContinuationImpl continuation)
    {
        super(continuation);
        useCase = getbackpackmodelwhenopenchestusecase;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        label |= 0x80000000;
        return useCase.findConsumableBackpackModel(null, this);
    }
}

/*
 * Resume point for a suspended fetchProductInfo call. It stores the resumed value in result, sets
 * the sign bit of label, and calls the static GetProductInfoUseCase.fetchProductInfo with the
 * stored use case and itself.
 */
package app.flow5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallContinuation extends ContinuationImpl
{

    public Object result;
    public int label;

    public final GetProductInfoUseCase useCase;

    public SuspendCallContinuation(GetProductInfoUseCase getproductinfousecase, ContinuationImpl continuation)
    {
        super(continuation);
        useCase = getproductinfousecase;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        label |= 0x80000000;
        return GetProductInfoUseCase.fetchProductInfo(useCase, this);
    }
}

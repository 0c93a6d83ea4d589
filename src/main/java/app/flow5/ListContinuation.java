/*
 * Resume point for a suspended GetRandomNicknameUseCase.generateRandomNicknames call. It stores
 * the resumed value in result, sets the sign bit of label, and re-enters that method with a null
 * argument and itself; items is not used in this class.
 */
package app.flow5;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListContinuation extends ContinuationImpl
{

    public List items;
    public Object result;
    public int label;

    public final GetRandomNicknameUseCase useCase;

    public ListContinuation(GetRandomNicknameUseCase getrandomnicknameusecase, ContinuationImpl continuation)
    {
        super(continuation);
        useCase = getrandomnicknameusecase;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        label |= 0x80000000;
        return useCase.generateRandomNicknames(null, this);
    }
}

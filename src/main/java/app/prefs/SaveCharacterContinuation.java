/*
 * Suspension record for the static CharacterRepository.buildCharacter; L$0 to L$10 hold a message,
 * a callback, six ShopItems, a Gender, an EyePart and a HairPart, so these outlive a suspension.
 */
package app.prefs;

import app.model.EyePart;
import app.model.HairPart;
import app.model.ShopItem;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import studio.melsaro.data.model.Gender;
import studio.melsaro.data.repository.local.message.CharacterMessage;

public final class SaveCharacterContinuation extends ContinuationImpl {
    public CharacterMessage L$0;
    public Function2 L$1;
    public ShopItem L$2;
    public ShopItem L$3;
    public ShopItem L$4;
    public ShopItem L$5;
    public ShopItem L$6;
    public ShopItem L$7;
    public Gender L$8;
    public EyePart L$9;
    public HairPart L$10;
    public Object result;
    public int label;
    public final CharacterRepository this$0;

    public SaveCharacterContinuation(CharacterRepository characterRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = characterRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark this continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // buildCharacter is static, so the repository goes in as its first argument; the other two
        // arguments are fixed nulls, leaving the L$ fields as the only source of earlier values.
        return CharacterRepository.buildCharacter(this.this$0, null, null, this);
    }
}

/*
 * Creates an s2.j_2 for a given interaction source and redeclares hashCode.
 */
package app.effects;

public interface EffectCreator
{

    public abstract s2.j_2 createEffect(c0.k interactionSource);

    @Override
    public abstract int hashCode();
}

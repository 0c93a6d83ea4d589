/*
 * Holds a shared e1.f0_2 key and builds an IndicationElement for an interaction source, falling
 * back to s1.o_2.b when effectcreator is null.
 */
package app.effects;

public abstract class EdgeEffectFactory
{

    public static final e1.f0_2 key = new e1.f0_2(new wj.u_2(8));

    public static final s1.r_2 resolveEdgeEffect(c0.k interactionSource, EffectCreator effectcreator)
    {
        if(effectcreator == null)
        {
            return s1.o_2.b;
        } else
        {
            return new IndicationElement(interactionSource, effectcreator);
        }
    }

}

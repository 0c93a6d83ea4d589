/*
 * Node that holds one mutable s2.j_2 reference, stateHolder, which starts as null.
 */
package app.effects;

public final class EdgeEffectState extends s2.k
{

    public s2.j_2 stateHolder;
}

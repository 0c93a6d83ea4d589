/*
 * Abstract base that implements s1.p_2 and declares no members of its own.
 */
package app.effects;

public abstract class AbstractStateHolder
    implements s1.p_2
{
}

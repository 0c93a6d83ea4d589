/*
 * Checks whether an AnimateLambda matches and splits it into an array of continuations.
 */
package app.flow;

import app.context.Continuation;

public abstract class SplitStrategy {
    public abstract boolean matches(AnimateLambda lambda);

    public abstract Continuation[] split(AnimateLambda lambda);
}

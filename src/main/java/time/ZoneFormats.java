package time;

import app.torrivia.AnimateLambda;
import app.util3.KoinLazyFactory;

import lazy.LazyValue;

/**
 * Holds one lazily built formatter delegate, created from AnimateLambda(20).
 */
public abstract class ZoneFormats {
    public static final LazyValue formatter$delegate = KoinLazyFactory.lazy(new AnimateLambda(20));
}

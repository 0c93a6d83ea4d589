/*
 * Holds one ComposerKeys instance, built once during class initialization from a ClearTokensUpdate
 * of kind 27.
 */
package app.backhandler;

import app.dispatch.ClearTokensUpdate;

import e1.ComposerKeys;

public abstract class ComposeLocalsA {

    // Default Compose Local A
    public static final ComposerKeys DefaultLocalA;

    static {
        ClearTokensUpdate provider = new ClearTokensUpdate(27);
        DefaultLocalA = new ComposerKeys(provider);
    }
}

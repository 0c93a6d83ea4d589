/*
 * Holds one ComposerKeys instance, built once during class initialization from a ModuleInitializer
 * of kind 14.
 */
package app.backhandler;

import app.model.ModuleInitializer;

import e1.ComposerKeys;

public abstract class ComposeLocalsB {

    // Default Compose Local B
    public static final ComposerKeys DefaultLocalB;

    static {
        ModuleInitializer provider = new ModuleInitializer(14);
        DefaultLocalB = new ComposerKeys(provider);
    }
}

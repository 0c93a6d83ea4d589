/*
 * Returns a preload limit of 0 for every speculative-loading config, null included, without
 * reading the config.
 */
package preload;

import org.chromium.support_lib_boundary.SpeculativeLoadingConfigBoundaryInterface;

public abstract class SpeculativeLoadingHelper {
    public static int getPreloadLimit(SpeculativeLoadingConfigBoundaryInterface speculativeLoadingConfigBoundaryInterface) {
        return 0;
    }
}

/*
 * Provides the ShareScreenDestination serializer by returning the shared AnimateLambda.INSTANCE.
 */
package share;

import kotlinx.serialization.KSerializer;

import studio.galvelio.melsaro.ui.main.share.ShareScreenDestination;

public final class ShareScreenDestinationCompanion
{
    public final KSerializer<ShareScreenDestination> serializer() {
        return AnimateLambda.INSTANCE;
    }
}

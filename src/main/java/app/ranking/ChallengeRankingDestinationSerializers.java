/*
 * Returns the kotlinx.serialization serializer for ChallengeRankingScreenDestination, which is the
 * shared ChallengeRankingScreenDestinationSerializer.INSTANCE.
 */
package app.ranking;

import kotlinx.serialization.KSerializer;

import studio.galvelio.melsaro.ui.main.boss.rankingBoard.ChallengeRankingScreenDestination;

public final class ChallengeRankingDestinationSerializers
{
    public final KSerializer<ChallengeRankingScreenDestination> serializer()
    {
        return ChallengeRankingScreenDestinationSerializer.INSTANCE;
    }

}

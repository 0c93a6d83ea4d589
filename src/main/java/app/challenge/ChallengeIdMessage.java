/*
 * Builds "challengeId: " plus the id on each invoke, so id 42 gives "challengeId: 42".
 */
package app.challenge;

import kotlin.jvm.functions.Function0;

public final class ChallengeIdMessage implements Function0<Object> {
    public final long $challengeId;

    public ChallengeIdMessage(long challengeId) {
        this.$challengeId = challengeId;
    }

    @Override
    public final Object invoke() {
        return "challengeId: " + this.$challengeId;
    }
}

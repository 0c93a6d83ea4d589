/*
 * Builds a log text only when invoke is called: kind 0 yields the getTokens wording and any other
 * kind yields the plain wording, each followed by the user's string form, including null.
 */
package app.network;

import app.model.User;
import vc.a_2;

public final class UserLogMessage implements a_2 {
    public final int kind;
    public final User user;

    public UserLogMessage(User user, int kind) {
        this.kind = kind;
        this.user = user;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "getTokens user is " + this.user;
            default:
                return "user is " + this.user;
        }
    }
}

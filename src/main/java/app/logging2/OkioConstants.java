/*
 * Static setup obtains the okio.Okio logger and fixes DEFAULT_INDEX at 0.
 */
package app.logging2;

import java.util.logging.Logger;

public abstract class OkioConstants {
    public static final int DEFAULT_INDEX;

    static {
        Logger.getLogger("okio.Okio");
        DEFAULT_INDEX = 0;
    }
}

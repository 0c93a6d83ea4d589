/*
 * Wraps one drawable resource id, shareGetVipImage, so that theme image sets compare, hash and
 * print by that id alone.
 */
package app.theme;

import lambdas.ByteReaderHelper;

public final class MelsaroImages {
    public final int shareGetVipImage;

    public MelsaroImages(int shareGetVipImage) {
        this.shareGetVipImage = shareGetVipImage;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof MelsaroImages) {
            return this.shareGetVipImage == ((MelsaroImages) obj).shareGetVipImage;
        }
        return false;
    }

    public final int hashCode() {
        // The hash is the id itself, which matches equals, since equals compares only that id.
        return this.shareGetVipImage;
    }

    public final String toString() {
        return ByteReaderHelper.appendAndBuild(new StringBuilder("MelsaroImages(shareGetVipImage="), this.shareGetVipImage, ')');
    }
}

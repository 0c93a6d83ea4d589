/*
 * Describes an eye customization part by id, image resource and model image resource, and reports
 * Eye as its part type. Equality compares all three fields, and the hash mixes them in the same
 * order.
 */
package app.model;

import lambdas.ByteReaderHelper;

public final class EyePart extends CharacterPart {
    public final long id;
    public final int imageModelRes;
    public final int imageRes;

    public EyePart(long id, int imageRes, int imageModelRes) {
        this.id = id;
        this.imageRes = imageRes;
        this.imageModelRes = imageModelRes;
    }

    @Override // app.model.CharacterPart
    public final CustomizationPart getPartType() {
        return CustomizationPart.Eye;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EyePart)) {
            return false;
        }
        EyePart eyePart = (EyePart) obj;
        if (this.id != eyePart.id) {
            return false;
        }
        if (this.imageRes != eyePart.imageRes) {
            return false;
        }
        return this.imageModelRes == eyePart.imageModelRes;
    }

    public final int hashCode() {
        long id = this.id;
        // The hash is ((idHash * 31) + imageRes) * 31 + imageModelRes, where idHash XORs the id's
        // two 32-bit halves; id 1, imageRes 2 and imageModelRes 3 give (31 + 2) * 31 + 3 = 1026.
        return ((((int) (id ^ (id >>> 32))) * 31) + this.imageRes) * 31 + this.imageModelRes;
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Eye(id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", imageRes=");
        stringBuilder.append(this.imageRes);
        stringBuilder.append(", imageModelRes=");
        return ByteReaderHelper.closeWithInt(stringBuilder, this.imageModelRes, ')');
    }
}

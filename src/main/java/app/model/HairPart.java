/*
 * Describes a hair customization part by id, image resource and model image resource, and reports
 * Hair as its part type. Two instances are equal only when all three fields match.
 */
package app.model;

import lambdas.ByteReaderHelper;

public final class HairPart extends CharacterPart {
    public final long id;
    public final int imageModelRes;
    public final int imageRes;

    public HairPart(long id, int imageRes, int imageModelRes) {
        this.id = id;
        this.imageRes = imageRes;
        this.imageModelRes = imageModelRes;
    }

    @Override // app.model.CharacterPart
    public final CustomizationPart getPartType() {
        return CustomizationPart.Hair;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HairPart)) {
            return false;
        }
        HairPart hairPart = (HairPart) obj;
        if (this.id != hairPart.id) {
            return false;
        }
        if (this.imageRes != hairPart.imageRes) {
            return false;
        }
        return this.imageModelRes == hairPart.imageModelRes;
    }

    public final int hashCode() {
        long id = this.id;
        // For id 0x100000002 the halves 1 and 2 XOR to 3; with imageRes 10 and imageModelRes 20
        // the hash is (3 * 31 + 10) * 31 + 20 = 3213.
        return ((((int) (id ^ (id >>> 32))) * 31) + this.imageRes) * 31 + this.imageModelRes;
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Hair(id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", imageRes=");
        stringBuilder.append(this.imageRes);
        stringBuilder.append(", imageModelRes=");
        return ByteReaderHelper.closeWithInt(stringBuilder, this.imageModelRes, ')');
    }
}

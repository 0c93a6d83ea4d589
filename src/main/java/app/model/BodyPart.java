/*
 * Describes a body customization part by id, packed color value and model image resource, and
 * reports itself as the Body part type. Equality and hashing cover all three fields. Color is
 * handled through helper functions rather than plain long arithmetic.
 */
package app.model;

import chart.layout.HashUtil;

import z1.ColorValues;

import lambdas.ByteReaderHelper;

public final class BodyPart extends CharacterPart {
    public final long color;
    public final long id;
    public final int imageModelRes;

    public BodyPart(int imageModelRes, long id, long color) {
        this.id = id;
        this.color = color;
        this.imageModelRes = imageModelRes;
    }

    @Override // app.model.CharacterPart
    public final CustomizationPart getPartType() {
        return CustomizationPart.Body;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BodyPart)) {
            return false;
        }
        BodyPart bodyPart = (BodyPart) obj;
        if (this.id != bodyPart.id) {
            return false;
        }
        // Colors are compared with ColorValues.areEqual instead of ==, so the color comparison
        // rule lives in that helper.
        if (!ColorValues.areEqual(this.color, bodyPart.color)) {
            return false;
        }
        return this.imageModelRes == bodyPart.imageModelRes;
    }

    public final int hashCode() {
        long id = this.id;
        // Folds the 64-bit id into an int by XOR-ing its high and low halves, the same way
        // Long.hashCode does.
        int idHash = (int) (id ^ (id >>> 32));
        int marker = ColorValues.stable;
        return HashUtil.mixLongHash(this.color, idHash * 31, 31) + this.imageModelRes;
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Body(id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", color=");
        HashUtil.appendColor(this.color, stringBuilder, ", imageModelRes=");
        return ByteReaderHelper.closeWithInt(stringBuilder, this.imageModelRes, ')');
    }
}

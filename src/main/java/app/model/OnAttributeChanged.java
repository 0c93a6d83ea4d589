/*
 * Stat event carrying new strength, agility and intelligence values, compared and hashed through
 * the bit patterns of the floats.
 */
package app.model;

import lambdas.ByteReaderHelper;

public final class OnAttributeChanged extends StatEvent {
    public final float agility;
    public final float intelligence;
    public final float strength;

    public OnAttributeChanged(float strength, float agility, float intelligence) {
        this.strength = strength;
        this.agility = agility;
        this.intelligence = intelligence;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnAttributeChanged)) {
            return false;
        }
        OnAttributeChanged onAttributeChanged = (OnAttributeChanged) obj;
        // Float.compare rather than == makes NaN equal to NaN and keeps 0.0f and -0.0f apart, in
        // line with the floatToIntBits values that hashCode uses for strength and intelligence.
        if (Float.compare(this.strength, onAttributeChanged.strength) != 0) {
            return false;
        }
        if (Float.compare(this.agility, onAttributeChanged.agility) != 0) {
            return false;
        }
        return Float.compare(this.intelligence, onAttributeChanged.intelligence) == 0;
    }

    public final int hashCode() {
        // The bits of strength times 31 seed the helper together with agility, and the bits of
        // intelligence are added last.
        return Float.floatToIntBits(this.intelligence) + ByteReaderHelper.hashWithFloat(this.agility, Float.floatToIntBits(this.strength) * 31, 31);
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("OnAttributeChanged(strength=");
        stringBuilder.append(this.strength);
        stringBuilder.append(", agility=");
        stringBuilder.append(this.agility);
        stringBuilder.append(", intelligence=");
        return ByteReaderHelper.closeWithFloat(stringBuilder, this.intelligence, ')');
    }
}

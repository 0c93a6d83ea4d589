/*
 * Holds a level value with its accumulated experience and can convert surplus experience into
 * whole levels. Equality and hash cover both fields.
 */
package app.model;

import app.dispatch.ConcatHelper;

public final class Level2 {
    public final long experience;
    public final int value;

    public Level2(int value, long experience) {
        this.value = value;
        this.experience = experience;
    }

    // Experience needed for the next level is 20 plus 8 for every 4 levels reached.
    public final Level2 levelUp() {
        int value = this.value;
        // value / 4 is integer division, so levels 0 to 3 need 20 and levels 4 to 7 need 28.
        long required = value / 4 * 8 + 20L;
        long experience = this.experience;
        if (experience >= required) {
            long remaining = experience - (value / 4 * 8 + 20L);
            value++;
            Level2 next = new Level2(value, remaining);
            // The leftover is checked against the next level's need, and recursion repeats one
            // call per level gained: value 0 with experience 50 goes to level 1 with 30, then to
            // level 2 with 10, and stops there.
            if (remaining >= value / 4 * 8 + 20L) {
                return next.levelUp();
            }
            return next;
        }
        // Experience below the need, including negative experience, returns this same object
        // unchanged.
        return this;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Level2)) {
            return false;
        }
        Level2 level2 = (Level2) obj;
        if (this.value != level2.value) {
            return false;
        }
        return this.experience == level2.experience;
    }

    public final int hashCode() {
        long experience = this.experience;
        return (this.value * 31) + ((int) (experience ^ (experience >>> 32)));
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Level(value=");
        stringBuilder.append(this.value);
        stringBuilder.append(", experience=");
        return ConcatHelper.closeWithLong(stringBuilder, this.experience, ')');
    }
}

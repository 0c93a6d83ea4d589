/*
 * Looks up a Gender by its numeric id and exposes the Gender serializer.
 */
package app.model;

import java.util.Iterator;

import kotlinx.serialization.KSerializer;

import studio.melsaro.data.model.Gender;

public final class GenderLookup {
    public static Gender fromId(int id) {
        Object obj;
        // Scans the Gender entries in order and returns the first whose id matches; with no match
        // obj stays null, so the caller gets null.
        Iterator it = Gender.getEntries().iterator();
        while (true) {
            if (it.hasNext()) {
                obj = it.next();
                if (((Gender) obj).getId() == id) {
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        return (Gender) obj;
    }

    public final KSerializer<Gender> serializer() {
        return Gender.Companion.serializer();
    }
}

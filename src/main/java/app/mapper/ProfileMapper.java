/*
 * Copies the language strings of a LocalizedTextEntity into a new LocalizedText, in this order:
 * enText twice, then zhText, zhTwText, zhHkText, jaText and koText.
 */
package app.mapper;

import app.data.entity.LocalizedTextEntity;
import app.model.LocalizedText;

public final class ProfileMapper {
    /**
     * A null entity throws NullPointerException at the first field read.
     */
    public static LocalizedText toProfileRequest(LocalizedTextEntity entity) {
        String id = entity.enText;
        String rarity = entity.enText;
        String name = entity.zhText;
        String description = entity.zhTwText;
        String title = entity.zhHkText;
        String inputFormat = entity.jaText;
        String calendarSystem = entity.koText;
        return new LocalizedText(id, rarity, name, description, title, inputFormat, calendarSystem);
    }
}

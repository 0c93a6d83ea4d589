/*
 * Base type for customization parts; each subclass names which part it is through getPartType.
 */
package app.model;

public abstract class CharacterPart {
    public abstract CustomizationPart getPartType();
}

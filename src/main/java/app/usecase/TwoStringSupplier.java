/*
 * Builds one of two log texts from name and characterId when invoke runs: index 0 gives the change
 * text, and any other index, negatives included, gives the navigateToPrivacy text.
 */
package app.usecase;

public final class TwoStringSupplier implements vc.a_2 {
    public final String name;
    public final String characterId;
    public final int index;

    public TwoStringSupplier(int index, String name, String characterId) {
        this.index = index;
        this.name = name;
        this.characterId = characterId;
    }

    @Override
    public Object invoke() {
        // For example, index 0 with "a" and "b" yields "change characterId from a to  b".
        switch (index) {
            case 0:
                return "change characterId from " + name + " to  " + characterId;
            default:
                return "navigateToPrivacy: " + name + ", " + characterId;
        }
    }
}

/*
 * Holds two shared constants: a default ScreenArgs item and a default ParameterBinding built from
 * a preset character and empty lists.
 */
package share;

import app.model.PresetCharacters;

import immutable.list.EmptyLists;

import studio.galvelio.melsaro.R;

public abstract class Defaults {
    public static final ScreenArgs defaultItem = new ScreenArgs(R.drawable.running, 0, 0, 0, "", null);
    public static final ParameterBinding defaultConfig = new ParameterBinding(PresetCharacters.presetMale, 0, 0, 0, EmptyLists.EMPTY, EmptyLists.EMPTY, false);
}

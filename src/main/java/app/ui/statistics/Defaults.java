/*
 * Builds a single StatisticsScreenState once, when the class is loaded, from default product and
 * picker values, an empty string, one shared empty list and zero numeric arguments.
 */
package app.ui.statistics;

import app.melsaro.util.DateUtils;
import app.model.FrequencyTransitionOption;
import app.model.ProductDtoCompanion;

import factory.PickerFactory;

import immutable.list.PersistentList;

import picker.ColorPickerState;

import kotlinx.datetime.LocalDate;

public abstract class Defaults {
    public static final StatisticsScreenState defaults;

    static {
        ProductDtoCompanion.Companion.getClass();
        ProductDtoCompanion product = ProductDtoCompanion.DEFAULT;
        FrequencyTransitionOption.Companion.getClass();
        ColorPickerState pickerState = PickerFactory.of(FrequencyTransitionOption.DEFAULT);
        // Captured at class load, so the default date stays fixed for the rest of the process,
        // even across midnight.
        LocalDate today = DateUtils.today();
        PersistentList empty;
        defaults = new StatisticsScreenState(product, true, "", empty = PersistentList.EMPTY, 0, 0, 0, pickerState, true, empty, today, 0);
    }
}

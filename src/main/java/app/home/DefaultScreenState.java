/*
 * Builds one shared MainScreenUiState at class load from fixed seeds: the default tab, sf.g_2.b,
 * an empty string, the default catalog, level 1 with 0, health 10 and 10, task progress 0 and 0, a
 * zero long, false and null.
 */
package app.home;

import app.model.Health;
import app.model.Level2;
import app.model.TaskProgress;
import app.model.TabType;

import studio.melsaro.ui.b0_2;
import studio.melsaro.ui.c0_2;

public abstract class DefaultScreenState {
    public static final MainScreenUiState DEFAULT_STATE;

    static {
        b0_2 defaultCatalog = c0_2.a;
        Level2 defaultLevel = new Level2(1, 0L);
        Health defaultHealth = new Health(10L, 10L);
        TaskProgress emptyTaskProgress = new TaskProgress(0, 0);
        TabType.Companion.getClass();
        TabType defaultTab = TabType.defaultTab;
        DEFAULT_STATE = new MainScreenUiState(defaultTab, sf.g_2.b, "", defaultCatalog, defaultLevel, defaultHealth, 0L, emptyTaskProgress, false, null);
    }
}

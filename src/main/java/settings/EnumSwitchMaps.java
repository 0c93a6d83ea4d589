/*
 * Builds two static int tables, indexed by enum ordinal, that turn SettingItem and SyncStatus
 * constants into the small case numbers a switch uses. Both tables are filled once in the static
 * initializer, and any slot left unwritten stays 0, below the 1-based numbers written here.
 */
package settings;

import app.model.SettingItem;
import app.model.SettingItemCompanion;
import app.sync.SyncStatus;

public abstract class EnumSwitchMaps {
  /**
   * Index is a SettingItem ordinal and the value is its case number; for example, ordinal 4 holds
   * 2 and ordinal 2 holds 6.
   */
  public static final int[] $SwitchMap$app$model$SettingItem;
  public static final int[] $SwitchMap$app$sync$SyncStatus;

  static {
    // The fixed indexes below need at least six SettingItem constants; otherwise the
    // ArrayIndexOutOfBoundsException is not caught here and class initialization fails.
    int[] entries = new int[SettingItem.values().length];
    // Each write sits in its own try, so a NoSuchFieldError skips only that slot and leaves it 0.
    try {
        SettingItemCompanion companion = SettingItem.Companion;
        entries[0] = 1;
    } catch (NoSuchFieldError unused) {
    }
    try {
        SettingItemCompanion companion = SettingItem.Companion;
        entries[4] = 2;
    } catch (NoSuchFieldError unused2) {
    }
    try {
        SettingItemCompanion companion = SettingItem.Companion;
        entries[5] = 3;
    } catch (NoSuchFieldError unused3) {
    }
    try {
        SettingItemCompanion companion = SettingItem.Companion;
        entries[1] = 4;
    } catch (NoSuchFieldError unused4) {
    }
    try {
        SettingItemCompanion companion = SettingItem.Companion;
        entries[3] = 5;
    } catch (NoSuchFieldError unused5) {
    }
    try {
        SettingItemCompanion companion = SettingItem.Companion;
        entries[2] = 6;
    } catch (NoSuchFieldError unused6) {
    }
    $SwitchMap$app$model$SettingItem = entries;
    int[] syncEntries = new int[SyncStatus.values().length];
    try {
        SyncStatus status = SyncStatus.Syncing;
        syncEntries[0] = 1;
    } catch (NoSuchFieldError unused7) {
    }
    try {
        SyncStatus status = SyncStatus.Syncing;
        syncEntries[1] = 2;
    } catch (NoSuchFieldError unused8) {
    }
    try {
        SyncStatus status = SyncStatus.Syncing;
        syncEntries[2] = 3;
    } catch (NoSuchFieldError unused9) {
    }
    $SwitchMap$app$sync$SyncStatus = syncEntries;
  }
}

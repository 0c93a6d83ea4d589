/*
 * Callback that acts as many small factories in one class: the index fixed at construction picks
 * which value invoke() builds or returns. Indices yield serializers, fixed strings, reflective
 * field handles, a disk cache configuration and a random identifier, among other values. Index 10
 * throws instead of returning. Any index without its own case, negatives included, falls to the
 * default message. Nothing is cached here, so each invoke repeats its work.
 */
package app.model;

import android.os.StatFs;
import android.view.inputmethod.InputMethodManager;

import androidx.datastore.preferences.core.Preferences;
import androidx.room.TriggerBasedInvalidationTracker;

import app.backhandler.ComposeLocalsB;
import app.backhandler.OnBackPressedOwnerLocal;
import app.prefs.AppPreferences;
import app.util.AppHelpers;

import composition.ComposerKeys;

import diskcache.DiskCacheSettings;

import files.FilePath;
import files.FileStore;
import files.FileStores;

import function.Callback;

import imm.FailedServedViewCleaner;
import imm.ServedViewCleaner;
import imm.ValidServedViewCleaner;

import io.ktor.network.tls.platform.PlatformVersionKt;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.UUID;

import kotlinx.serialization.internal.EnumsKt;

import org.koin.compose.KoinApplicationKt;

import runtime.Unit;

import studio.galvelio.melsaro.ui.main.openchest.OpenChestScreenRoute;

public final class ModuleInitializer implements Callback {
    public final int index;

    public ModuleInitializer(int index) {
        this.index = index;
    }

    @Override // function.Callback
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return EnumsKt.createAnnotatedEnumSerializer("TaskType", TaskType.values(), new String[]{null, null, null}, new Annotation[][]{null, null, null}, null);
            case 1:
                return VipType.Companion.serializer();
            case 2:
                return EnumsKt.createSimpleEnumSerializer("studio.melsaro.data.model.VipType", VipType.values());
            case 3:
                return "该挑战任务已经归档,不需要新增伤害数据";
            case 4:
                return TriggerBasedInvalidationTracker.d();
            case 5:
                return TriggerBasedInvalidationTracker.a();
            case 6:
                return TriggerBasedInvalidationTracker.f();
            case 7:
                return TriggerBasedInvalidationTracker.e();
            case 8:
                return TriggerBasedInvalidationTracker.b();
            case 9: {
                // Reflective access to InputMethodManager's served-view fields; falls back when they are missing.
                ServedViewCleaner cleaner;
                try {
                    Field servedViewField = InputMethodManager.class.getDeclaredField("mServedView");
                    // setAccessible can throw exceptions other than NoSuchFieldException, and
                    // those are not caught, so they propagate out of invoke.
                    servedViewField.setAccessible(true);
                    Field nextServedViewField = InputMethodManager.class.getDeclaredField("mNextServedView");
                    nextServedViewField.setAccessible(true);
                    Field hField = InputMethodManager.class.getDeclaredField("mH");
                    hField.setAccessible(true);
                    // Built only if all three lookups succeed; if one field is missing, the
                    // remaining lookups are skipped and the shared fallback instance is returned.
                    cleaner = new ValidServedViewCleaner(hField, servedViewField, nextServedViewField);
                } catch (NoSuchFieldException e) {
                    cleaner = FailedServedViewCleaner.INSTANCE;
                }
                return cleaner;
            }
            case 10:
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 11:
                return OpenChestScreenRoute.createSerializer();
            case 12:
                // A new random UUID string is produced on every call.
                return UUID.randomUUID().toString();
            case 13:
                return Unit.INSTANCE;
            case 14: {
                // Reading the static field forces ComposeLocalsB to initialize, yet the case
                // itself returns null; index 15 does the same with OnBackPressedOwnerLocal.
                ComposerKeys composeLocals = ComposeLocalsB.composeLocals;
                return null;
            }
            case 15: {
                ComposerKeys composeLocal = OnBackPressedOwnerLocal.composeLocal;
                return null;
            }
            case 16: {
                FileStore fileSystem = FileStores.system;
                // The cache lives in a fixed subdirectory of the shared temporary directory, which
                // is resolved before any size probing.
                FilePath directory = FileStores.tempDirectory.resolve("coil3_disk_cache");
                long maxSize = 10485760L;
                try {
                    File file = directory.toFile();
                    // The result of mkdir is ignored, so an already existing directory passes
                    // through, and StatFs then measures the volume that holds it.
                    file.mkdir();
                    String absolutePath = file.getAbsolutePath();
                    StatFs statFs = new StatFs(absolutePath);
                    // Block size times block count gives the volume size: 1,000,000 blocks of 4096
                    // bytes make 4,096,000,000 bytes, whose 2% (81,920,000) stays as is, while a
                    // 100,000,000-byte volume gives 2,000,000, which is raised to 10485760.
                    long blockCount = statFs.getBlockCountLong();
                    // 2% of the volume, kept between 10 MB and 250 MB; the 10 MB default stays if probing fails.
                    maxSize = AppHelpers.clampLong((long) (0.02 * (statFs.getBlockSizeLong() * blockCount)), 10485760L, 262144000L);
                } catch (Exception ignored) {
                }
                return new DiskCacheSettings(maxSize, fileSystem, directory);
            }
            case 17:
                return PlatformVersionKt.a();
            case 18:
                return KoinApplicationKt.f();
            case 19:
                return KoinApplicationKt.m();
            case 20:
                return KoinApplicationKt.o();
            case 21:
                return KoinApplicationKt.l();
            case 22:
                return KoinApplicationKt.b();
            case 23:
                return KoinApplicationKt.i();
            case 24:
                return KoinApplicationKt.d();
            case 25:
                return KoinApplicationKt.e();
            case 26:
                return KoinApplicationKt.s();
            case 27:
                return KoinApplicationKt.h();
            case 28: {
                Preferences.Key key = AppPreferences.settlementHourMinuteForDay;
                // Reading AppPreferences.settlementHourMinuteForDay only initializes that class;
                // this case and the default branch then return different fixed messages.
                return "globalLatestSyncTime == null , should push";
            }
            default: {
                Preferences.Key key = AppPreferences.settlementHourMinuteForDay;
                return "globalLatestSyncTime != null , 增量更新";
            }
        }
    }
}

/*
 * Returns a value chosen by kind each time it is invoked. The values are navigation destination
 * serializers, fixed message strings, provider lists built from literal arrays, theme default
 * values, a started SnapshotObserver, or null after reading a composition key. Kind 15 throws
 * instead of returning, and any kind without a case reads SizeConstants.base and returns Unit.
 * Nothing is cached, so cases that construct objects build new ones on each call.
 */
package app.widget3;

import audiovolume.AudioVolumeSerializer;

import callbacks.ApplyCallback;

import compose.CompositionKey;
import compose.DynamicCompositionKey;

import contextmenu.ContextMenuLocals;

import dimens.SizeConstants;

import errorhandling.CoroutineErrorHandler;

import functions.Callback;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.serialization.internal.ObjectSerializer;

import lang.Unit;

import locals.NullableLocals;
import locals.OptionalLocals;

import sequences.IteratorSequences;

import services.ServiceProvider;

import app.widget.WidgetUtil;

import snapshot.SnapshotObserver;

import studio.galvelio.melsaro.ui.login.LoginScreenDestination;
import studio.galvelio.melsaro.ui.main.achievement.AchievementScreenDestination;
import studio.galvelio.melsaro.ui.main.boss.badge.BadgeListDestination;
import studio.galvelio.melsaro.ui.main.boss.explain.TorriViaExplainScreenDestination;
import studio.galvelio.melsaro.ui.setting.appwidget.WidgetPreviewScreenDestination;
import studio.galvelio.melsaro.ui.setting.characterCustomization.CharacterCustomizationDestination;
import studio.galvelio.melsaro.ui.setting.skinmode.SkinModeDestination;
import studio.galvelio.melsaro.ui.setting.belriRel.BelriRelDestination;
import studio.galvelio.melsaro.ui.setting.survival.test.SurviveTestScreenDestination;
import studio.galvelio.melsaro.ui.test.EquipmentListScreenDestination;
import studio.melsaro.auth.ui.account.AccountDestination;

import app.theme.MelsaroColorPalettes;
import app.theme.MelsaroDefaults;
import app.theme.MelsaroDimensions;
import app.theme.MelsaroLocals;
import theme.HabicatShadows;
import app.theme.ProductTheme;
import app.theme.ThemeAccess;

// Supplies a different value for each kind.
public final class ValueFactory implements Callback {
    /**
     * Picks the case in invoke and is fixed at construction.
     */
    public final int kind;

    public ValueFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return WidgetPreviewScreenDestination.serializer();
            case 1:
                return "更新所有Glance小组件";
            case 2: {
                // Providers are listed directly instead of being looked up at runtime.
                Iterator iterator;
                try {
                    // The array holds exactly one CoroutineErrorHandler, so the wrapped list has
                    // one element.
                    iterator = Arrays.asList(new CoroutineErrorHandler[]{new CoroutineErrorHandler()}).iterator();
                } catch (Throwable e) {
                    // Any failure while creating the iterator is rethrown as
                    // ServiceConfigurationError, keeping the original message and cause.
                    throw new ServiceConfigurationError(e.getMessage(), e);
                }
                return WidgetUtil.wrapList(IteratorSequences.toList(IteratorSequences.asSequence(iterator)));
            }
            case 3: {
                Iterator iterator;
                try {
                    // The array is empty, so the wrapped list has no elements.
                    iterator = Arrays.asList(new ServiceProvider[0]).iterator();
                } catch (Throwable e) {
                    throw new ServiceConfigurationError(e.getMessage(), e);
                }
                return WidgetUtil.wrapList(IteratorSequences.toList(IteratorSequences.asSequence(iterator)));
            }
            case 4:
                // Builds a kotlinx ObjectSerializer whose serial name is the fully qualified
                // AudioVolume name and whose object instance is AudioVolumeSerializer.INSTANCE,
                // with no class annotations.
                return new ObjectSerializer<>("studio.galvelio.melsaro.ui.setting.audioVolumn.AudioVolume", AudioVolumeSerializer.INSTANCE, new Annotation[0]);
            case 5:
                return "取消了小组件的更新定时任务";
            case 6:
                // Reading the static key forces OptionalLocals to be initialised, yet the result
                // is null. Kinds 7 and 14 follow the same pattern with other keys.
                CompositionKey localKey = OptionalLocals.key;
                return null;
            case 7:
                CompositionKey localKey2 = NullableLocals.key;
                return null;
            case 8:
                return LoginScreenDestination.serializer();
            case 9:
                return CharacterCustomizationDestination.serializer();
            case 10:
                return "支付结果成功,清空支付失败的订单号";
            case 11:
                return SkinModeDestination.serializer();
            case 12:
                return AchievementScreenDestination.serializer();
            case 13:
                return BelriRelDestination.serializer();
            case 14:
                DynamicCompositionKey dynamicKey = ContextMenuLocals.key;
                return null;
            case 15:
                String str = "CompositionLocal LocalSavedStateRegistryOwner not present";
                // Kind 15 never returns a value; any caller asking for it gets an
                // IllegalStateException with this message.
                throw new IllegalStateException(str);
            case 16:
                return SurviveTestScreenDestination.serializer();
            case 17:
                return BadgeListDestination.serializer();
            case 18:
                return EquipmentListScreenDestination.serializer();
            case 19:
                return AccountDestination.serializer();
            case 20:
                // Kinds 20 to 24 return the default values held by the theme classes directly.
                return ProductTheme.defaultValue;
            case 21:
                return MelsaroColorPalettes.defaultValue;
            case 22:
                return MelsaroDimensions.defaultValue;
            case 23:
                return MelsaroDefaults.defaultValue;
            case 24:
                return HabicatShadows.defaultValue;
            case 25:
                CompositionKey localKey3 = ThemeAccess.key;
                // The ThemeAccess key is read, but the result is always Boolean.FALSE. Kind 26
                // reads the same key and returns MelsaroLocals.defaultValue.
                return Boolean.FALSE;
            case 26:
                CompositionKey localKey4 = ThemeAccess.key;
                return MelsaroLocals.defaultValue;
            case 27:
                // Every call for kind 27 builds a new observer around ApplyCallback(17) and starts
                // it before returning, so each caller receives an observer that is already
                // running.
                SnapshotObserver provideFlashLiveData = new SnapshotObserver(new ApplyCallback(17));
                provideFlashLiveData.start();
                return provideFlashLiveData;
            case 28:
                return TorriViaExplainScreenDestination.serializer();
            default:
                // Covers kind 29 and above and any negative kind. The size constant is read but
                // Unit is returned.
                float base = SizeConstants.base;
                return Unit.INSTANCE;
        }
    }
}

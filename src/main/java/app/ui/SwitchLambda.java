/*
 * Bundles twenty-nine numbered two-argument functions plus a default behind one class, chosen by
 * caseId. They cover intrinsic-size queries, state readers, fold steps over context elements,
 * three text composables, and converters that turn text values into lists or plain values for
 * saving. invoke switches on caseId, casts a and b to the types that branch expects and returns
 * its result; a type mismatch throws ClassCastException. Any caseId below 0 or above 28 uses the
 * default branch.
 */
package app.ui;

import app.animation.scale.AnimatedState;
import app.scheduler.Accumulator;
import app.util.CollectionUtils;
import app.util3.ClassMapper;
import app.text.AnnotatedRange;
import app.text.TextAnnotation;
import app.text.TextConstants;
import app.text.TextHelpers;
import app.text.UrlAnnotation;
import e1.Composer;
import e1.ComposerImpl;
import fc.Unit;
import h3.TextMetric;
import jc.ContextElement;
import o3.FloatPair;
import o3.LongPair;
import o3.TextAlignSpec;
import o3.TextDecoration;
import o3.TextModifier;
import o3.TextWeight;
import org.koin.androidx.fragment.koin.KoinApplicationExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import p1.TextScope;
import p3.TextUnit;
import lambdas.Lambda1;
import studio.galvelio.melsaro.R;
import vc.Function2;
import app.theme.MelsaroTypography;
import app.theme.ThemeAccess;
import wf.Marker;
import y1.OffsetValue;
import z1.ColorValues;
import z1.SizeRange;

import java.util.ArrayList;
import java.util.List;

public final class SwitchLambda implements Function2 {

    /**
     * Fixed at construction, so a given instance always runs the same branch.
     */
    public final int caseId;

    public SwitchLambda(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public Object invoke(Object a, Object b) {
        switch (caseId) {

            // Collects five values in a fixed order: the selection, the animated state's current
            // value, both range bounds and the mode.
            case 0:
                TextScope textScope = (TextScope) a;
                DataSource source = (DataSource) b;
                return CollectionUtils.listOfValues(
                        source.selection(),
                        ((AnimatedState) source.state.getValue()).value,
                        source.range.first,
                        source.range.second,
                        source.mode());
            // Cases 1 to 4 and 6 to 9 forward to the same four intrinsic queries on Lambda1,
            // unboxing b as the size; the two groups list the queries in different orders.
            case 1:
                return ((Lambda1) a).maxIntrinsicHeight((Integer) b);
            case 2:
                return ((Lambda1) a).maxIntrinsicWidth((Integer) b);
            case 3:
                return ((Lambda1) a).minIntrinsicHeight((Integer) b);
            case 4:
                return ((Lambda1) a).minIntrinsicWidth((Integer) b);
            case 5:
                textScope = (TextScope) a;
                ModalState modalState = (ModalState) b;
                // Returns the sheet's current value, read from its value state.
                return (ModalValue) modalState.sheetState.valueState.getValue();
            case 6:
                return ((Lambda1) a).minIntrinsicWidth((Integer) b);
            case 7:
                return ((Lambda1) a).maxIntrinsicWidth((Integer) b);
            case 8:
                return ((Lambda1) a).maxIntrinsicHeight((Integer) b);
            case 9:
                return ((Lambda1) a).minIntrinsicHeight((Integer) b);
            case 10: {
                // Fold step that counts elements: a must be a non-null Integer, so starting from 0
                // over three elements yields 3.
                int count = (Integer) a;
                ContextElement elem = (ContextElement) b;
                return count + 1;
            }
            case 11:
                Scope m = (Scope) a;
                ParametersHolder p = (ParametersHolder) b;
                // Forwards the Koin scope and parameters to KoinApplicationExtKt.b and returns its
                // result.
                return KoinApplicationExtKt.b(m, p);


            case 12: {
                Composer composer = (Composer) a;
                int flags = (Integer) b;
                // Low bit: force recomposition; (flags & 3) != 2: arguments may have changed
                if (((ComposerImpl) composer).shouldExecute(flags & 1, (flags & 3) != 2)) {
                    ComposerImpl impl = (ComposerImpl) composer;
                    // The text comes from the all_right string resource, styled with title2 from
                    // the typography read through ThemeAccess.LocalTypography; the remaining
                    // arguments keep fixed values.
                    BasicText.Text(
                            ClassMapper.stringResource(impl, R.string.all_right),
                            null,
                            0L, 0L, 0L,
                            null, null, 0L, 0,
                            false, 0, 0, null,
                            ((MelsaroTypography) impl.consume(ThemeAccess.LocalTypography)).title2,
                            composer, 0, 0, 131070);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 13: {
                ContextElement element = (ContextElement) b;
                // Fold step over context elements. Non-Marker elements leave a unchanged; for a
                // Marker, an a that is not an Integer counts as 1. Examples: a null gives 2, a of
                // 4 gives 5, and a of 0 returns the Marker itself.
                Object result = a;
                if (element instanceof Marker) {
                    Integer count = (a instanceof Integer) ? (Integer) a : null;
                    int value = (count != null) ? count : 1;
                    if (value == 0) {
                        result = element;
                    } else {
                        result = value + 1;
                    }
                }
                return result;
            }
            case 14: {
                Marker s = (Marker) a;
                ContextElement elem = (ContextElement) b;
                // Keeps the first Marker found: once a holds a Marker it is returned unchanged;
                // otherwise b is taken if it is a Marker, else the result is null.
                return s != null ? s :
                        ((elem instanceof Marker) ? (Marker) elem : null);
            }
            case 15: {
                Accumulator set = (Accumulator) a;
                ContextElement elem = (ContextElement) b;
                // Each Marker writes its updated context value and itself at index, then advances
                // index; values and elements need room for every Marker, because writing past
                // their end throws ArrayIndexOutOfBoundsException.
                if (elem instanceof Marker) {
                    Marker s = (Marker) elem;
                    Object nv = s.updateContext(set.context);
                    set.values[set.index] = nv;
                    set.elements[set.index] = s;
                    set.index++;
                }
                return set;
            }
            // Same pattern as case 12 but with the take_it string; case 17 renders the identical
            // text.
            case 16: {
                Composer composer = (Composer) a;
                int changed = (Integer) b;
                if (((ComposerImpl) composer).shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ComposerImpl impl = (ComposerImpl) composer;
                    BasicText.Text(
                            ClassMapper.stringResource(impl, R.string.take_it),
                            null,
                            0L, 0L, 0L,
                            null,
                            null, 0L, 0,
                            false, 0, 0, null,
                            ((MelsaroTypography) impl.consume(ThemeAccess.LocalTypography)).title2,
                            composer, 0, 0, 131070);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 17: {
                Composer composer = (Composer) a;
                int changed = (Integer) b;
                if (((ComposerImpl) composer).shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ComposerImpl impl = (ComposerImpl) composer;
                    BasicText.Text(
                            ClassMapper.stringResource(impl, R.string.take_it),
                            null,
                            0L, 0L, 0L,
                            null,
                            null, 0L, 0,
                            false, 0, 0, null,
                            ((MelsaroTypography) impl.consume(ThemeAccess.LocalTypography)).title2,
                            composer, 0, 0, 131070);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 18: {
                TextScope scope = (TextScope) a;
                TextAnnotation annotation = (TextAnnotation) b;
                // Lists the annotation key followed by its value saved with annotationValueSaver,
                // giving a two-element list.
                return CollectionUtils.listOf(annotation.key,
                        TextHelpers.save(annotation.value, TextHelpers.annotationValueSaver, scope));
            }

            case 19:
                // Cases 19, 22, 24, 28 and default read only b and return its wrapped value.
                return ((TextDecoration) b).value;

            case 20: {
                TextScope scope = (TextScope) a;
                FloatPair pair = (FloatPair) b;
                // The floats are listed directly, without a saver.
                return CollectionUtils.listOf(pair.first, pair.second);
            }

            case 21: {
                TextScope scope = (TextScope) a;
                LongPair pair = (LongPair) b;
                // Each long is wrapped in a TextUnit and saved with textUnitSaver, keeping first
                // before second.
                return CollectionUtils.listOf(
                        TextHelpers.save(new TextUnit(pair.first), TextHelpers.textUnitSaver, scope),
                        TextHelpers.save(new TextUnit(pair.second), TextHelpers.textUnitSaver, scope));
            }

            case 22:
                return ((TextMetric) b).value;

            case 23: {
                TextScope scope = (TextScope) a;
                UrlAnnotation annotation = (UrlAnnotation) b;
                // Same shape as case 18, with the url first and urlValueSaver used for the value.
                return CollectionUtils.listOf(annotation.url,
                        TextHelpers.save(annotation.value, TextHelpers.urlValueSaver, scope));
            }

            case 24:
                return ((TextAlignSpec) b).value;

            case 25: {
                TextScope scope = (TextScope) a;
                List list = (List) b;
                // Preallocated to the input size; each AnnotatedRange is saved with rangeSaver in
                // order, so an empty list yields an empty list.
                List result = new ArrayList(list.size());
                for (int i = 0; i < list.size(); i++) {
                    result.add(TextHelpers.save((AnnotatedRange) list.get(i), TextHelpers.rangeSaver, scope));
                }
                return result;
            }

            case 26: {
                TextScope scope = (TextScope) a;
                // Example: a packedValue of 0x0000000500000003 gives [5, 3]; the cast to int keeps
                // only the low half.
                TextConstants of = (TextConstants) b;
                // Two ints packed into one long: high and low 32 bits
                return CollectionUtils.listOf(
                        (int) (of.packedValue >> 32),
                        (int) of.packedValue);
            }

            case 27: {
                TextScope scope = (TextScope) a;
                SizeRange range = (SizeRange) b;
                // The color and offset longs are wrapped and saved with their savers, and radius
                // is stored as is, giving a three-element list.
                return CollectionUtils.listOf(
                        TextHelpers.save(new ColorValues(range.color), TextHelpers.colorSaver, scope),
                        TextHelpers.save(new OffsetValue(range.offset), TextHelpers.offsetSaver, scope),
                        range.radius);
            }

            case 28:
                return ((TextWeight) b).value;

            default:
                // Reached for caseId values above 28 or below 0; b must be a TextModifier.
                return ((TextModifier) b).value;
        }
    }
}

/*
 * Wraps an upstream Flow so each collection passes through a mapping collector chosen by a fixed
 * index. collect wraps the downstream FlowCollector in a new PreferencesFlowMapper whose variant
 * number is index plus one for indexes 0 through 28, or in a MappingCollector with variant 0 for
 * any other index, and then collects upstream into that wrapper. No state is shared between
 * collections, because each call builds its own wrapper. The call returns either the
 * coroutine-suspended marker, so the caller suspends as well, or Unit once upstream collection has
 * finished.
 */
package app.prefs;

import app.flow3.PreferencesFlowMapper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class IndexedFlow implements Flow {
    /**
     * Set once in the constructor; it decides which wrapper every collect call on this instance
     * uses.
     */
    public final int index;
    /**
     * The source flow. It is collected afresh on each collect call, never cached here.
     */
    public final Flow upstream;

    /**
     * The constructor takes the flow first and the index second, the reverse of the field order.
     */
    public IndexedFlow(Flow dataFlow, int i) {
        this.index = i;
        this.upstream = dataFlow;
    }

    // Each index wraps the collector in the mapper variant that matches it.
    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Cases 0 to 28 differ only in the variant number, which is always one more than the
        // index. For example, index 0 selects variant 1, index 12 selects variant 13 and index 28
        // selects variant 29.
        switch (this.index) {
            case 0:
                // The downstream collector goes to the mapper, not to upstream, so values reach it
                // only through the mapper's emit.
                Object collect = this.upstream.collect(new PreferencesFlowMapper(flowCollector, 1), continuation);
                // COROUTINE_SUSPENDED has to be returned unchanged so the caller suspends too.
                // Returning Unit here would report completion before upstream had finished.
                if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect;
                }
                // Any other result means upstream collection has completed; the value itself is
                // dropped and Unit is returned.
                return Unit.INSTANCE;
            case 1:
                // From here on every case repeats the same three steps: build a new mapper,
                // collect upstream into it, then pass suspension through or return Unit. Index 1
                // gives variant 2.
                Object collect2 = this.upstream.collect(new PreferencesFlowMapper(flowCollector, 2), continuation);
                if (collect2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect2;
                }
                return Unit.INSTANCE;
            case 2:
                Object collect3 = this.upstream.collect(new PreferencesFlowMapper(flowCollector, 3), continuation);
                if (collect3 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect3;
                }
                return Unit.INSTANCE;
            case 3:
                // Index 3 gives variant 4. The wrapper is constructed before collect is entered,
                // so a throwing constructor fails the whole call without touching upstream.
                Object collect4 = this.upstream.collect(new PreferencesFlowMapper(flowCollector, 4), continuation);
                if (collect4 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect4;
                }
                return Unit.INSTANCE;
            case 4:
                Object collect5 = this.upstream.collect(new PreferencesFlowMapper(flowCollector, 5), continuation);
                if (collect5 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect5;
                }
                return Unit.INSTANCE;
            case 5:
                Object collect6 = this.upstream.collect(new PreferencesFlowMapper(flowCollector, 6), continuation);
                if (collect6 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect6;
                }
                return Unit.INSTANCE;
            case 6:
                Object collect7 = this.upstream.collect(new PreferencesFlowMapper(flowCollector, 7), continuation);
                if (collect7 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect7;
                }
                return Unit.INSTANCE;
            case 7:
                Object collect8 = this.upstream.collect(new PreferencesFlowMapper(flowCollector, 8), continuation);
                if (collect8 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect8;
                }
                return Unit.INSTANCE;
            case 8:
                // Index 8 gives variant 9; the suspension check below is the same as in case 0.
                Object collect9 = this.upstream.collect(new PreferencesFlowMapper(flowCollector, 9), continuation);
                if (collect9 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect9;
                }
                return Unit.INSTANCE;
            case 9:
                Object collect10 = this.upstream.collect(new PreferencesFlowMapper(flowCollector, 10), continuation);
                if (collect10 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect10;
                }
                return Unit.INSTANCE;
            case 10:
                Object collect11 = this.upstream.collect(new PreferencesFlowMapper(flowCollector, 11), continuation);
                if (collect11 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect11;
                }
                return Unit.INSTANCE;
            case 11:
                Object collect12 = this.upstream.collect(new PreferencesFlowMapper(flowCollector, 12), continuation);
                if (collect12 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect12;
                }
                return Unit.INSTANCE;
            case 12:
                // Index 12 gives variant 13.
                Object collect13 = this.upstream.collect(new PreferencesFlowMapper(flowCollector, 13), continuation);
                if (collect13 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect13;
                }
                return Unit.INSTANCE;
            case 13:
                Object collect14 = this.upstream.collect(new PreferencesFlowMapper(flowCollector, 14), continuation);
                if (collect14 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect14;
                }
                return Unit.INSTANCE;
            case 14:
                Object collect15 = this.upstream.collect(new PreferencesFlowMapper(flowCollector, 15), continuation);
                if (collect15 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect15;
                }
                return Unit.INSTANCE;
            case 15:
                Object collect16 = this.upstream.collect(new PreferencesFlowMapper(flowCollector, 16), continuation);
                if (collect16 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect16;
                }
                return Unit.INSTANCE;
            case 16:
                Object collect17 = this.upstream.collect(new PreferencesFlowMapper(flowCollector, 17), continuation);
                if (collect17 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect17;
                }
                return Unit.INSTANCE;
            case 17:
                Object collect18 = this.upstream.collect(new PreferencesFlowMapper(flowCollector, 18), continuation);
                if (collect18 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect18;
                }
                return Unit.INSTANCE;
            case 18:
                // Index 18 gives variant 19.
                Object collect19 = this.upstream.collect(new PreferencesFlowMapper(flowCollector, 19), continuation);
                if (collect19 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect19;
                }
                return Unit.INSTANCE;
            case 19:
                Object collect20 = this.upstream.collect(new PreferencesFlowMapper(flowCollector, 20), continuation);
                if (collect20 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect20;
                }
                return Unit.INSTANCE;
            case 20:
                Object collect21 = this.upstream.collect(new PreferencesFlowMapper(flowCollector, 21), continuation);
                if (collect21 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect21;
                }
                return Unit.INSTANCE;
            case 21:
                Object collect22 = this.upstream.collect(new PreferencesFlowMapper(flowCollector, 22), continuation);
                if (collect22 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect22;
                }
                return Unit.INSTANCE;
            case 22:
                Object collect23 = this.upstream.collect(new PreferencesFlowMapper(flowCollector, 23), continuation);
                if (collect23 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect23;
                }
                return Unit.INSTANCE;
            case 23:
                Object collect24 = this.upstream.collect(new PreferencesFlowMapper(flowCollector, 24), continuation);
                if (collect24 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect24;
                }
                return Unit.INSTANCE;
            case 24:
                // Index 24 gives variant 25.
                Object collect25 = this.upstream.collect(new PreferencesFlowMapper(flowCollector, 25), continuation);
                if (collect25 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect25;
                }
                return Unit.INSTANCE;
            case 25:
                Object collect26 = this.upstream.collect(new PreferencesFlowMapper(flowCollector, 26), continuation);
                if (collect26 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect26;
                }
                return Unit.INSTANCE;
            case 26:
                Object collect27 = this.upstream.collect(new PreferencesFlowMapper(flowCollector, 27), continuation);
                if (collect27 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect27;
                }
                return Unit.INSTANCE;
            case 27:
                Object collect28 = this.upstream.collect(new PreferencesFlowMapper(flowCollector, 28), continuation);
                if (collect28 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect28;
                }
                return Unit.INSTANCE;
            // Index 28 is the last PreferencesFlowMapper case and gives the highest variant number
            // used, 29.
            case 28:
                Object collect29 = this.upstream.collect(new PreferencesFlowMapper(flowCollector, 29), continuation);
                if (collect29 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect29;
                }
                return Unit.INSTANCE;
            // Any index outside 0 to 28 lands here, including negative ones such as -1 and larger
            // ones such as 29.
            default:
                // The fallback switches to MappingCollector with variant 0; PreferencesFlowMapper
                // is only given numbers 1 to 29.
                Object collect30 = this.upstream.collect(new MappingCollector(flowCollector, 0), continuation);
                // Suspension is passed through the same way as in the indexed cases, so this path
                // suspends exactly as they do.
                if (collect30 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect30;
                }
                return Unit.INSTANCE;
        }
    }
}

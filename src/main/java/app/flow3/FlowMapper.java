/*
 * Adapts a ChainedFlow by wrapping the downstream collector before collecting the source. Mode 0
 * wraps it in PreferencesFlowMapper; any other mode wraps it in MappingCollector with the constant
 * 26.
 */
package app.flow3;

import app.prefs.ChainedFlow;
import app.prefs.MappingCollector;

import fc.h0_2;

public final class FlowMapper implements zf.i_2 {

    public final ChainedFlow source;
    public final int mode;

    public FlowMapper(ChainedFlow source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public Object collect(zf.j_2 collector, jc.c_2 continuation) {
        switch (mode) {
            case 0: {
                Object result = source.collect(new PreferencesFlowMapper(collector, 0), continuation);
                // When source collection suspends, its marker is returned unchanged so the caller
                // suspends too; any completed result is replaced by h0_2.a.
                return result == kc.a_2.COROUTINE_SUSPENDED ? result : h0_2.a;
            }
            default: {
                Object result = source.collect(new MappingCollector(collector, 26), continuation);
                return result == kc.a_2.COROUTINE_SUSPENDED ? result : h0_2.a;
            }
        }
    }
}

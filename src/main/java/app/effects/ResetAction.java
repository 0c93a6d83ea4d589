/*
 * Zero-argument callback over a node, chosen by kind. Kind 0 treats the node as a UnitValue, runs
 * its optional onLongClick and returns true. Any other kind treats it as a ClickableNode, looks up
 * a ParameterBinding through ModifierLocalKeys.key, and stores both the binding and a
 * SettingsState built from it; when no binding is found, both are stored as null.
 */
package app.effects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetAction implements Function0
{
    public final int kind;
    public final s2.k node;
    public ResetAction(s2.k node, int kind)
    {
        this.kind = kind;
        this.node = node;
    }

    @Override
    public final Object invoke()
    {
        switch(kind) {
            default:
                // A node of the wrong type for its kind fails here with ClassCastException.
                ClickableNode obj = (ClickableNode)node;
                ParameterBinding binding = (ParameterBinding) s2.l_2.h(obj, ModifierLocalKeys.key);
                obj.binding = binding;
                SettingsState settings;
                if(binding != null)
                {
                    // The new SettingsState takes context, density, glowColor and drawPadding from
                    // the binding, in that order.
                    settings = new SettingsState(binding.context, binding.density, binding.glowColor, binding.drawPadding);
                } else
                {
                    settings = null;
                }
                obj.settingsState = settings;
                return Unit.INSTANCE;

            case 0:
                UnitValue unitvalue = (UnitValue)node;
                Function0 callback = unitvalue.onLongClick;
                if(callback != null)
                {
                    callback.invoke();
                }
                return Boolean.TRUE;
        }
    }
}

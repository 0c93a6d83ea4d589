/*
 * A no-argument callback that turns its stored string into a value chosen by kind.
 */
package app.serialization;

import app.dispatch.ConcatHelper;

import h6.StringValue;

import studio.melsaro.data.model.serializer.TextDecorationSerializer;

import vc.Callback;

public final class SerializerInvoker implements Callback {
    public final String value;
    public final int kind;

    public SerializerInvoker(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            default:
                // Kinds other than 0 and 1 build a log line by concatenating the prefix
                // "appInstallId ", the value and a fixed suffix.
                return ConcatHelper.concat("appInstallId ", value, " ,成功发送到服务器");
            case 1:
                return new StringValue(value);
            case 0:
                return TextDecorationSerializer.serializeLogMessage(value);
        }
    }
}

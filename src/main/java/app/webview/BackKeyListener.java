package app.webview;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {

    // Consumes the back key so the dialog cannot be dismissed with it
    @Override
    public final boolean onKey(
            final DialogInterface dialog,
            final int keyCode,
            final KeyEvent event
    ) {
        // 4 is KeyEvent.KEYCODE_BACK; every other key passes through.
        return keyCode == 4;
    }
}

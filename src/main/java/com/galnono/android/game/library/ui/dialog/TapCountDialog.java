/*
 * Counts quick taps and, once threshold taps arrive with gaps under 500 ms, shows an uncancellable
 * message dialog closed by its confirm button.
 */
package com.galnono.android.game.library.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import app.resources.StringIds;
import app.util.ResourceUtils;

public class TapCountDialog extends MessageDialog {
    private int threshold;
    private int clickCount;
    /**
     * Created on the constructing thread, so its looper runs the reset.
     */
    private Handler handler = new Handler();

    // Resets the tap count
    private final Runnable resetCounter = new Runnable() {
        @Override
        public void run() {
            clickCount = 0;
        }
    };

    public TapCountDialog(Context context, String message) {
        this(context, 5, message);
    }

    public void countTap() {
        // Each tap cancels the pending reset, so only a 500 ms pause drops the count to 0; with
        // the default threshold of 5, the fifth quick tap shows the dialog.
        handler.removeCallbacks(resetCounter);
        clickCount++;
        if (clickCount >= threshold) {
            setCancelable(false);
            show();
            clickCount = 0;
        }
        handler.postDelayed(resetCounter, 500);
    }

    public TapCountDialog(Context context, int threshold, String message) {
        super(context, ResourceUtils.getString(StringIds.lib_hint), message);
        setPositiveButton(StringIds.lib_button_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        this.threshold = threshold;
    }
}

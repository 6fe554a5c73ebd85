/*
 * Shows a confirm-or-cancel dialog that displays a diamond count, with both actions handed to
 * listeners set by the caller. Clicks go through the stored listener fields, so a click before the
 * matching setter is called does nothing. Neither button dismisses the dialog on its own; the
 * supplied listener has to do that.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.theme.TintingInflater;

public class UnlockDialog extends BaseDialog {
    View confirmView;
    protected TextView cancelView;
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;

    public UnlockDialog(Context context, int diamondCount) {
        super(context);
        setContentView(TintingInflater.from(getContext()).inflate(LayoutIds.number_dialog_unlock, null));
        ((TextView) findViewById(ViewIds.tv_diamond_num)).setText("" + diamondCount);
        confirmView = findViewById(ViewIds.v_confirm);
        confirmView.setOnClickListener(v -> onConfirm(v));

        cancelView = findViewById(ViewIds.tv_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null)
                    cancelListener.onClick(v);
            }
        });
    }

    private void onConfirm(View v) {
        if (confirmListener != null)
            confirmListener.onClick(v);
    }

    /**
     * Makes the cancel view visible, sets its text and replaces any earlier cancel listener.
     * Passing null leaves the button visible but inert.
     */
    public void setCancelButton(String noText, View.OnClickListener onCancel) {
        cancelView.setVisibility(View.VISIBLE);
        cancelView.setText(noText);
        cancelListener = onCancel;
    }

    public void setConfirmButton(String text, View.OnClickListener onClickListener) {
        confirmView.setVisibility(View.VISIBLE);
        // The confirm text goes into a child text view of the confirm view, not into the confirm
        // view itself.
        TextView tv = confirmView.findViewById(ViewIds.tv_diamond_num2);
        tv.setText(text);
        confirmListener = onClickListener;
    }
}

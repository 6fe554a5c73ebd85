/*
 * Displays a message with a single continue button whose click goes to a listener the caller sets
 * later. The constructor applies the theme: the background is slightly see-through in translucent
 * themes, and the message and button share the title colour. The dialog never closes itself;
 * callers decide through setConfirmListener and can gate the button with setConfirmEnabled.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.galnono.android.game.library.ui.dialog.BaseDialog;

import app.theme.TintingInflater;
import app.resources.ColorIds;
import app.res.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.theme.ThemeManager;

public class NoNetworkDialog extends BaseDialog {
    private View.OnClickListener clickListener;
    private TextView confirmButton;

    public NoNetworkDialog(Context context, String message) {
        super(context);
        setContentView(TintingInflater.from(context).inflate(LayoutIds.lib_dialog_no_network, null));
        Drawable drawable = ThemeManager.getInstance().getDrawable(DrawableIds.number_dialog_bg);
        if (ThemeManager.getInstance().isTranslucent()) {
            // A value of 229 out of 255 leaves the background about 90 percent opaque.
            drawable.setAlpha(229);
        }
        findViewById(ViewIds.v_root).setBackground(drawable);
        TextView textView = findViewById(ViewIds.tv_message);
        int titleColor = ColorIds.number_text_title;
        textView.setTextColor(ThemeManager.getInstance().getColor(titleColor));
        textView.setText(message);
        this.confirmButton = findViewById(ViewIds.tv_confirm);
        this.confirmButton.setText(StringIds.lib_button_continue);
        this.confirmButton.setTextColor(ThemeManager.getInstance().getColor(titleColor));
        this.confirmButton.setAlpha(ThemeManager.getInstance().isDark() ? 0.5f : 1.0f);
        this.confirmButton.setBackgroundResource(ThemeManager.getInstance().resolveDrawableId(DrawableIds.number_btn_click_expert_selector));
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so it may be set after construction; with
                // none set, the click does nothing.
                if (NoNetworkDialog.this.clickListener != null) {
                    NoNetworkDialog.this.clickListener.onClick(view);
                }
            }
        });
    }

    /**
     * Sets alpha from the enabled state alone, replacing the dark-theme 0.5 set in the
     * constructor: enabled gives 1.0 even in a dark theme.
     */
    public void setConfirmEnabled(boolean enabled) {
        this.confirmButton.setEnabled(enabled);
        this.confirmButton.setAlpha(enabled ? 1.0f : 0.5f);
    }

    public void setConfirmListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }
}

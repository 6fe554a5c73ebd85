/*
 * A general dialog with a title, a message and up to two buttons. A null title or message hides
 * its view, and the negative button starts hidden. Each setPositiveButton or setNegativeButton
 * call makes the button row and that button visible, sets its text and stores its listener. Clicks
 * only call the stored listener, so the dialog stays open unless that listener dismisses it.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galnono.android.game.library.ui.dialog.BaseDialog;

import app.util.ResourceUtils;
import app.theme.TintingInflater;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.theme.ThemeManager;

public class MessageDialog extends BaseDialog {
    /**
     * Protected so subclasses can restyle it; it stays GONE until setNegativeButton is called.
     */
    protected TextView negativeButton;
    private TextView messageView;
    private TextView positiveButton;
    private View buttonLayout;
    private View.OnClickListener negativeListener;
    private View.OnClickListener positiveListener;

    public MessageDialog(Context context, String title, String message) {
        super(context);
        setContentView(TintingInflater.from(getContext()).inflate(LayoutIds.number_dialog_message, null));
        boolean dark = ThemeManager.getInstance().isDark();
        final TextView titleView = findViewById(ViewIds.tv_title);
        titleView.setText(title);
        if (title == null) {
            titleView.setVisibility(View.GONE);
        }
        this.messageView = findViewById(ViewIds.tv_message);
        this.messageView.setText(message);
        this.buttonLayout = findViewById(ViewIds.bottom_btn_layout);
        this.positiveButton = findViewById(ViewIds.tv_confirm);
        this.negativeButton = findViewById(ViewIds.tv_cancel);
        this.positiveButton.setAlpha(dark ? 0.5f : 1.0f);
        this.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is looked up at click time, so a button set after construction
                // works, and a null listener makes the click do nothing.
                if (MessageDialog.this.positiveListener != null) {
                    MessageDialog.this.positiveListener.onClick(view);
                }
            }
        });
        // Half alpha in the dark theme, the same rule the positive button follows.
        this.negativeButton.setAlpha(!dark ? 1.0f : 0.5f);
        this.negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MessageDialog.this.negativeListener != null) {
                    MessageDialog.this.negativeListener.onClick(view);
                }
            }
        });
        // Hidden by default, so a plain dialog shows only the positive button once it is set.
        this.negativeButton.setVisibility(View.GONE);
        if (message == null) {
            this.messageView.setVisibility(View.GONE);
        }
    }

    /**
     * Resolves the string resource and delegates to the String overload; the positive variant
     * below does the same.
     */
    public void setNegativeButton(int resId, View.OnClickListener onClickListener) {
        setNegativeButton(ResourceUtils.getString(resId), onClickListener);
    }

    public void setPositiveButton(int resId, View.OnClickListener onClickListener) {
        setPositiveButton(ResourceUtils.getString(resId), onClickListener);
    }

    /**
     * Calling this again replaces the text and listener; this class offers no way to hide the
     * button again.
     */
    public void setNegativeButton(String text, View.OnClickListener onClickListener) {
        this.buttonLayout.setVisibility(View.VISIBLE);
        this.negativeButton.setVisibility(View.VISIBLE);
        this.negativeButton.setText(text);
        this.negativeListener = onClickListener;
    }

    public void setPositiveButton(String text, View.OnClickListener onClickListener) {
        this.buttonLayout.setVisibility(View.VISIBLE);
        this.positiveButton.setVisibility(View.VISIBLE);
        this.positiveButton.setText(text);
        this.positiveListener = onClickListener;
    }
}

/*
 * At construction, picks the first package from a comma-separated list that is not installed. It
 * builds a vertical layout in code with an optional label, the package name and an install button,
 * and reports the pick to a listener before opening the store page. canShow tells whether any pick
 * was found.
 */
package com.galnono.android.game.library.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.StringIds;
import app.util.MiscUtils;
import util.StoreUtils;

/**
 * The house ad: one of the developer's apps from the list (package names, comma separated) that
 * is not installed yet, with a button to its store page.
 */
public class AdDialog extends Dialog {
    public interface OnAdClickListener {
        void onClick(String packageName);
    }

    private String packageName;
    private OnAdClickListener clickListener;

    AdDialog(Context context, String adList, Boolean showHint) {
        super(context);
        for (String name : adList.split(",")) {
            // Blank entries are skipped and names are trimmed, so "a, ,b" tries a and then b.
            if (!name.trim().isEmpty() && !MiscUtils.isPackageInstalled(context, name.trim())) {
                packageName = name.trim();
                break;
            }
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // Padding is in pixels, not dip.
        root.setPadding(48, 48, 48, 48);
        if (showHint) {
            TextView hint = new TextView(context);
            hint.setText(StringIds.admodule_ad_label);
            root.addView(hint);
        }
        TextView name = new TextView(context);
        name.setText(packageName);
        root.addView(name);
        Button install = new Button(context);
        install.setText(StringIds.admodule_install);
        // The listener hears the click first; then the store page opens and the dialog closes.
        // Both get the same name fixed at construction.
        install.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(packageName);
            }
            StoreUtils.openAppPage(context, packageName);
            dismiss();
        });
        root.addView(install);
        setContentView(root);
    }

    public void setOnAdClickListener(OnAdClickListener listener) {
        clickListener = listener;
    }

    /** True when the list has an app that is not installed. */
    public boolean canShow() {
        return packageName != null;
    }
}

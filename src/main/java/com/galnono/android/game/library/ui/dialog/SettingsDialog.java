/*
 * Builds a vertical settings dialog from a list of items. The constructor stores the list and
 * inflates the layout at once, so the list must be complete before construction; items added to it
 * later never appear. Each item supplies its own view and, if it wants, its own layout params. The
 * dialog adds the views in list order and joins their titles into the root's content description.
 */
package com.galnono.android.game.library.ui.dialog;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.List;

import app.App;
import app.resources.ViewIds;
import app.resources.LayoutIds;

public class SettingsDialog extends BaseDialog {

    List<? extends SettingItem> items;

    LinearLayout container;

    public SettingsDialog(Context context, List<? extends SettingItem> items) {
        super(context);
        this.items = items;
        populate();
    }

    private void populate() {
        setContentView(LayoutIds.lib_dialog_settings);
        findViewById(ViewIds.v_root).setBackgroundResource(App.theme.background);
        container = findViewById(ViewIds.v_container);

        StringBuilder stringBuilder = new StringBuilder();
        for (int index = 0; index < items.size(); index++) {
            LinearLayout.LayoutParams lp = items.get(index).createLayoutParams();
            // Items that return null get full width and wrap-content height.
            if (lp == null) {
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            // The first item gets no top margin so the list starts flush; an item's margin only
            // separates it from the one above, and extraPadding always goes below.
            lp.topMargin = index == 0 ? 0 : items.get(index).margin;
            lp.bottomMargin = items.get(index).extraPadding;
            container.addView(items.get(index).createView(getContext(), container), lp);
            // Each title is followed by one space, so the titles "Sound" and "Music" give "Sound
            // Music ".
            stringBuilder.append(items.get(index).title).append(" ");
        }
        findViewById(ViewIds.v_root).setContentDescription(stringBuilder.toString());
    }

    public FrameLayout getAdLayout() {
        return (FrameLayout) findViewById(ViewIds.ad_layout);
    }

}

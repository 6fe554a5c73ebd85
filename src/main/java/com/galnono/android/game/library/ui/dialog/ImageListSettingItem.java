/*
 * A theme-dialog page that shows a grid of image items through a BackgroundSetView. Callers fill
 * in items, listener, scale types and, if they want, columns with the setters before the page's
 * view is built. createView hands this page object itself to the new view along with the title and
 * a column count. refresh forwards to that view once it exists.
 */
package com.galnono.android.game.library.ui.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import app.util.ScreenUtils;

public class ImageListSettingItem extends ThemeSettingsDialog.ThemePage {
    BackgroundSetView listView;
    List<ImageListItem> items;
    SelectionListener listener;
    List<ImageView.ScaleType> scaleTypes;

    /**
     * Any value below 1, including this default of -1, means the count is picked by device in
     * createView: 3 on tablets, 5 otherwise; setting 4 gives 4 on both.
     */
    private int columns = -1;

    public static class ImageListItem extends ThemeSettingsDialog.ItemInfo {
        public Drawable normalDrawable;
        public Drawable selectedDrawable;
        public boolean selectable = false;
        public int iconRes;
        public int flags;
        public boolean hidden = false;
        public int order2 = -1;
        public String label;
        /** Diamonds to unlock; 0 is unlocked. */
        public int cost;
        public int lockIconRes;
        public int type;

        public ImageListItem setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }
    }

    @Override
    public View createView(Context context, ViewGroup root) {
        listView = new BackgroundSetView(context, this, title, columns > 0 ? columns : (ScreenUtils.isTablet(context) ? 3 : 5));
        View v = listView.getView();
        return v;
    }

    @Override
    public void refresh() {
        // listView stays null until the pager has asked for this page's view, so a refresh that
        // comes earlier does nothing.
        if (listView != null) {
            listView.refresh();
        }
    }

    public void setItems(List<ImageListItem> items) {
        this.items = items;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public void setScaleTypes(List<ImageView.ScaleType> scaleTypes) {
        this.scaleTypes = scaleTypes;
    }

    /**
     * Read only in createView, so a grid that is already built keeps its old column count until
     * the page is created again.
     */
    public void setColumns(int columns) {
        this.columns = columns;
    }

}

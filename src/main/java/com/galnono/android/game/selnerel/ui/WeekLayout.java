/*
 * Holds seven DateItemLayout cells and hands them back as a list in the fixed order item1 through
 * item7.
 */
package com.galnono.android.game.selnerel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.resources.ViewIds;

public class WeekLayout extends LinearLayout {
    public WeekLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call looks the cells up again and builds a new list. An id absent from the layout adds
     * a null entry, so the list always has seven slots.
     */
    public List<DateItemLayout> getDateItems() {
        List<DateItemLayout> items = new ArrayList<>();
        items.add(findViewById(ViewIds.item1));
        items.add(findViewById(ViewIds.item2));
        items.add(findViewById(ViewIds.item3));
        items.add(findViewById(ViewIds.item4));
        items.add(findViewById(ViewIds.item5));
        items.add(findViewById(ViewIds.item6));
        items.add(findViewById(ViewIds.item7));
        return items;
    }
}

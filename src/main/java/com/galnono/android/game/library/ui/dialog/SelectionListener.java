/*
 * Callback for reporting a chosen position and asking whether a position is selected.
 */
package com.galnono.android.game.library.ui.dialog;

public interface SelectionListener {
    void onItemSelected(int position);
    boolean isItemSelected(int position);
}

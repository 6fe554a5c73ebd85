/*
 * Adds a deletion callback, given the removed item's position, to SelectionListener.
 */
package com.galnono.android.game.library.ui.dialog;

public interface ExtendedSelectionListener extends SelectionListener {
    void onItemDeleted(int position);
}

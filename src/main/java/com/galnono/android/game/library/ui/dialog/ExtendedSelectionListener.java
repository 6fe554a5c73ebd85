package com.galnono.android.game.library.ui.dialog;

public interface ExtendedSelectionListener extends SelectionListener {
    void onItemChecked(int position);
}

/*
 * Holds a message and a Toast length, short by default, and hands both to AdToast; a null message
 * shows nothing.
 */
package com.galnono;

import android.widget.Toast;

/**
 * A message of the ad module for the user, shown as a toast; the type is the toast's length.
 */
public class InfoPanel {
    public String message;
    private int type = Toast.LENGTH_SHORT;

    public void setType(int type) {
        this.type = type;
    }

    public void show() {
        if (message != null) {
            AdToast.showToast(message, type);
        }
    }
}

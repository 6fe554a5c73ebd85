/*
 * Shows a long toast asking for a rating, then tells the one registered listener; setting a new
 * listener replaces the old one.
 */
package com.galnono.remark;

import android.widget.Toast;

import app.resources.StringIds;
import util.ToastUtil;

/**
 * The request for a rating that shows over the store page, and who hears of it.
 */
public class RemarkManager {
    public interface RemarkListener {
        void onRemarkPrompted();
    }

    private static RemarkManager instance;
    private RemarkListener listener;

    public static synchronized RemarkManager getInstance() {
        if (instance == null) {
            instance = new RemarkManager();
        }
        return instance;
    }

    public void setRemarkListener(RemarkListener listener) {
        this.listener = listener;
    }

    public void prompt() {
        ToastUtil.show(StringIds.lib_app_rate_hint, Toast.LENGTH_LONG);
        // With no listener, only the toast appears.
        if (listener != null) {
            listener.onRemarkPrompted();
        }
    }
}

/*
 * Builds its toast once, in the constructor, and shows it when show is called.
 */
package toast;

import android.content.Context;
import android.widget.Toast;

/**
 * A short note of what was just earned: the label and "+amount".
 */
public class RewardToast {
    private final Toast toast;

    public RewardToast(Context context, String label, int amount) {
        // A null or empty label drops the label and its space: null and 5 give "+5", while "Gold"
        // and 5 give "Gold +5".
        String text = (label == null || label.isEmpty() ? "" : label + " ") + "+" + amount;
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public void show() {
        toast.show();
    }
}

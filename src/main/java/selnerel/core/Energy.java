/*
 * Keeps an energy count in one lazily made instance, stored as the diamond number in
 * GamePreferences. add and subtract clamp the result to 0..200 before setValue stores it and
 * notifies the single listener; setValue itself does not clamp.
 */
package selnerel.core;

import app.settings.GamePreferences;

public class Energy {
    private static Energy instance;

    public static interface Listener {
        void onChanged();
    }

    private Listener listener;

    public static Energy getInstance() {
        if (instance == null) {
            instance = new Energy();
        }
        return instance;
    }

    public void add(int energy) {
        int n = get() + energy;
        setValue(n > 200 ? 200 : n);
    }

    public void subtract(int n) {
        n = get() - n;
        setValue(n < 0 ? 0 : n);
    }

    public int get() {
        return GamePreferences.getInstance().getDiamondNumber();
    }

    /**
     * Returns 2 even when the cap at 200 lets less be added.
     */
    public int addTwo() {
        add(2);
        return 2;
    }

    public void addOne() {
        add(1);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setValue(int n) {
        GamePreferences.getInstance().setDiamondNumber(n);
        if (listener != null) {
            listener.onChanged();
        }
    }

    private Energy() {
    }
}

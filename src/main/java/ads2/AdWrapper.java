/*
 * Base for one ad unit of a slot: subclasses load and show it, and canShow gates display on the
 * slot's current probability read from preferences.
 */
package ads2;

import android.app.Activity;
import android.view.ViewGroup;

import com.galnono.AdLog;
import com.galnono.AdPreference;

import ads.config.NativeAdStyle;

import java.util.Random;

public abstract class AdWrapper {
    int adType;
    String unitId;
    int entranceType;
    String tag;

    public AdWrapper(int adType, int entranceType, String id) {
        this.adType = adType;
        unitId = id;
        this.entranceType = entranceType;
    }

    public abstract void load();

    public abstract boolean isLoaded();

    public abstract void show(Activity activity, ViewGroup container);

    public void setNativeStyle(final NativeAdStyle style) {

    }

    /**
     * A probability of 1 or more always passes and skips the log. Otherwise it rolls 0 to 99 and
     * passes when the roll is below prob times 100, e.g. 0.3 passes on rolls 0 to 29, about 30% of
     * calls. Zero or a negative value never passes.
     */
    public boolean canShow() {
        float prob = AdPreference.getInstance().getCurrentProb(adType, entranceType);

        boolean ret = false;
        if (prob >= 1) {
            return true;
        } else {
            int i = new Random().nextInt(100);
            if (i < prob * 100)
                ret = true;
        }

        AdLog.logError("AdWrapper", "canShow check adtype:" + adType + ", etType:" + entranceType + ", prob:" + prob + ", ret:" + ret);

        return ret;
    }
}

/*
 * Supplies the ad library base class with this game's entrance list, group id and native ad
 * styles, and keeps a per-ad-id registry of reward listeners. AdManager is a lazily created
 * singleton. The show and listener methods store the caller's listener under the ad id before or
 * while the ad runs. takePrimaryAd later removes and returns it, so each listener is handed out at
 * most once. All access to the registry goes through synchronized methods on the one instance.
 */
package app.selnerel;

import android.app.Activity;

import ads.EntranceConfig;
import ads.ProductBaseAd;
import ads.config.AdConfigItem;
import ads.config.NativeAdStyle;

import com.galnono.remark.RemarkManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.ResourceUtils;

import app.resources.ColorIds;
import app.resources.ConfigRes;
import app.res.DrawableIds;

/**
 * Number Puzzle ad manager (singleton)
 */
public class AdManager extends ProductBaseAd {
    /**
     * Created on the first getInstance call and reused after that.
     */
    public static AdManager instance;

    /**
     * Keys are the decimal string of the ad id, so each id holds at most one listener and a later
     * put replaces the earlier one.
     */
    private HashMap<String, AdRewardListener> primaryAds = new HashMap<>();
    private HashMap<String, AdRewardListener> secondaryAds = new HashMap<>();

    private AdManager() {}

    public static AdManager getInstance() {
        if (instance == null) instance = new AdManager();
        return instance;
    }

    @Override
    protected int getEntranceGroupId() {
        return 14;
    }

    @Override
    protected int getProxyType() {
        return ConfigRes.number_remote_config_defaults;
    }

    @Override
    protected boolean isProductEnabled() {
        return false;
    }

    @Override
    public void attachActivity(Activity activity) {
        super.attachActivity(activity);
    }

    /**
     * Registers type-2 styles for entrances 14000 and 14004, building a fresh style object for
     * each call.
     */
    public void fillDefaultAds() {
        setNativeStyle(2, 14000,
                buildAdStyle01());
        setNativeStyle(2, 14004,
                buildAdStyle02());
    }

    /**
     * For example, 14002 becomes "14002", the key used in both maps.
     */
    private String toKey(int adId) {
        return String.valueOf(adId);
    }

    public synchronized void putPrimaryAd(int adId, AdRewardListener ad) {
        // A null listener clears any pending entry for the id instead of storing null.
        if (ad == null) {
            primaryAds.remove(toKey(adId));
        } else {
            primaryAds.put(toKey(adId), ad);
        }
    }

    /**
     * Removing rather than reading means a second take for the same id returns null until
     * something is put again.
     */
    public synchronized AdRewardListener takePrimaryAd(int adId) {
        return primaryAds.remove(toKey(adId));
    }

    public synchronized AdRewardListener takeSecondaryAd(int adId) {
        return secondaryAds.remove(toKey(adId));
    }

    /**
     * Ad style using the first button background
     */
    public NativeAdStyle buildAdStyle01() {
        NativeAdStyle style = new NativeAdStyle();
        style.titleSize = 12;
        style.titleColor = ResourceUtils.getColor(ColorIds.number_text_ad_primary);
        style.descSize = 9;
        style.descColor = ResourceUtils.getColor(ColorIds.number_text_desc);
        style.buttonSize = 9;
        style.buttonColor = ResourceUtils.getColor(ColorIds.number_text_ad_button);
        // newDrawable from the constant state gives this style its own Drawable instance instead
        // of the object ResourceUtils returned.
        style.buttonBackground = ResourceUtils.getDrawable(DrawableIds.number_ad_button_bg01).getConstantState().newDrawable();
        return style;
    }

    /**
     * Ad style using the second button background
     */
    public NativeAdStyle buildAdStyle02() {
        NativeAdStyle style = new NativeAdStyle();
        style.titleSize = 12;
        style.titleColor = ResourceUtils.getColor(ColorIds.number_text_ad_primary);
        style.descSize = 9;
        style.descColor = ResourceUtils.getColor(ColorIds.number_text_desc);
        style.buttonSize = 9;
        style.buttonColor = ResourceUtils.getColor(ColorIds.number_text_ad_button);
        style.buttonBackground = ResourceUtils.getDrawable(DrawableIds.number_ad_button_bg02).getConstantState().newDrawable();
        return style;
    }

    @Override
    protected List<EntranceConfig> getEntrances() {
        // Entries are grouped in blocks. The type-2 entries are AdConfigItem, which carry a style
        // and a boolean flag in addition to the type and id.
        List<EntranceConfig> configs = new ArrayList<>();

        // (ad type, entrance id) pairs
        configs.add(new EntranceConfig(3, 14000));
        configs.add(new AdConfigItem(2, 14000, buildAdStyle01(), true));
        configs.add(new EntranceConfig(0, 14002));
        configs.add(new EntranceConfig(1, 14002));
        configs.add(new EntranceConfig(0, 14010));
        configs.add(new EntranceConfig(1, 14010));

        configs.add(new EntranceConfig(3, 14004));
        configs.add(new AdConfigItem(2, 14004, buildAdStyle01(), false));
        configs.add(new EntranceConfig(0, 14001));
        configs.add(new EntranceConfig(1, 14001));
        configs.add(new EntranceConfig(0, 14009));
        configs.add(new EntranceConfig(1, 14009));

        configs.add(new EntranceConfig(3, 14006));
        configs.add(new AdConfigItem(2, 14006, buildAdStyle01(), false));
        configs.add(new EntranceConfig(1, 14003));
        configs.add(new EntranceConfig(1, 14005));

        configs.add(new EntranceConfig(4, 14007));
        configs.add(new EntranceConfig(0, 14008));
        return configs;
    }

    /** Shows a rewarded ad (either kind) at id; listener is granted when the user earns it. */
    public void showRewardAd(int adId, AdRewardListener listener) {
        // The listener is stored first so it is already registered when the shown ad reports a
        // reward.
        putPrimaryAd(adId, listener);
        // Asks the base class to show whichever of ad types 0 and 1 it can for this id.
        showAnyAd(new int[]{0, 1}, adId);
    }

    /** For an ad at id that is showing: listener is granted when the user earns it. */
    public void showRewarded(int adId, AdRewardListener listener) {
        putPrimaryAd(adId, listener);
    }

    /** The reward at id runs reward; null takes it back. */
    public void setRewardListener(int adId, Runnable reward) {
        // A method reference on a null Runnable would throw at once, so null is mapped to null,
        // which removes the entry.
        putPrimaryAd(adId, reward == null ? null : reward::run);
    }

    /** Asks each ad type at id to load. */
    public void preloadAds(int[] adTypes, int adId) {
        // Calls setAdState once per type in array order. An empty array requests nothing.
        for (int adType : adTypes) {
            setAdState(adType, adId);
        }
    }

    public void showRatePrompt() {
        RemarkManager.getInstance().prompt();
    }
}

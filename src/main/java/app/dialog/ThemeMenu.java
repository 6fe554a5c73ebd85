/*
 * Builds and drives a two-page ThemeSettingsDialog: a theme page of twelve thumbnails, where
 * entries 4 to 11 cost 10 diamonds until unlocked, and a picture page with a random entry, a
 * built-in entry and every style from PieceRepository. Choosing a free theme or a picture stores
 * it in GamePreferences, calls activity.reinitialize() and sets changed, which callers can read
 * once the menu closes. A locked theme opens an UnlockDialog; buying subtracts the price from
 * Energy, or, if the balance is too low, closes the menus and opens DiamondDescDialog, whose
 * reward callback plays a fly animation and shows a reward toast. showThemes clears changed and
 * shows the dialog at a computed height.
 */
package app.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import toast.RewardToast;

import com.galnono.android.game.library.ui.dialog.ImageListSettingItem;
import com.galnono.android.game.library.ui.dialog.ImageListSettingItem.ImageListItem;
import com.galnono.android.game.library.ui.dialog.SelectionListener;
import com.galnono.android.game.library.ui.dialog.ThemeSettingsDialog;
import com.galnono.android.game.selnerel.GameActivity;

import app.util.ResourceUtils;
import app.util.ScreenUtils;
import selnerel.core.Energy;
import app.resources.ColorIds;
import app.res.DrawableIds;
import app.resources.StringIds;
import rewards.ThemeDrawableRes;
import app.settings.GamePreferences;
import settings.PieceRepository;
import app.theme.ThemeManager;
import app.util.DimenUtil;

import java.util.ArrayList;
import java.util.List;

public class ThemeMenu {
    /**
     * Created once in init; every other method assumes it is set.
     */
    ThemeSettingsDialog themeList;
    /**
     * Set by applyTheme and applyPicture; cleared by the constructor and by showThemes.
     */
    private boolean changed = false;
    /**
     * Kept as a field so updateSelectedFilter can retint its drawable after each theme change.
     */
    private ImageListSettingItem.ImageListItem randomItem = new ImageListSettingItem.ImageListItem();
    GameActivity activity;

    public ThemeMenu(GameActivity gameActivity) {
        activity = gameActivity;
        init();
        changed = false;
    }

    private void init() {
        List<ThemeSettingsDialog.ThemePage> list = new ArrayList<>();

        final ImageListSettingItem themeItem = new ImageListSettingItem();
        themeItem.setTitle(ResourceUtils.getString(StringIds.lib_menu_theme));
        themeItem.setBackgroundRes(DrawableIds.number_button_bg_easy);
        // Entry i holds theme id i; the listener maps list positions to themes through it, so it
        // must keep the same length and order as items.
        final List<Integer> themeIds = new ArrayList<>();
        themeIds.add(0);
        themeIds.add(1);
        themeIds.add(2);
        themeIds.add(3);
        themeIds.add(4);
        themeIds.add(5);
        themeIds.add(6);
        themeIds.add(7);
        themeIds.add(8);
        themeIds.add(9);
        themeIds.add(10);
        themeIds.add(11);
        final List<ImageListItem> items = new ArrayList<>();
        items.add(new ImageListItem().setIconRes(DrawableIds.number_theme_thumbnail_01));
        items.add(new ImageListItem().setIconRes(DrawableIds.number_theme_thumbnail_02));
        items.add(new ImageListItem().setIconRes(DrawableIds.number_theme_thumbnail_03));
        items.add(new ImageListItem().setIconRes(DrawableIds.number_theme_thumbnail_04));
        // Writes a static default, so it affects every reader of ThemeDrawableRes.defaults, not
        // just this menu.
        ThemeDrawableRes.defaults.diamondIcon = DrawableIds.number_icon_diamond;
        // Resolved once through the theme active at build time; applying another theme does not
        // resolve it again.
        int lockIcon = ThemeManager.getInstance().resolveDrawableId(DrawableIds.number_icon_lock);
        // Themes from index 4 on cost diamonds until unlocked.
        ImageListItem item = new ImageListItem();
        item.setIconRes(DrawableIds.number_theme_thumbnail_05);
        // Cost drops to 0 once the theme is unlocked; the listener treats any cost above 0 as
        // locked.
        item.cost = GamePreferences.getInstance().isThemeUnlocked(4) ? 0 : 10;
        item.lockIconRes = lockIcon;
        items.add(item);
        ImageListItem item2 = new ImageListItem();
        item2.setIconRes(DrawableIds.number_theme_thumbnail_06);
        item2.cost = GamePreferences.getInstance().isThemeUnlocked(5) ? 0 : 10;
        item2.lockIconRes = lockIcon;
        items.add(item2);
        ImageListItem item3 = new ImageListItem();
        item3.setIconRes(DrawableIds.number_theme_thumbnail_07);
        item3.cost = GamePreferences.getInstance().isThemeUnlocked(6) ? 0 : 10;
        item3.lockIconRes = lockIcon;
        items.add(item3);

        ImageListItem item4 = new ImageListItem();
        item4.setIconRes(DrawableIds.number_theme_thumbnail_08);
        item4.cost = GamePreferences.getInstance().isThemeUnlocked(7) ? 0 : 10;
        item4.lockIconRes = lockIcon;
        items.add(item4);
        ImageListItem item5 = new ImageListItem();
        item5.setIconRes(DrawableIds.number_theme_thumbnail_09);
        item5.cost = GamePreferences.getInstance().isThemeUnlocked(8) ? 0 : 10;
        item5.lockIconRes = lockIcon;
        items.add(item5);
        ImageListItem item6 = new ImageListItem();
        item6.setIconRes(DrawableIds.number_theme_thumbnail_10);
        item6.cost = GamePreferences.getInstance().isThemeUnlocked(9) ? 0 : 10;
        item6.lockIconRes = lockIcon;
        items.add(item6);

        ImageListItem item7 = new ImageListItem();
        item7.setIconRes(DrawableIds.number_theme_thumbnail_11);
        item7.cost = GamePreferences.getInstance().isThemeUnlocked(10) ? 0 : 10;
        item7.lockIconRes = lockIcon;
        items.add(item7);

        ImageListItem item8 = new ImageListItem();
        item8.setIconRes(DrawableIds.number_theme_thumbnail_12);
        item8.cost = GamePreferences.getInstance().isThemeUnlocked(11) ? 0 : 10;
        item8.lockIconRes = lockIcon;
        items.add(item8);


        themeItem.setItems(items);
        themeItem.setBackgroundRes(DrawableIds.number_button_bg_easy);
        themeItem.setListener(new SelectionListener() {
            public void onItemSelected(int i) {
                // Negative indexes are ignored. Reselecting the current theme does nothing,
                // because isItemSelected reports the current theme.
                if (i >= 0) {
                    // Assumes i is below the twelve entries; a larger index would throw.
                    ImageListItem imageListItem = items.get(i);
                    int theme = themeIds.get(i);
                    if (imageListItem.cost > 0) {
                        // The list index is passed as the theme, which works because themeIds maps
                        // each index to the same number.
                        ThemeMenu.this.onThemeClick(i, imageListItem, themeItem);
                    } else if (!isItemSelected(theme)) {
                        ThemeMenu.this.applyTheme(theme);
                        // After a theme is applied, the dialog switches to the picture page.
                        ThemeMenu.this.themeList.selectPage(1);
                    }
                }
            }

            public boolean isItemSelected(int i) {
                // Compares a theme id with the stored current theme; the listener above calls it
                // with themeIds.get(i).
                return i == GamePreferences.getInstance().getCurrentTheme();
            }
        });
        list.add(themeItem);

        ImageListSettingItem pictureItem = new ImageListSettingItem();
        // The picture page lays its entries out in three columns.
        pictureItem.setColumns(3);
        pictureItem.setTitle(ResourceUtils.getString(StringIds.lib_picture));
        pictureItem.setBackgroundRes(DrawableIds.number_button_bg_easy);
        buildPictureSection(pictureItem);
        list.add(pictureItem);

        themeList = new ThemeSettingsDialog(activity, list, ResourceUtils.getColor(ColorIds.number_text_dialog_button), ResourceUtils.getColor(ColorIds.number_text_dialog_content_label));
        themeList.postRefresh();
        // Tabs drop to half alpha in the dark theme.
        themeList.setTabAlpha(ThemeManager.getInstance().isDark() ? 0.5f : 1.0f);
    }

    private void onThemeClick(int theme, final ImageListItem imageListItem, final ImageListSettingItem imageListSettingItem) {
        int price;
        // A free item does nothing here; the listener only calls in for locked ones.
        if (imageListItem.cost != 0) {

            // This price, not imageListItem.cost, is what the confirm button shows and what is
            // deducted, e.g. theme 7 gives 10.
            switch (theme){
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                    price = 10;
                    break;
                default:
                    price = 20;
                    break;
            }
            // The dialog is given the diamond balance as read at this moment.
            final UnlockDialog unlockDialog = new UnlockDialog(activity, Energy.getInstance().get());
            unlockDialog.setCancelButton(ResourceUtils.getString(StringIds.lib_button_cancel), new View.OnClickListener() {
                public void onClick(View view) {
                    dismissDialog(unlockDialog, view);
                }
            });
            // The label is the price with a minus sign, e.g. "-10".
            unlockDialog.setConfirmButton("-" + price, new View.OnClickListener() {
                public void onClick(View view) {
                    ThemeMenu.this.onBuyTheme(price, unlockDialog, imageListItem, theme, imageListSettingItem, view);
                }
            });
            unlockDialog.show();
        }
    }

    private static void dismissDialog(UnlockDialog unlockDialog, View view) {
        unlockDialog.dismiss();
    }

    private void showAdReward() {
        // RewardToast receives the value returned by Energy.addTwo.
        new RewardToast(activity, ResourceUtils.getString(StringIds.lib_view_ad), Energy.getInstance().addTwo()).show();
    }

    private void onAdRewardDone() {
        // Flies a diamond icon toward the activity's daily icon and shows the reward toast once
        // that finishes.
        activity.playFlyAnimation(DrawableIds.number_icon_diamond, activity.getDailyIcon(), new Runnable() {
            public void run() {
                showAdReward();
            }
        }, 0.8f);
    }

    private void onBuyTheme(int price, UnlockDialog unlockDialog, ImageListItem imageListItem, int theme, ImageListSettingItem imageListSettingItem, View view) {
        // The balance after buying; a negative result blocks the purchase, e.g. 7 diamonds against
        // a price of 10 gives -3, while exactly 10 gives 0 and is allowed.
        int energy = Energy.getInstance().get() - price;
        if (energy < 0) {
            // The lambda runs onAdRewardDone whenever DiamondDescDialog calls it back.
            BaseDialog diamondDescDialog = new DiamondDescDialog(activity, () -> onAdRewardDone());
            unlockDialog.dismiss();
            // The theme menu closes too, so the diamond dialog appears on its own.
            dismissThemes();
            diamondDescDialog.show();
            Toast.makeText(activity, StringIds.lib_not_enough_diamonds, Toast.LENGTH_LONG).show();
            return;
        }
        // Balance saved first; the item's cost is then cleared so the refresh below draws it as
        // unlocked, and the unlock is persisted last.
        Energy.getInstance().setValue(energy);
        imageListItem.cost = 0;
        unlockDialog.dismiss();
        applyTheme(theme);
        imageListSettingItem.refresh();
        GamePreferences.getInstance().unlockTheme(theme);
    }

    /**
     * Tab colours, tab alpha and the random icon's tint are read again after the new theme is
     * stored and the activity reinitialised.
     */
    private void applyTheme(int theme) {
        GamePreferences.getInstance().setCurrentTheme(theme);
        activity.reinitialize();
        changed = true;
        themeList.setTabTextColors(ResourceUtils.getColor(ColorIds.number_text_dialog_button), ResourceUtils.getColor(ColorIds.number_text_dialog_content_label));
        themeList.runRefresh();
        themeList.refreshItems(0);
        themeList.setTabAlpha(ThemeManager.getInstance().isDark() ? 0.5f : 1.0f);
        updateSelectedFilter();
    }

    /**
     * There is no check against the current style, so picking the current picture again still
     * reinitialises the activity.
     */
    private void applyPicture(String style) {
        GamePreferences.getInstance().setPiecesStyle(style);
        activity.reinitialize();
        changed = true;
    }


    /**
     * Builds items and scaleTypes in step, one scale type per item at the same index:
     * CENTER_INSIDE for the random entry, FIT_CENTER for the rest.
     */
    private void buildPictureSection(ImageListSettingItem imageListSettingItem) {
        final List<ImageListItem> items = new ArrayList<>();
        List<ImageView.ScaleType> scaleTypes = new ArrayList<>();
        // "-1" is the random picture, "0" the built-in one.
        randomItem.type = 0;
        randomItem.label = "-1";
        randomItem.cost = 0;
        randomItem.normalDrawable = ResourceUtils.getDrawable(DrawableIds.lib_toolbar_random);
        // Must follow the assignment of normalDrawable above, which it dereferences.
        updateSelectedFilter();
        scaleTypes.add(ImageView.ScaleType.CENTER_INSIDE);
        items.add(randomItem);
        ImageListItem m3dItem = new ImageListItem();
        m3dItem.type = 1;
        m3dItem.label = "0";
        m3dItem.cost = 0;
        m3dItem.iconRes = DrawableIds.number_piece_thumbnail_01;
        scaleTypes.add(ImageView.ScaleType.FIT_CENTER);
        items.add(m3dItem);
        List<String> listPieces = new ArrayList<>();
        // Copied into a new list before iterating.
        listPieces.addAll(PieceRepository.listPieces());

        for (String piece: listPieces) {
            ImageListItem pieceItem = new ImageListItem();
            pieceItem.label = piece;
            // Piece entries leave type and cost at their defaults; only label and drawable are
            // set.
            pieceItem.normalDrawable = PieceRepository.loadPieceDrawable(piece);
            scaleTypes.add(ImageView.ScaleType.FIT_CENTER);
            items.add(pieceItem);

        }
        imageListSettingItem.setScaleTypes(scaleTypes);
        imageListSettingItem.setItems(items);
        SelectionListener pictureListener = new SelectionListener() {
            public void onItemSelected(int i) {
                // Out-of-range indexes are ignored and nothing is applied.
                if (i < 0 || i >= items.size()) {
                    return;
                }
                applyPicture(items.get(i).label);
                changed =  true;
            }

            public boolean isItemSelected(int i) {
                if (i < 0 || i >= items.size()) {
                    return false;
                }
                if (items.size() > 0) {
                    String currentStyle = GamePreferences.getInstance().getPiecesStyle();
                    // Positions 0 and 1 match the literal labels "-1" and "0"; from position 2 on,
                    // the entry's label is compared, e.g. stored style "abc" selects the piece
                    // labelled "abc".
                    if (i == 0) {
                        return "-1".equals(currentStyle);
                    }
                    if (i == 1) {
                        return "0".equals(currentStyle);
                    }
                }
                if (i < items.size()) {
                    return items.get(i).label.equals(GamePreferences.getInstance().getPiecesStyle());
                }
                return false;
            }
        };
        imageListSettingItem.setListener(pictureListener);
    }

    private void updateSelectedFilter() {
        if (ThemeManager.getInstance().isGrayscaleMode()) {
            // In grayscale mode a fixed gray tint replaces the icon's colours; SRC_ATOP keeps the
            // drawable's own transparency.
            randomItem.normalDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#ff666666"), PorterDuff.Mode.SRC_ATOP));
        } else {
            // Clearing the filter restores the original colours when grayscale mode is off.
            randomItem.normalDrawable.setColorFilter(null);
        }
    }

    public void dismissThemes() {
        themeList.dismiss();
    }

    public boolean isChanged() {
        return changed;
    }

    public boolean isShowing() {
        return themeList.isShowing();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        // The listener is attached to the single themeList built in init, so it stays in place
        // across later shows.
        themeList.setOnDismissListener(onDismissListener);
    }

    public void showThemes() {
        changed = false;
        // Works out to 90 dp plus 90% of the screen height, e.g. a 1920 px screen at 3 px per dp
        // gives 270 + 1728 = 1998 px, truncated to int.
        int dpToPx = (int) (DimenUtil.dpToPx(90) + ScreenUtils.getScreenHeight(activity) * 0.9d / 3.0d * 3.0d);
        themeList.show(dpToPx);
    }
}

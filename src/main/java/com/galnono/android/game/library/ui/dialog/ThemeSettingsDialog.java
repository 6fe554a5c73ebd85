/*
 * A tabbed dialog whose pages are ThemePage objects: each page gets a toolbar tab and a ViewPager
 * page whose view the page builds itself. Tab clicks go through selectPage unless the page is
 * disabled. The page-change listener restyles the tabs, records currentPage and forwards the
 * selection to an optional pageListener. On show, refreshRunnable is registered with ThemeManager
 * so theme changes restyle the background and tabs, and dismiss removes it; showing also refreshes
 * the current page.
 */
package com.galnono.android.game.library.ui.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galnono.android.game.library.ui.fooclasses.BaseTextView;

import java.util.ArrayList;
import java.util.List;

import app.App;
import res.DimenRes;
import app.resources.ViewIds;
import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.theme.ThemeManager;
import app.util.ResourceUtils;
import app.util.ScreenUtils;

public class ThemeSettingsDialog extends BaseDialog {
    List<TextView> tabViews;
    ViewPager pager;
    Context context;
    List<ThemePage> items;
    /**
     * Set by the page listener and read by setTabTextColors and refreshRunnable to tell the
     * selected tab from the rest.
     */
    int currentPage = 0;
    /**
     * 0 in either color field means that group of tabs keeps whatever color it already has.
     */
    protected int selectedTextColor = 0;
    protected int unselectedTextColor = 0;

    /**
     * Told of each selection after the tabs are restyled; it never hears the starting page 0,
     * because that styling runs inside the constructor, before this field can be set.
     */
    ViewPager.OnPageChangeListener pageListener;

    /**
     * title is read once when the dialog builds its tabs, while backgroundRes is read each time
     * the tab is selected or refreshed.
     */
    public abstract static class ThemePage {
        protected String title;
        protected int backgroundRes;

        public abstract View createView(Context context, ViewGroup root);

        public abstract void refresh();

        public void setTitle(String title) {
            this.title = title;
        }

        public void setBackgroundRes(int backgroundRes) {
            this.backgroundRes = backgroundRes;
        }

    }

    public static class ItemInfo {
        public int key;
        public int order;
        public int weight = 0;
    }

    public ThemeSettingsDialog(Context context, List<ThemePage> items, int color, int unselectedColor) {
        super(context);
        this.selectedTextColor = color;
        this.unselectedTextColor = unselectedColor;
        this.context = context;
        this.items = items;
        initViews();
    }

    /**
     * Clicks on these tabs are ignored; the pager itself can still be swiped to them.
     */
    private ArrayList<Integer> disabledPages = new ArrayList<>();

    public boolean isPageEnabled(int position) {
        return !disabledPages.contains(position);
    }

    private void initViews() {
        setContentView(LayoutIds.lib_dialog_theme_settings);
        tabViews = new ArrayList<>();
        findViewById(ViewIds.v_root).setBackgroundResource(App.theme.background);
        pager = findViewById(ViewIds.viewpager);
        LinearLayout toolbarContainer = findViewById(ViewIds.v_toolbar_container);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) toolbarContainer.getLayoutParams();
        lp.height = App.theme.toolbarHeight;
        if (lp.height < 0) {
            App.theme.toolbarHeight = ResourceUtils.getDimension(DimenRes.dp48);
        }
        toolbarContainer.setLayoutParams(lp);
        for (int index = 0; index < items.size(); index++) {
            BaseTextView textView = new BaseTextView(App.context);
            textView.setSingleLine(true);
            textView.setLines(1);
            // Starting color; the onPageSelected(0) call below replaces it with whichever of the
            // two tab colors is non-zero.
            textView.setTextColor(ResourceUtils.getColor(ColorIds.white));
            textView.setIncludeFontPadding(false);
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            textView.setFocusable(true);
            textView.setMarqueeRepeatLimit(-1);
            textView.setHorizontallyScrolling(true);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(DimenRes.lib_button_text_size));

            textView.setText(items.get(index).title);

            // Tag holds the tab index for the click handler.
            textView.setTag(index);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (Integer) v.getTag();
                    // A disabled tab neither moves the pager nor changes any styling.
                    if (isPageEnabled(tag) == false) {
                        return;
                    }
                    selectPage(tag);
                }
            });
            tabViews.add(textView);
            toolbarContainer.addView(textView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }

        // Keeps up to 5 pages on each side alive, so with few pages their views are not rebuilt
        // when switching tabs.
        pager.setOffscreenPageLimit(5);
        ViewPager.OnPageChangeListener onChangeListener = new ViewPager.OnPageChangeListener() {
            int padding = ResourceUtils.getDimension(DimenRes.dp6);

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < tabViews.size(); i++) {
                    if (i == position) {
                        tabViews.get(i).setBackgroundResource(items.get(i).backgroundRes);
                        // With selectedTextColor 0 the tab keeps its previous color, white at
                        // first.
                        if (selectedTextColor != 0)
                            tabViews.get(i).setTextColor(selectedTextColor);
                        tabViews.get(i).requestFocus();
                        tabViews.get(i).setSelected(true);
                    } else {
                        tabViews.get(i).setBackground(null);
                        if (unselectedTextColor != 0)
                            tabViews.get(i).setTextColor(unselectedTextColor);
                        tabViews.get(i).setSelected(false);
                    }
                    tabViews.get(i).setPadding(padding, 0, padding, 0);
                }
                // Recorded after the tabs are restyled and before pageListener runs, so the
                // listener already sees the new page.
                currentPage = position;
                if (pageListener != null)
                    pageListener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        // Called by hand because ViewPager does not report its starting page; this styles tab 0 at
        // construction.
        onChangeListener.onPageSelected(0);
        pager.addOnPageChangeListener(onChangeListener);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int p) {
                // The page builds a new view each time the pager creates it, including after a
                // destroyItem.
                View view = items.get(p).createView(context, container);
                container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int p, Object object) {
                container.removeView((View) object);
            }
        });
    }

    /**
     * Refreshes only the page the pager currently shows.
     */
    public void refreshCurrentPage() {
        int p = pager.getCurrentItem();
        refreshItems(p);
    }

    /**
     * Positions at or past the page count are skipped, so refreshItems(0, 7) with three pages
     * refreshes only page 0.
     */
    public void refreshItems(int... positions) {
        for (int p : positions) {
            if (p < items.size())
                items.get(p).refresh();
        }
    }

    /**
     * Every show calls this; dismiss removes the same runnable from ThemeManager.
     */
    public void postRefresh() {
        ThemeManager.getInstance().addListener(refreshRunnable);
    }

    public void selectPage(int position) {
        // Animates the page change except on compact screens.
        pager.setCurrentItem(position, !ScreenUtils.isCompact());
    }

    /**
     * Stays in effect across selections, since the page listener here does not touch alpha; tabs
     * are built in the constructor, so this reaches all of them.
     */
    public void setTabAlpha(float a) {
        for (TextView v : tabViews) {
            v.setAlpha(a);
        }
    }

    /**
     * Stores the colors for later selections and theme refreshes, and recolors the tabs now; 0
     * leaves those tabs as they are.
     */
    public void setTabTextColors(int c1, int c2) {
        selectedTextColor = c1;
        unselectedTextColor = c2;
        for (int i = 0; tabViews != null && i < tabViews.size(); i++) {
            if (i == currentPage) {
                if (c1 != 0)
                    tabViews.get(i).setTextColor(c1);
            } else {
                if (c2 != 0)
                    tabViews.get(i).setTextColor(c2);
            }

        }

    }

    /**
     * Reloads the theme's dialog background and the selected tab's background as drawables, so a
     * new theme shows without rebuilding; page contents are not refreshed here.
     */
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            findViewById(ViewIds.v_root).setBackground(ResourceUtils.getDrawable(App.theme.background));
            for (int i = 0; i < tabViews.size(); i++) {
                if (i == currentPage) {
                    tabViews.get(i).setBackground(ResourceUtils.getDrawable(items.get(i).backgroundRes));
                    if (selectedTextColor != 0)
                        tabViews.get(i).setTextColor(selectedTextColor);
                } else {
                    tabViews.get(i).setBackground(null);
                    if (unselectedTextColor != 0)
                        tabViews.get(i).setTextColor(unselectedTextColor);
                }
            }
        }
    };

    /**
     * Runs the theme restyling at once on the calling thread.
     */
    public void runRefresh() {
        refreshRunnable.run();
    }

    /**
     * Uses the screen's smaller side: 90% of it in landscape and all of it in portrait, so a
     * 1080x1920 screen gives 972 in landscape and 1080 in portrait.
     */
    @Override
    public void show() {
        // get screen size
        Configuration config = getContext().getResources().getConfiguration();
        boolean isLand = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
        Window window = getWindow();
        android.view.Display display = window.getWindowManager().getDefaultDisplay();
        Point p = new Point();
        display.getSize(p);
        int screenWidth = p.y;

        if (isLand) {
            screenWidth = (int) (Math.min(p.y, p.x) * 0.9f);
        } else {
            screenWidth = (int) (Math.min(p.y, p.x) * 1);
        }
        show(screenWidth);
    }

    @Override
    public void show(int height) {
        super.show(height);
        postRefresh();
        refreshCurrentPage();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // A closed dialog hears no theme change; show() listens again.
        ThemeManager.getInstance().removeListener(refreshRunnable);
    }

}

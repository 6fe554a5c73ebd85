/*
 * Shows statistics as tabbed pages: one toolbar tab and one ViewPager page per StatisticsGroup,
 * each page a RecyclerView listing that group's lines as name, value and optional icon. Tabs and
 * pager are linked both ways: a tab click sets the pager's current item, and the page-change
 * listener restyles every tab for the new page. The constructor builds everything, so the groups
 * list must be final by then. The OK-button helpers reveal and style a control from the layout,
 * and show sizes the window from the screen's smaller side.
 */
package com.galnono.android.game.library.ui.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galnono.android.game.library.ui.fooclasses.BaseTextView;

import java.util.ArrayList;
import java.util.List;

import app.App;
import res.DimenRes;
import app.resources.ViewIds;
import app.resources.LayoutIds;
import app.theme.TintingInflater;
import ui.SpaceItemDecoration;
import app.util.ResourceUtils;

public class StatisticsDialog extends BaseDialog {
    List<TextView> tabViews;
    /**
     * Applied to every tab on each page selection and to the OK button when it is shown; nothing
     * in this class changes it from 1.
     */
    float alpha = 1;
    List<StatisticsGroup> groups;

    /**
     * Runs after a tab click has already moved the pager; null means the click only changes the
     * page.
     */
    View.OnClickListener tabClickListener;
    int selectedColor;
    int highlightColor;

    /**
     * Default colors for row name and value, used for lines whose textColor is -2; both start as
     * the constructor's color.
     */
    int titleColor;
    int valueColor;
    /**
     * Color for tabs that are not selected; 0 makes those tabs use selectedColor, so all tabs look
     * alike apart from the selected tab's background.
     */
    int unselectedColor;

    TextView titleView;
    ViewPager pager;

    /**
     * color becomes the selected tab color and the default row title and value colors; the whole
     * dialog is built before this returns.
     */
    public StatisticsDialog(Context context, List<StatisticsGroup> groups, int color, int unselectedColor) {
        super(context);
        this.groups = groups;
        this.selectedColor = color;
        this.titleColor = color;
        this.valueColor = color;
        this.unselectedColor = unselectedColor;

        initViews();
    }

    /**
     * Holds the three views of one lib_statistics_line row so binding does not search the layout
     * again.
     */
    class StatisticsViewHolder extends RecyclerView.ViewHolder {

        public StatisticsViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(ViewIds.tv_name);
            valueView = itemView.findViewById(ViewIds.tv_value);
            iconView = itemView.findViewById(ViewIds.iv_name_icon);
        }

        TextView nameView;
        TextView valueView;
        ImageView iconView;
    }

    /**
     * The adapter keeps p and reads groups.get(p) on every call rather than copying the lines, so
     * the page always shows that group's current list at bind time.
     */
    private RecyclerView createPage(int p) {
        // Inflated without a parent; instantiateItem adds it to the pager with its own layout
        // params.
        RecyclerView recyclerView = (RecyclerView) TintingInflater.from(App.context).inflate(LayoutIds.lib_recyclerview, null, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(ResourceUtils.getDimension(DimenRes.dp12)));
        recyclerView.setHasFixedSize(true);

        RecyclerView.Adapter<StatisticsViewHolder> adapter = new RecyclerView.Adapter<StatisticsViewHolder>() {
            @Override
            public StatisticsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = TintingInflater.from(App.context).inflate(LayoutIds.lib_statistics_line, parent, false);
                return new StatisticsViewHolder(itemView);
            }

            @Override
            public void onBindViewHolder(StatisticsViewHolder holder, final int position2) {
                // position2 indexes the lines of group p.
                StatisticsGroup group = groups.get(p);
                StatisticsLine line = groups.get(p).lines.get(position2);
                holder.nameView.setText(line.title);
                holder.valueView.setText(line.value);

                // -1 marks a line without an icon; GONE removes the icon's space. Both branches
                // set visibility because a recycled holder may still show a previous line's icon.
                if (line.iconRes != -1) {
                    holder.iconView.setVisibility(View.VISIBLE);
                    holder.iconView.setImageResource(group.lines.get(position2).iconRes);
                } else {
                    holder.iconView.setVisibility(View.GONE);
                }
                // -2 means the line has no color of its own. Both branches set both colors so a
                // recycled row never keeps another line's colors.
                if (-2 != line.textColor) {
                    holder.nameView.setTextColor(line.textColor);
                    holder.valueView.setTextColor(line.textColor);
                } else {
                    holder.nameView.setTextColor(titleColor);
                    holder.valueView.setTextColor(valueColor);
                }
            }

            @Override
            public int getItemViewType(int position) {
                // All rows share one layout, so every row has view type 0.
                return 0;
            }

            @Override
            public int getItemCount() {
                return groups.get(p).lines.size();
            }
        };

        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * Needs groups set first: tab count and page count both come from it.
     */
    private void initViews() {
        tabViews = new ArrayList<>();
        setContentView(LayoutIds.lib_dialog_statistics);
        findViewById(ViewIds.v_root).setBackgroundResource(App.theme.background);
        titleView = findViewById(ViewIds.tv_title);
        titleView.setTextColor(ResourceUtils.getColor(App.theme.textColor));
        pager = findViewById(ViewIds.viewpager);

        LinearLayout toolbarContainer = findViewById(ViewIds.v_toolbar_container);

        for (int index = 0; index < groups.size(); index++) {
            BaseTextView textView = new BaseTextView(App.context);
            textView.setSingleLine(true);
            textView.setLines(1);
            // Before the page listener first runs, tab 0 starts with selectedColor and the rest
            // with unselectedColor; if unselectedColor is 0 every tab uses selectedColor.
            if (index == 0 || this.unselectedColor == 0) {
                textView.setTextColor(selectedColor);
            } else {
                textView.setTextColor(unselectedColor);
            }
            textView.setIncludeFontPadding(false);
            // A marquee scrolls only while the view is selected or focused, which onPageSelected
            // does for the current tab; it needs focusable and horizontal scrolling, and a repeat
            // limit of -1 repeats it forever.
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            textView.setFocusable(true);
            textView.setMarqueeRepeatLimit(-1);
            textView.setHorizontallyScrolling(true);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(DimenRes.lib_button_text_size));

            textView.setText(groups.get(index).title);

            // The tag carries the tab index for the click handler; the third tab, for example, has
            // tag 2 and opens page 2.
            textView.setTag(index);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem((Integer) v.getTag());
                    if (tabClickListener != null)
                        tabClickListener.onClick(v);
                }
            });
            tabViews.add(textView);
            // Width 0 with weight 1 splits the toolbar evenly, so three tabs each take a third.
            toolbarContainer.addView(textView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }

        // Keeps up to 5 pages on each side of the current one alive, so with few groups every page
        // stays built while the user switches tabs.
        pager.setOffscreenPageLimit(5);
        ViewPager.OnPageChangeListener onChangeListener = new ViewPager.OnPageChangeListener() {
            // Resolved once when the listener is created, then reused for every tab on each
            // selection.
            int padding = ResourceUtils.getDimension(DimenRes.dp6);

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the tab at position gets its group's background and selectedColor. All others
                // lose their background and take unselectedColor, or selectedColor when that is 0.
                for (int i = 0; i < tabViews.size(); i++) {
                    if (i == position) {
                        tabViews.get(i).setBackgroundResource(groups.get(i).backgroundRes);
                        tabViews.get(i).setTextColor(selectedColor);
                        // Focus and selection start the marquee on the selected tab's title.
                        tabViews.get(i).requestFocus();
                        tabViews.get(i).setSelected(true);
                    } else {
                        tabViews.get(i).setBackground(null);
                        tabViews.get(i).setTextColor(unselectedColor == 0 ? selectedColor : unselectedColor);
                        tabViews.get(i).setSelected(false);
                    }
                    // Alpha and horizontal padding are reapplied to every tab on each selection.
                    tabViews.get(i).setAlpha(alpha);
                    tabViews.get(i).setPadding(padding, 0, padding, 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        // Called by hand before the listener is attached, because ViewPager does not report its
        // starting page; this gives tab 0 its selected look at construction.
        onChangeListener.onPageSelected(0);
        pager.addOnPageChangeListener(onChangeListener);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // One page per tab, so the page count equals the number of groups.
                return tabViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is its own view, so identity comparison matches them.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int p) {
                // A new RecyclerView and adapter are built whenever the pager creates this page.
                RecyclerView view = createPage(p);
                container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int p, Object object) {
                // A removed page is dropped completely; coming back to it builds a fresh list.
                container.removeView((View) object);
            }
        });
    }

    /**
     * Reveals the OK control and returns its text view. A -1 for iconRes, bg or textColor keeps
     * the layout's hidden icon, background or text color. Repeated calls only add: an icon or
     * underline set once is not removed.
     */
    public TextView showOkButton(String title, int iconRes, int bg, int textColor, boolean underline, View.OnClickListener onClickListener) {
        View okCtrl = findViewById(ViewIds.v_ok);
        okCtrl.setVisibility(View.VISIBLE);

        TextView okTv = okCtrl.findViewById(ViewIds.tv_ok);
        okTv.setVisibility(View.VISIBLE);
        if (textColor != -1) {
            okTv.setTextColor(textColor);
        }
        okTv.setText(title);
        if (bg != -1) {
            okCtrl.setBackgroundResource(bg);
        }
        if (iconRes != -1) {
            ImageView okIcon = okCtrl.findViewById(ViewIds.iv_ok);
            okIcon.setVisibility(View.VISIBLE);
            View blankView = okCtrl.findViewById(ViewIds.iv_ok_blank);
            blankView.setVisibility(View.VISIBLE);
            okIcon.setImageResource(iconRes);
        }
        okCtrl.setOnClickListener(onClickListener);
        // Takes the dialog's alpha as it is at this call.
        okCtrl.setAlpha(alpha);
        if (underline) {
            // OR keeps the existing paint flags and adds underlining.
            okTv.setPaintFlags(okTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }

        return okTv;

    }

    /**
     * Same as showOkButton with -1 for the icon, so no icon is shown.
     */
    public TextView showOkText(String title, int bg, int textColor, boolean underline, View.OnClickListener onClickListener) {
        return showOkButton(title, -1, bg, textColor, underline, onClickListener);
    }

    /**
     * Only toggles visibility; the second control gets no text or listener here.
     */
    public void setSecondOkVisible(boolean b) {
        View okCtrl2 = findViewById(ViewIds.v_ok_2);
        okCtrl2.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * Applies the same size in sp to both OK texts, whether or not they are visible.
     */
    public void setOkTextSize(int sp) {
        TextView tv1 = findViewById(ViewIds.tv_ok);
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        TextView tv2 = findViewById(ViewIds.tv_ok_2);
        tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /**
     * Used only when rows are bound, so rows already on screen keep their old colors until
     * rebound; lines with their own textColor ignore these.
     */
    public void setColors(int titleColor2, int valueColor2) {
        this.titleColor = titleColor2;
        this.valueColor = valueColor2;
    }

    public void setHighlightColor(int color) {
        highlightColor = color;
    }

    /**
     * Each call also makes the title view visible.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    /**
     * Passes a size taken from the screen's smaller side to BaseDialog.show: 90% of it in
     * landscape and 120% in portrait, so a 1080x1920 portrait screen gives 1296.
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
            screenWidth = (int) (Math.min(p.y, p.x) * 1.2);
        }
        super.show(screenWidth);
    }

    /**
     * One row of a page; the constructor leaves it with no icon and no color of its own.
     */
    public static class StatisticsLine {
        /**
         * -1 hides the icon view in the row.
         */
        int iconRes = -1;
        // -2 uses the dialog's title and value colors
        int textColor = -2;
        String title;
        String value;

        public StatisticsLine(String title, String value) {
            this.title = title;
            this.value = value;
        }
    }

    /**
     * One tab and its page; backgroundRes is drawn behind the tab only while its page is selected.
     */
    public static class StatisticsGroup {
        public String title;
        public int backgroundRes;
        public List<StatisticsLine> lines;
    }
}

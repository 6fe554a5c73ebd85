/*
 * Shows a paged guide of three pages, each with an animated image and a description, plus a row of
 * indicator dots under the pager. The page list is filled and one dot is created per page before
 * the ViewPager gets its listener and adapter, because both read the dots and the list. A
 * page-change listener recolours the old and new dots using currentPage as the memory of the
 * previous selection. The adapter inflates each page from the same list, so the dot count and page
 * count always match.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import app.resources.ColorIds;
import app.res.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.theme.ThemeManager;
import app.theme.TintingInflater;
import app.util.DimenUtil;
import pl.droidsonroids.gif.GifImageView;

public class GuideDialog extends BaseDialog {
    private List<GuidePage> guidePages = new ArrayList<>();
    private ViewPager viewPager;
    private int currentPage = 0;
    /**
     * Theme-resolved dot drawable and tint colours. They must be set before addHintDots runs,
     * since that method reads hintDotRes and normalDotColor.
     */
    private int hintDotRes, selectedDotColor, normalDotColor;

    public GuideDialog(Context context) {
        super(context);
        setContentView(TintingInflater.from(getContext()).inflate(LayoutIds.number_dialog_guide, null));
        boolean dark = ThemeManager.getInstance().isDark();
        findViewById(ViewIds.tv_title).setAlpha(dark ? 0.5f : 1);
        hintDotRes = ThemeManager.getInstance().resolveDrawableId(DrawableIds.number_pager_hint);
        selectedDotColor = ThemeManager.getInstance().getColor(ColorIds.number_pager_hint_select);
        normalDotColor = ThemeManager.getInstance().getColor(ColorIds.number_pager_hint);
        // Must run before onPageSelected(0) below. It creates the dotView of each page, and a
        // missing dot would fall into the catch block and leave no dot highlighted.
        addHintDots();
        viewPager = findViewById(ViewIds.viewpager);
        // A limit of five pages on each side of the current page covers all three guide pages, so
        // every page stays instantiated once laid out.
        viewPager.setOffscreenPageLimit(5);
        ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Highlights the dot of the selected page
            @Override
            public void onPageSelected(int position) {
                // On the first call, currentPage and position are both 0. Dot 0 is therefore
                // tinted normal and then selected in turn, so the first call simply highlights it.
                try {
                    guidePages.get(currentPage).dotView.setColorFilter(normalDotColor);
                    guidePages.get(position).dotView.setColorFilter(selectedDotColor);
                    currentPage = position;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Called by hand because the pager does not report the initial page 0; without this call
        // no dot would be highlighted until the first swipe.
        onPageChangeListener.onPageSelected(0);
        viewPager.addOnPageChangeListener(onPageChangeListener);
        viewPager.setAdapter(new PagerAdapter() {

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is inflated fresh and added to the container, and the view itself is
                // returned as the key object. isViewFromObject relies on this by comparing the two
                // by identity.
                View view = TintingInflater.from(getContext()).inflate(LayoutIds.number_guide_page, null);
                GifImageView image = view.findViewById(ViewIds.iv_guide);
                GuidePage page = guidePages.get(position);
                image.setImageResource(page.imageRes);

                TextView tv = view.findViewById(ViewIds.tv_desc);
                tv.setText(page.textRes);

                container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                return view;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return guidePages.size();
            }
        });
    }

    /**
     * Builds the page list and, for each page, a 6dp-square dot with 2dp side margins, centred in
     * the hint layout. Each dot starts with the normal tint and is stored on its page so the page
     * listener can recolour it.
     */
    private void addHintDots() {
        guidePages.add(new GuidePage(DrawableIds.number_guide_01, StringIds.number_guild_1));
        guidePages.add(new GuidePage(DrawableIds.number_guide_02, StringIds.number_guild_2));
        guidePages.add(new GuidePage(DrawableIds.number_guide_03, StringIds.number_guild_3));


        LinearLayout pagerGuideLayout = findViewById(ViewIds.hint_layout);
        for (GuidePage page : guidePages) {
            ImageView img = new ImageView(getContext());
            img.setImageResource(hintDotRes);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DimenUtil.dpToPx(6), DimenUtil.dpToPx(6));
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.leftMargin = DimenUtil.dpToPx(2);
            layoutParams.rightMargin = DimenUtil.dpToPx(2);
            img.setLayoutParams(layoutParams);
            pagerGuideLayout.addView(img, layoutParams);
            page.dotView = img;
            img.setColorFilter(normalDotColor);
        }
    }

    private static class GuidePage {
        public int imageRes;
        public int textRes;
        public ImageView dotView;

        public GuidePage(int imageRes, int textRes) {
            // The image id is resolved through the theme at construction time, so the adapter only
            // passes the already-resolved id to the image view.
            this.imageRes = ThemeManager.getInstance().resolveDrawableId(imageRes);
            this.textRes = textRes;
        }
    }
}

/*
 * Shows a four-page swipeable tutorial with a row of dot indicators beneath it. onCreate fills
 * layouts first, then builds the dots for page 0 and attaches SlidePagerAdapter, which inflates
 * each page from layouts on demand. addDots rebuilds the whole indicator row for a given page
 * index and is called again by the generated binding whenever the page changes, so layouts must be
 * set before any call. The back key is ignored, so back does not close this screen.
 */
package ralvora.gob.pe.presentation.ui.activities.SlideTutorialActivity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import ralvora.gob.pe.R;
import ralvora.gob.pe.presentation.ui.activities.base.BaseActivity;

public class SlideTutorialActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    public ViewPager m_ViewPager;
    @BindView(R.id.layoutDots)
    public LinearLayout m_lyDotsLayout;
    @BindView(R.id.btnEntendido)
    public Button m_btnEntendido;

    /**
     * One indicator per entry in layouts, rebuilt on every addDots call.
     */
    public TextView[] dots;
    /**
     * Layout resource ids of the slides in page order; its length drives both the page count and
     * the dot count.
     */
    public int[] layouts;
    public SlidePagerAdapter pagerAdapter;

    public final void addDots(int currentPage) {
        // Recreated on each call rather than updated in place, matching the removeAllViews below
        // that throws away the previous row.
        dots = new TextView[layouts.length];

        // Both colour arrays are indexed by currentPage, so each needs at least as many entries as
        // layouts (four here), or the lookups below throw ArrayIndexOutOfBoundsException.
        int[] colorsActive = getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);

        m_lyDotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("\u2022"));
            dots[i].setTextSize(45);
            // Every dot starts in the inactive colour for the current page; on page 2, for
            // example, all dots get colorsInactive[2] and dot 2 is then overwritten with
            // colorsActive[2].
            dots[i].setTextColor(colorsInactive[currentPage]);
            m_lyDotsLayout.addView(dots[i]);
        }

        // Guards an empty layouts array, where there is no dot to highlight.
        if (dots.length > 0)
            dots[currentPage].setTextColor(colorsActive[currentPage]);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_slide_tutorial);

        setUpAnalytics();

        layouts = new int[]{
                R.layout.welcome_slide1,
                R.layout.welcome_slide2,
                R.layout.welcome_slide3,
                R.layout.welcome_slide4
        };

        // Must come after the layouts assignment, since addDots reads layouts.length.
        addDots(0);

        // Making notification bar transparent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        pagerAdapter = new SlidePagerAdapter();
        m_ViewPager.setAdapter(pagerAdapter);

        logScreenView("SLIDE_TUTORIAL_ACTIVITY");
    }

    /**
     * The empty override swallows the back key, so the tutorial cannot be dismissed with it.
     */
    @Override
    public void onBackPressed() {

    }

    public class SlidePagerAdapter extends PagerAdapter {

        public LayoutInflater inflater;

        @Override
        public int getCount() {
            return layouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        /**
         * The key object handed back to ViewPager is the inflated view itself, which is why
         * isViewFromObject compares by identity and destroyItem casts the key back to View.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = LayoutInflater.from(SlideTutorialActivity.this);
            // attachToRoot is false, so the view takes container's layout params without being
            // attached; it is added explicitly on the next line.
            View view = inflater.inflate(layouts[position], container, false);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

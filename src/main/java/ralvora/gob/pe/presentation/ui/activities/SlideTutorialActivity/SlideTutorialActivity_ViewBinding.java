/*
 * Wires SlideTutorialActivity's views by id and attaches their behaviour. A page-change listener
 * redraws the dot row and shows the confirm button only on the last slide. A click handler on that
 * button moves on to NewAccountActivity. All the work happens in the constructor, and unbind does
 * nothing, so the listeners stay attached.
 */
package ralvora.gob.pe.presentation.ui.activities.SlideTutorialActivity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ralvora.gob.pe.R;
import ralvora.gob.pe.presentation.ui.activities.NewAccountActivity.NewAccountActivity;

public class SlideTutorialActivity_ViewBinding implements Unbinder {

    @Override
    @CallSuper
    public void unbind() {

    }
    /**
     * Each required lookup throws with the quoted field description when the id is absent from the
     * inflated layout.
     */
    public SlideTutorialActivity_ViewBinding(final SlideTutorialActivity target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.view_pager, "field 'm_ViewPager' and method 'onClickViewPager'");
        target.m_ViewPager = Utils.castView(view, R.id.view_pager, "field 'm_ViewPager'", ViewPager.class);

        onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Rebuilds all dots with the new page highlighted; target.layouts must already be
                // set by the time a page is selected.
                target.addDots(position);

                // With four slides the last index is 3, so the button is visible only at position
                // 3 and is GONE, taking no space, on positions 0 to 2.
                if (position == target.layouts.length - 1) {
                    target.m_btnEntendido.setVisibility(View.VISIBLE);
                } else {
                    target.m_btnEntendido.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        };
        ((ViewPager) view).addOnPageChangeListener(onPageChangeListener);

        target.m_lyDotsLayout = Utils.findRequiredViewAsType(source, R.id.layoutDots, "field 'm_lyDotsLayout'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.btnEntendido, "field 'm_btnEntendido' and method 'onClickButtonEntendido'");
        target.m_btnEntendido = Utils.castView(view, R.id.btnEntendido, "field 'm_btnEntendido'", Button.class);
        // The debouncing listener ignores taps that arrive before the previous click has been
        // handled, so a quick double tap does not start two activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.startActivity(new Intent(target, NewAccountActivity.class));
                target.overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
                // Finishing takes the tutorial off the back stack once account creation is
                // started.
                target.finish();
            }
        });
    }

    public ViewPager.OnPageChangeListener onPageChangeListener;
}

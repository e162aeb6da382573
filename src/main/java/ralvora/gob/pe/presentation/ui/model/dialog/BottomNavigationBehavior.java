/*
 * Makes a BottomNavigationView in a CoordinatorLayout hide and reappear as content scrolls
 * vertically. onStartNestedScroll accepts only vertical scrolls, so onNestedPreScroll runs only
 * for those. It moves the bar by translation, which leaves the bar's layout position unchanged.
 */
package ralvora.gob.pe.presentation.ui.model.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationBehavior extends CoordinatorLayout.Behavior {
    public BottomNavigationBehavior() {
        super();
    }

    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Shows the bar when scrolling up and slides it out when scrolling down.
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        // The cast throws unless the behavior is attached to a BottomNavigationView. Nothing is
        // written to consumed, so the scrolling view still gets the full dy, and a dy of 0 leaves
        // the bar where it is.
        BottomNavigationView childo = (BottomNavigationView) child;
        if (dy < 0) {
            childo.animate().translationY(0);
        } else if (dy > 0) {
            // Translating by the bar's own height puts it just below its laid-out position; a bar
            // 56 px tall moves down 56 px.
            childo.animate().translationY(childo.getHeight());
        }
    }

    // True for FrameLayout siblings only.
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        BottomNavigationView childo = (BottomNavigationView) child;
        return dependency instanceof FrameLayout;
    }

    // True only for vertical nested scrolling.
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes) {
        BottomNavigationView childo = (BottomNavigationView) child;
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

}

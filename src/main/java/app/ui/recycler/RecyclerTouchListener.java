/*
 * Turns touches on a RecyclerView into item taps and long presses for an ItemClickListener.
 * Intercepted events go to a GestureDetector, and only for a child under the finger; a completed
 * single tap fires onItemClick. Touches are never consumed.
 */
package app.ui.recycler;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    public GestureDetector gestureDetector;
    public ItemClickListener listener;

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView,
                                 final ItemClickListener listener){

        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector report the tap, which is the signal
                // onInterceptTouchEvent waits for.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(),e.getY());
                // This reads the constructor's listener argument rather than the field, so
                // replacing the field later changes only tap handling.
                if( child != null && listener != null){
                    listener.onItemLongClick(child,recyclerView.getChildPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(),e.getY());
        if( child != null && listener != null
                && gestureDetector.onTouchEvent(e)){
            listener.onItemClick(child,rv.getChildPosition(child));
        }
        // Returning false leaves every gesture with the RecyclerView and its children.
        return false;

    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

}

/*
 * View that stands in for several list rows. It keeps a list of views that are not attached to it,
 * and dispatchDraw draws each one and then moves down by its measured height, with an optional
 * divider after each. The adapter fills it with measured rows and then animates its own height.
 */
package nl.lanvivan.passcoderapp.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class ChildViewContainer extends View {

    private List childViews = new ArrayList<>();
    private Drawable divider;
    private int dividerHeight;
    private int dividerWidth;

    public ChildViewContainer(final Context context) {
        super(context);
    }

    public void clearChildViews() {
        childViews.clear();
    }

    public void setDivider(final Drawable divider, final int dividerWidth, final int dividerHeight) {
        // A null divider is ignored, leaving any earlier divider and its size in place.
        if (divider == null) {
            return;
        }
        this.divider = divider;
        this.dividerWidth = dividerWidth;
        this.dividerHeight = dividerHeight;
        this.divider.setBounds(0, 0, dividerWidth, dividerHeight);
    }

    public void addChildView(final View v) {
        // The view is laid out at the container's current size, and onLayout lays each stored view
        // out again on every layout pass.
        v.layout(0, 0, getWidth(), getHeight());
        childViews.add(v);
    }

    @Override
    public void dispatchDraw(final Canvas canvas) {
        // save and restore undo the translations below, so canvas state after this method is as
        // before.
        canvas.save();

        if (divider != null) {
            divider.setBounds(0, 0, dividerWidth, dividerHeight);
        }

        final int size = childViews.size();
        for (int i = 0; i < size; i++) {
            final View v = (View) childViews.get(i);
            v.draw(canvas);
            // Steps down by the measured height, which the adapter set by measuring each child
            // before adding it.
            canvas.translate(0, v.getMeasuredHeight());

            if (divider != null) {
                divider.draw(canvas);
                canvas.translate(0, dividerHeight);
            }
        }

        canvas.restore();
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        final int size = childViews.size();
        for (int i = 0; i < size; i++) {
            final View v = (View) childViews.get(i);
            v.layout(left, top, right, bottom);
        }
    }
}

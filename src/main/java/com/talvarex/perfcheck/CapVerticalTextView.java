/*
 * TextView drawn a quarter turn round, so its text reads from bottom to top. onMeasure and
 * setFrame swap width and height, and draw turns the canvas to fit the text into the swapped box.
 */
package com.talvarex.perfcheck;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

//This is the class for vertical rotated Text View
public class CapVerticalTextView extends TextView {
    final boolean topDown;

    public CapVerticalTextView(Context context, AttributeSet attrs) {

        super(context, attrs);
        // Bottom vertical gravity is changed to top and recorded as topDown false; any other
        // gravity leaves topDown true.
        final int gravity = getGravity();
        if (Gravity.isVertical(gravity)
                && (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK)
                    | Gravity.TOP);
            topDown = false;
        } else
            topDown = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // Keeps the left/top corner and swaps the extents: l=10, t=20, r=50, b=220 gives a frame
        // ending at right 210, bottom 60.
        return super.setFrame(l, t, l + (b - t), t + (r - l));
    }

    @Override
    public void draw(Canvas canvas) {
        // Moves the origin down by getWidth and turns the canvas 90 degrees counter-clockwise, so
        // text drawn left to right runs upward; the clip below is given in these turned
        // coordinates.
        canvas.translate(0, getWidth());
        canvas.rotate(-90);

        canvas.clipRect(0, 0, getWidth(), getHeight());

        super.draw(canvas);
    }

}

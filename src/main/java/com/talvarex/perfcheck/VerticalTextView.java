/*
 * Draws a TextView's content turned 90 degrees, reading top to bottom by default, or bottom to top
 * when its gravity is bottom. Measuring and framing swap width and height, so the view takes up
 * the rotated footprint, and draw rotates the canvas to match.
 */
package com.talvarex.perfcheck;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class VerticalTextView extends TextView {

    final boolean topDown;

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final int gravity = getGravity();
        if ( Gravity.isVertical(gravity)
                && (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            // Bottom gravity only selects bottom-to-top reading; it is replaced by top while the
            // horizontal part is kept.
            setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK ) | Gravity.TOP);
            topDown = false;
        } else
            topDown = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures as if the view were unrotated by swapping the specs, then swaps the result
        // back.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        return super.setFrame(l, t, l + (b - t), t + (r - l));
    }
    
    @Override
    public void draw(Canvas canvas) {
        if (topDown) {
            canvas.translate(getHeight(), 0);
            canvas.rotate(90);
        } else {
            canvas.translate(0, getWidth());
            canvas.rotate(-90);
        }
        
        // Clips to the rotated bounds; the parent layout leaves the unrotated frame unclipped.
        canvas.clipRect(0,0, getWidth(), getHeight());
        
        super.draw(canvas);
    }
   
}

package com.talvarex.perfcheck;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of each checklist page (layout mf); the pager scales it while swiping.
 */
public class MyLinearLayout extends LinearLayout {

	/**
	 * Inflation from XML calls this two-argument constructor, so it has to keep this signature.
	 */
	public MyLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Scales the page by the same factor in both directions, around its centre.
	 */
	public void setScaleBoth(float scale) {
		setScaleX(scale);
		setScaleY(scale);
	}
}

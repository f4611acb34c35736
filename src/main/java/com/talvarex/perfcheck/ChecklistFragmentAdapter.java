/*
 * Supplies the checklist ViewPager with one MyFragment per page and passes each page its index and
 * a display scale chosen in getItem. The static degree and alpha limits are exposed to other
 * classes through the getters.
 */
package com.talvarex.perfcheck;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pager adapter that builds MyFragment pages; mCount is PAGES and positions wrap modulo PAGES.
 */
public class ChecklistFragmentAdapter extends FragmentPagerAdapter {

	private float scale;
	private MyLinearLayout cur = null;
	private MyLinearLayout next = null;
	private PerformanceChecklist context;
	private FragmentManager fm;
	private static float minDegree = 60.0f;
	private static float minAlpha = 0.6f;
	private static float maxAlpha = 1.0f;
	private int mCount = PerformanceChecklist.PAGES;
	public ChecklistFragmentAdapter(PerformanceChecklist context, FragmentManager fm) {
		super(fm);
		this.fm = fm;
		this.context = context;
	}
	public static float getMinDegree()
	{
		return minDegree;
	}
	public static float getMinAlpha()
	{
		return minAlpha;
	}
	public static float getMaxAlpha()
	{
		return maxAlpha;
	}
	@Override
	public Fragment getItem(int position) {
		System.out.println("Position Is "+position);
		// The scale is picked from the raw position before the wrap, so only position 0 gets
		// BIG_SCALE. It is kept in the scale field, which each call overwrites.
		scale = position == 0 ? PerformanceChecklist.BIG_SCALE : PerformanceChecklist.SMALL_SCALE;
		position = position % PerformanceChecklist.PAGES;
		return MyFragment.newInstance(context, position, scale);
	}

	/**
	 * The default reports POSITION_UNCHANGED, so notifyDataSetChanged keeps the existing pages.
	 */
	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	/**
	 * Finds a page's root layout by the tag built below. The fragment for that position must
	 * already be added and have its view created.
	 */
	private MyLinearLayout getRootView(int position) {
		return (MyLinearLayout) fm
				.findFragmentByTag(getFragmentTag(position)).getView()
				.findViewById(R.id.root);
	}

	private String getFragmentTag(int position) {
		// Matches the tag format FragmentPagerAdapter gives the fragments it adds, made from the
		// pager's view id and the item id.
		return "android:switcher:" + context.mPager.getId() + ":" + position;
	}

	@Override
	public int getCount() {
		return mCount;
	}

}

/*
 * One page of the checklist pager. newInstance stores the page index and scale in the fragment
 * arguments, and onCreateView reads them back to label and colour the page's button and to scale
 * its root layout. Indices 0 and 1 get the red box, 2 to 4 the green box and 5 to 7 the blue box,
 * each with a white label.
 */
package com.talvarex.perfcheck;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

public class MyFragment extends Fragment {
//Creates the page fragment for the given ViewPager position and scale
	public static Fragment newInstance(PerformanceChecklist context, int pos,
			float scale) {
		// Fragment.instantiate attaches the arguments, so they are kept when the system recreates
		// the fragment. onCreateView needs them, and getArguments is null for a fragment created
		// without arguments.
		Bundle b = new Bundle();
		b.putInt("pos", pos);
		b.putFloat("scale", scale);
		return Fragment.instantiate(context, MyFragment.class.getName(), b);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// With no container there is nowhere to attach the page, so no view is created.
		if (container == null) {
			return null;
		}

		// Inflated without attaching; the fragment manager adds the returned view to the
		// container.
		LinearLayout l = (LinearLayout) inflater.inflate(R.layout.mf,
				container, false);

		int pos = this.getArguments().getInt("pos");

		Button content = (Button) l.findViewById(R.id.content);

		// An index outside 0 to 7 matches no case and leaves the button's layout text and
		// background.
		switch (pos) {
		case 0:

			System.out.println("Position is in Myfragment" + pos);
			content.setTextColor(Color.WHITE);
			
			float x = getResources().getDisplayMetrics().density;
			if(x == 2.0f)
			{
				content.setText("Required\nPerformance and\nBehavior");
				content.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.red_box_gradient));
			}
			else{
				content.setText("Required\nPerformance and\nBehavior");
				content.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.red_box_gradient));
			}
			break;
		case 1:
			content.setTextColor(Color.WHITE);
			 x = getResources().getDisplayMetrics().density;
			if(x == 2.0f)
			{
				content.setText("Current\nPerformance and\nBehavior");
				content.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.red_box_gradient));
			}
			else{
				content.setText("Current\nPerformance and\nBehavior");
				content.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.red_box_gradient));
			}
			break;
		case 2:
			content.setText("Clear\nExpectations,\nFeedback");
			content.setTextColor(Color.WHITE);
			 x = getResources().getDisplayMetrics().density;
			if(x == 2.0f)
			{
				content.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.checklist_screen_green_box));
			}
			else{
				content.setText("Clear\nExpectations,\nFeedback");
	
			}
			// Set after the density check, so the green box applies at every density.
			content.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.checklist_screen_green_box));
			break;
		case 3:
			content.setText("Tools,\nResources,\nInformation");
			content.setTextColor(Color.WHITE);
			 x = getResources().getDisplayMetrics().density;
			if(x == 2.0f)
			{
				content.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.checklist_screen_green_box));
			}
			else{
				content.setText("Tools,\nResources,\nInformation");
	
			}
			content.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.checklist_screen_green_box));
			break;
		case 4:
			content.setText("Skills and\nKnowledge");
			content.setTextColor(Color.WHITE);
			 x = getResources().getDisplayMetrics().density;
			if(x == 2.0f)
			{
				content.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.checklist_screen_green_box));
			}
			else{
				content.setText("Skills and\nKnowledge");
	
			}
			content.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.checklist_screen_green_box));
			break;
		case 5:
			content.setText("Consequences\nand\nMotivation");
			content.setTextColor(Color.WHITE);
			 x = getResources().getDisplayMetrics().density;
			if(x == 2.0f)
			{
				content.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.checklist_screen_blue_box));
			}
			else{
				content.setText("Consequences\nand\nMotivation");
	
			}
			content.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.checklist_screen_blue_box));
			break;
		case 6:
			// On density 2.0 this label stays; on any other density the else branch replaces it
			// with the capital-I variant.
			content.setText("Do it My \nWay");
			content.setTextColor(Color.WHITE);
			 x = getResources().getDisplayMetrics().density;
			if(x == 2.0f)
			{
				content.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.checklist_screen_blue_box));
			}
			else{
				content.setText("Do It My \nWay");
	
			}
			content.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.checklist_screen_blue_box));
			break;
		case 7:
			content.setText("Priorities");
			content.setTextColor(Color.WHITE);
			 x = getResources().getDisplayMetrics().density;
			if(x == 2.0f)
			{
				content.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.checklist_screen_blue_box));
			}
			content.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.checklist_screen_blue_box));
			break;
		}

		MyLinearLayout root = (MyLinearLayout) l.findViewById(R.id.root);
		// The adapter gives BIG_SCALE only to position 0; setScaleBoth receives it unchanged.
		float scale = this.getArguments().getFloat("scale");
		root.setScaleBoth(scale);

		return l;
	}

}

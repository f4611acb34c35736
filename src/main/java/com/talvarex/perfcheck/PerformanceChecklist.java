/*
 * Runs an eight-question performance checklist. A ViewPager of page fragments, linked to a
 * CirclePageIndicator, sets the question number, question text and description shown above two
 * checkboxes, Yes and No/Not Sure. Each answer is saved in the private "myPrefs" SharedPreferences
 * under "1"+index or "2"+index. The field ps, set in onPageSelected, tells onCheckboxClicked, the
 * dialogs and the Next/Previous buttons which question is current. Choosing No/Not Sure opens a
 * suggestion dialog filled from string-array resources, and the Takeaways and last-page Next
 * buttons read all eight answers back before opening Takeaways.
 */
package com.talvarex.perfcheck;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import java.util.HashMap;

/**
 * While swiping, the scroll listener resizes the outgoing and incoming page roots between two
 * scales that depend on screen density.
 */
public class PerformanceChecklist extends FragmentActivity {
	ViewPager mPager;
    PageIndicator mIndicator;
	/**
	 * Kept so the anonymous listeners below can pass the activity to AlertDialog.Builder and
	 * isTablet, where a bare this would name the listener instead.
	 */
	final Context context = this;
	public  static final int LOOPS = 1;
	/**
	 * Number of checklist questions; the answer loops, the "of N" counter and the last-page checks
	 * all use it, so it has to match the question cases 0 to 7 in onPageSelected.
	 */
	public static final int PAGES = 8;
	/**
	 * With LOOPS 1 and PAGES 8 this evaluates to 8 * 1 / 2 = 4.
	 */
	public  static final int FIRST_PAGE = PAGES * LOOPS/2;
	Button home;
	private Button footerbutton;
	private Button headerbutton;
	private Button closebutton;
	private Button addTakeaways;
	TextView centerReading;
	CheckBox yes;
	CheckBox noNotSure;
	TextView question;
	private TextView bodytext,bodytext2,bodytextTwo,bodytextThree,bodytextOne,nextText;
	TextView description;Button takeaways;Button nextButton;Button previousButton;TextView prev;
	protected FragmentManager fm;
	private ChecklistFragmentAdapter mAdapter;
	private Dialog dialog;
	private AlphaAnimation fadeIn, fadeOut;
	/**
	 * Suggestion lines for the No/Not Sure dialogs, one array per question; onCheckboxClicked
	 * reads two, three or four entries from each, so each resource must hold at least that many.
	 */
	private String[] rpb,cpb,cef,tri,sak,dimw,pri,cam;
	HashMap<Integer, Boolean> map;
	/**
	 * Scales shared with the scroll listener: the centred page is drawn at BIG_SCALE, a neighbour
	 * at SMALL_SCALE, and DIFF_SCALE is the span between them. They are static, so they hold
	 * whatever the most recent onCreate set.
	 */
	public static float BIG_SCALE;
	public static float SMALL_SCALE;
	public static float DIFF_SCALE;
	/**
	 * Index of the current question, 0 to 7, written in onPageSelected; it starts at 0 and picks
	 * the preference keys in onCheckboxClicked and the takeaway dialogs.
	 */
	int ps;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_performance_checklist);
		
		// Density is compared exactly, so only 1.0 and 2.0 get the larger scales; values such as
		// 1.5 or 3.0 fall through to 1.0 and 0.9. In every branch the spread is 0.1, for example
		// 1.4 - 1.3 at density 2.
		if (getResources().getDisplayMetrics().density == 1.0)
		{
			BIG_SCALE=1.3f;
			SMALL_SCALE=1.2f;
		} 
		else if (getResources().getDisplayMetrics().density == 2.0)
		{
			BIG_SCALE=1.4f;
			SMALL_SCALE=1.3f;
		} 
		else
		{
			BIG_SCALE=1.0f;
			SMALL_SCALE=0.9f;
		}
		DIFF_SCALE = BIG_SCALE - SMALL_SCALE;
		
		Resources res = getResources();
		// The arrays are loaded once here, and the checkbox handler indexes them by question.
		rpb=res.getStringArray(R.array.rpb); 
		cpb=res.getStringArray(R.array.cpb);
		cef=res.getStringArray(R.array.clear_exception_feedback);
		tri=res.getStringArray(R.array.tri);
		sak=res.getStringArray(R.array.sak);
		dimw=res.getStringArray(R.array.dimw);
		pri=res.getStringArray(R.array.priorities);
		cam=res.getStringArray(R.array.cam);
		map=new HashMap<Integer, Boolean>();
		
		// Answers are stored per question: "1"+index for Yes, "2"+index for No/Not Sure
		SharedPreferences myPrefs = this.getSharedPreferences("myPrefs", MODE_PRIVATE);
		
		yes=(CheckBox) findViewById(R.id.checkBox1);
		noNotSure=(CheckBox) findViewById(R.id.checkBox2);
		home=(Button)findViewById(R.id.home);
		takeaways=(Button) findViewById(R.id.take);
		previousButton=(Button)findViewById(R.id.button1);
		nextButton=(Button)findViewById(R.id.button2);
		question=(TextView)findViewById(R.id.textView1);nextText=(TextView)findViewById(R.id.textView5);
		description=(TextView)findViewById(R.id.textView2);
		// Page 0's text is set here as well as in case 0 of onPageSelected, so the first question
		// is shown before any page change.
		question.setText("Have you clearly defined the required\n\t\t\t\t\t\t\tbehavior?");
		description.setText("Do you know what you expect from a person - any person - doing this job/task?  You must be able to specify WHAT the employee is supposed to do, HOW the task is to be done (if appropriate), and WHEN the task - and each milestone - is to be completed.");
		centerReading=(TextView)findViewById(R.id.textView4);
		// Reads "Question 1 of 8" with the number bold and white; onPageSelected later rewrites it
		// without the bold tag.
		centerReading.setText(Html.fromHtml("Question <b><font color='#FFFFFF'>1</font></b> of "+PAGES));
		prev=(TextView)findViewById(R.id.textView3);
		// fadeIn runs alpha from 0 to 1 over 1200 ms and, with fillAfter, keeps the final alpha;
		// fadeOut's start offset works out to 0 + 2800 + 1400 = 4200 ms.
		fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeOut = new AlphaAnimation(1.0f, 0.0f);

        fadeIn.setDuration(1200);
        fadeIn.setFillAfter(true);

        fadeOut.setDuration(1200);
        fadeOut.setFillAfter(true);
        fadeOut.setStartOffset(fadeIn.getStartOffset() + 2800 + 1400);
        
		// Pages come from ChecklistFragmentAdapter, and the indicator set up below drives this
		// same pager.
		mAdapter=new ChecklistFragmentAdapter(this,getSupportFragmentManager());
		mPager = (ViewPager)findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);
		mPager.setPadding(0, 0, 0, 0);
        mPager.setCurrentItem(0);
        // ViewPager keeps up to three pages on each side of the current one, so the neighbouring
        // fragments that getRootView looks up during a swipe stay created.
        mPager.setOffscreenPageLimit(3);
        
		 DisplayMetrics metrics = new DisplayMetrics();
         getWindowManager().getDefaultDisplay().getMetrics(metrics);

         int height = metrics.heightPixels;
         int width = metrics.widthPixels;
        // Negative page margins make neighbouring pages overlap the current one, and wider screens
        // get more overlap. Example: a phone 720 px wide is not over 730 but is over 600, so it
        // gets -300; a tablet 1280 px wide gets -330.
        if(isTablet(this)){
        	if(width>1100){
        	mPager.setPageMargin(-330);
        	}
        	else{
        	mPager.setPageMargin(-260);
        	}
        }else{
        	if(width>730){
            	mPager.setPageMargin(-430);
            }
        	else {
        		if(width>600){
                	mPager.setPageMargin(-300);
        		}
        		else{
        			mPager.setPageMargin(-230);
        		}
        	}
        }
        
        mIndicator = (CirclePageIndicator)findViewById(R.id.indicator);
        mIndicator.setViewPager(mPager);
        // Registered on the indicator rather than on the pager; after setViewPager the indicator
        // passes on the page events it receives from the pager.
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			// Reused holders for the two page roots being scaled.
			MyLinearLayout cur;MyLinearLayout next;
			@Override
			public void onPageSelected(int position) {
				// Reset on every selection, so leaving the last page turns the label back from
				// Takeaways to Next.
				nextText.setText("Next ");
				// ps is updated before the checkboxes are reloaded, so later checkbox taps write
				// the keys of the page now shown.
				ps=position;
				String s="Question <font color='#FFFFFF'>"+(position+1)+"</font> of "+PAGES;
				centerReading.setText(Html.fromHtml(s));
				// The Previous button and its label are hidden on the first page, so stepping back
				// is only offered from page 1 on.
				if(position>0){
					previousButton.setVisibility(View.VISIBLE);
					prev.setVisibility(View.VISIBLE);
				}
				else{
					previousButton.setVisibility(View.INVISIBLE);
					prev.setVisibility(View.INVISIBLE);
				}
				// Each case reloads both checkboxes from the stored keys for this index (question
				// 3, index 2, uses "12" and "22") and swaps in that question's text and
				// description, animating both views.
				switch (position) {
	            
				case 0:
					yes.setChecked(myPrefs.getBoolean("1"+String.valueOf(position),false));
					noNotSure.setChecked(myPrefs.getBoolean("2"+String.valueOf(position),false));
					question.setText("Have you clearly defined the required behavior?");
					question.startAnimation(fadeOut);
					question.startAnimation(fadeIn);
					description.setText("Do you know what you expect from a person - any person - doing this job/task?  You must be able to specify WHAT the employee is supposed to do, HOW the task is to be done (if appropriate), and WHEN the task - and each milestone-is to be completed.");
					description.startAnimation(fadeOut);
					description.startAnimation(fadeIn);
					break;
					
				case 1:
					yes.setChecked(myPrefs.getBoolean("1"+String.valueOf(position),false));
					noNotSure.setChecked(myPrefs.getBoolean("2"+String.valueOf(position),false));
					question.setText("Is the difference between the CURRENT performance level or behavior and the REQUIRED performance level or behavior significant?");
					question.startAnimation(fadeOut);
					question.startAnimation(fadeIn);
					description.setText("This question helps identify the performance gap.  It also helps you determine if this is a \"big deal\" or not.");
					description.startAnimation(fadeOut);
					description.startAnimation(fadeIn);
					break;
				case 2:
				    yes.setChecked(myPrefs.getBoolean("1"+String.valueOf(position),false));
					noNotSure.setChecked(myPrefs.getBoolean("2"+String.valueOf(position),false));
					question.setText("Does the employee know WHAT is supposed to be done, HOW it's supposed to be done (if appropriate), and by WHEN?");
					question.startAnimation(fadeOut);
					question.startAnimation(fadeIn);
					description.setText("Are you sure the employee is clear?  Have you been providing feedback so the employee remains clear on your expectations?");
					description.startAnimation(fadeOut);
					description.startAnimation(fadeIn);
					break;
					
				case 3:
					yes.setChecked(myPrefs.getBoolean("1"+String.valueOf(position),false));
					noNotSure.setChecked(myPrefs.getBoolean("2"+String.valueOf(position),false));
					question.setText("Does the employee have the necessary tools, resources (including time), and information?");
					question.startAnimation(fadeOut);
					question.startAnimation(fadeIn);
					description.setText("Have you provided the support that a typical employee would need?  Can you specify what you've provided and when?");
					description.startAnimation(fadeOut);
					description.startAnimation(fadeIn);
					break;
				case 4:
					yes.setChecked(myPrefs.getBoolean("1"+String.valueOf(position),false));
					noNotSure.setChecked(myPrefs.getBoolean("2"+String.valueOf(position),false));
					question.setText("Does the employee have the skills and knowledge to do the job?");
					question.startAnimation(fadeOut);
					question.startAnimation(fadeIn);
					description.setText("Employees are not able to perform if they don't have the required skills and knowledge.  Have you provided a reasonable level of training support or access?");
					description.startAnimation(fadeOut);
					description.startAnimation(fadeIn);
					break;
				case 5:
					yes.setChecked(myPrefs.getBoolean("1"+String.valueOf(position),false));
					noNotSure.setChecked(myPrefs.getBoolean("2"+String.valueOf(position),false));
					question.setText("Are there positive consequences for positive performance and is there accountability for poor performance?");
					question.startAnimation(fadeOut);
					question.startAnimation(fadeIn);
					description.setText("Can you describe specific positive consequences and/or specific negative consequences?  Have you enforced any negative consequences?");
					description.startAnimation(fadeOut);
					description.startAnimation(fadeIn);
					break;
				case 6:
					yes.setChecked(myPrefs.getBoolean("1"+String.valueOf(position),false));
					noNotSure.setChecked(myPrefs.getBoolean("2"+String.valueOf(position),false));
					question.setText("Is there a compelling reason to do the task a certain way?");
					question.startAnimation(fadeOut);
					question.startAnimation(fadeIn);
					description.setText("Employees may get the job done or meet the required metrics, but HOW they do it is unacceptable.  For these situations, have you clarified HOW you want the task done and WHY?");
					description.startAnimation(fadeOut);
					description.startAnimation(fadeIn);
					break;
				case 7:
					yes.setChecked(myPrefs.getBoolean("1"+String.valueOf(position),false));
					noNotSure.setChecked(myPrefs.getBoolean("2"+String.valueOf(position),false));
					question.setText("Is the task prioritized so attention is properly paid to the task at hand?");
					question.startAnimation(fadeOut);
					question.startAnimation(fadeIn);
					description.setText("Sometimes an employee assigns a task a lower priority than appropriate.  Is the employee clear where this task falls in relation to his or her other tasks?");
					description.startAnimation(fadeOut);
					description.startAnimation(fadeIn);
					// The trailing space is trimmed by the Next handler, whose comparison with
					// "Takeaways" switches that button to the takeaways check on the last page.
					nextText.setText("Takeaways ");
					break;
	            default:
	                break;
	            }
				
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				System.out.println("On Page scrolleddddddddddddddddddddd"+position);
				// Scale the current page down and the following page up while swiping
				if (positionOffset >= 0f && positionOffset <= 1f) {
                    // Example at density 2 halfway through a swipe (offset 0.5): the current page
                    // goes to 1.4 - 0.1 * 0.5 = 1.35 and the next one to 1.3 + 0.1 * 0.5 = 1.35.
                    // At offset 0 they are 1.4 and 1.3.
                    cur = getRootView(position);
                    cur.setScaleBoth(BIG_SCALE - DIFF_SCALE * positionOffset);
                    // The last page, index 7, has no following page to enlarge.
                    if (position < PAGES-1) {
                        next = getRootView(position +1);
                        next.setScaleBoth(SMALL_SCALE + DIFF_SCALE * positionOffset);
                    }
                }
			}
			@Override
			public void onPageScrollStateChanged(int state) {
			}
			
		});
        // Restores question 1's answer at start. If both stored flags are set, Yes wins, so at
        // most one box ends up checked.
        yes.setChecked(myPrefs.getBoolean("1"+String.valueOf(0), false));
        System.out.println("jjjjjjjjjjjjj"+myPrefs.getBoolean("1"+String.valueOf(0), false));
        System.out.println("kkkkkkkkkkkkkkk"+myPrefs.getBoolean("2"+String.valueOf(0), false));
        if (yes.isChecked()) {
      	  noNotSure.setChecked(false);
        }
        else{
      	  noNotSure.setChecked(myPrefs.getBoolean("2"+String.valueOf(0), false));
        }
		// Returns to HomeScreen by starting it; this activity is not finished here.
		home.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PerformanceChecklist.this,HomeScreen.class);
				startActivity(intent);
				
			}
			
		});
		
		// Goes straight to Takeaways only when every question is answered. Otherwise it asks for
		// confirmation when some questions are answered, or explains there is nothing to show when
		// none are.
		takeaways.setOnClickListener(new View.OnClickListener() {
             private Boolean first;
			@Override
			public void onClick(View arg0) {
				boolean no = true, yess=true;
				for(int i=0;i<PAGES;i++){
				 // no and yess are always true, so this tests whether question i has either answer
				 // stored. Reaching i == 7 inside this branch means all eight passed; an
				 // unanswered i falls to the else, whose trailing break ends the loop. Example:
				 // with answers for questions 1 to 3 only, i = 0, 1 and 2 pass, then i = 3 leads
				 // to the confirmation dialog.
				 if((no&myPrefs.getBoolean("2"+String.valueOf(i), false))|(yess&myPrefs.getBoolean("1"+String.valueOf(i), false))){
				  if(i==PAGES-1){
					  // fromTakeaways is stored as true before Takeaways opens, both on this path
					  // and on the dialog's OK.
					  SharedPreferences.Editor editor = myPrefs.edit();
					  editor.putBoolean("fromTakeaways", true);
					  editor.commit();
				    Intent intent = new Intent(PerformanceChecklist.this,Takeaways.class);
    				startActivity(intent);
    				break;
				  }
				}
				else{
					// At the first unanswered question, this searches for any answered question.
					// If it finds one, it offers to continue anyway. If none of the eight is
					// answered, the h==PAGES-1 branch shows an alert instead.
					for(int h=0;h<PAGES;h++){
						if(myPrefs.getBoolean("1"+String.valueOf(h), false)|myPrefs.getBoolean("2"+String.valueOf(h), false)){
							
							// The dialog body is a vertical layout holding a title and a message,
							// with larger text on tablets; the background resource is then
							// replaced by a transparent color.
							AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
				    		LinearLayout ll=new LinearLayout(context);
							ll.setOrientation(LinearLayout.VERTICAL);
							ll.setBackgroundResource(R.drawable.alert_poup_bg);
							ll.setBackgroundColor(Color.TRANSPARENT);
							TextView msg1=new TextView(context);
							TextView msg2=new TextView(context);
							msg1.setGravity(Gravity.CENTER_HORIZONTAL);
							msg2.setGravity(Gravity.CENTER_HORIZONTAL);
							msg1.setText("Alert");
							msg2.setText("You have not responded to all the performances checklist questions. Would you still like to see your takeaways?");
							msg2.setPadding(20, 0, 20, 0);
							if(isTablet(context)){
			    				msg1.setTextSize(35f);
			    				msg2.setTextSize(27f);
			    			}
							else{
			    				msg1.setTextSize(25f);
			    				msg2.setTextSize(17f);
			    			}
							ll.addView(msg1);
							ll.addView(msg2);
							builder1.setView(ll);
		    			 
		    				// OK goes on to Takeaways even though only some questions are
		    				// answered; Cancel just closes the alert.
		    				builder1.setPositiveButton(
		    						"OK",
		    						new DialogInterface.OnClickListener() {
		    							public void onClick(DialogInterface dialog, int id) {
		    								
		    								SharedPreferences.Editor editor = myPrefs.edit();
		  								  editor.putBoolean("fromTakeaways", true);
		  								  editor.commit();
		    				       	    Intent intent = new Intent(PerformanceChecklist.this,Takeaways.class);
		    			        		startActivity(intent);
		    							}
		    						});

		    			builder1.setNegativeButton(
		    						"Cancel",
		    						new DialogInterface.OnClickListener() {
		    							public void onClick(DialogInterface dialog, int id) {
		    								dialog.cancel();
		    							}
		    						});

		    			AlertDialog alert11 = builder1.create();
		    			// Touches outside the alert do not dismiss it, so the user has to pick a
		    			// button.
		    			alert11.setCanceledOnTouchOutside(false);
		    			alert11.show();
		    			// Together with the breaks that follow, this ends both loops after a
		    			// single dialog.
		    			h=PAGES;
		    			i=PAGES;
		    			System.out.println("do takeaways test");
		    			break;
						}
						else if (h==PAGES-1){
							i=PAGES;
							System.out.println("do takeaways test not possible here");
							AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
				    		LinearLayout ll=new LinearLayout(context);
							ll.setOrientation(LinearLayout.VERTICAL);
							ll.setBackgroundResource(R.drawable.alert_poup_bg);
							ll.setBackgroundColor(Color.TRANSPARENT);
							TextView msg1=new TextView(context);
							TextView msg2=new TextView(context);
							msg1.setGravity(Gravity.CENTER_HORIZONTAL);
							msg2.setGravity(Gravity.CENTER_HORIZONTAL);
							msg2.setPadding(20, 0, 20, 0);
							msg1.setText("Alert");
							msg2.setText("You have not responded to any of the performance checklist questions and there are no takeaways.");
							if(isTablet(context)){
			    				msg1.setTextSize(35f);
			    				msg2.setTextSize(27f);
			    			}
							else{
			    				msg1.setTextSize(25f);
			    				msg2.setTextSize(17f);
			    			}
							ll.addView(msg1);
							ll.addView(msg2); 
							builder1.setView(ll);
		    				builder1.setNegativeButton(
		    						"OK",
		    						new DialogInterface.OnClickListener() {
		    							public void onClick(DialogInterface dialog, int id) {
		    								dialog.cancel();
		    							}
		    						});
		    				AlertDialog alert11 = builder1.create();
		    				alert11.setCanceledOnTouchOutside(false);
		    				alert11.show();
		    				
						}
					}
					// Ends the outer loop at the first unanswered question, whatever the inner
					// scan found.
					break;
				}
				}
			}
		});
		
		// On the last page, where the label reads Takeaways, this acts like the Takeaways button;
		// on other pages it moves forward one question.
		nextButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				System.out.println(nextText.getText().toString().trim()+"this is the button string");
				if(nextText.getText().toString().trim().equals("Takeaways")){
					System.out.println("Takeaways from button");
					
					boolean no = true, yess=true;
					for(int i=0;i<PAGES;i++){
					 // Same all-answered check as the Takeaways button, but this path opens
					 // Takeaways without writing fromTakeaways.
					 if((no&myPrefs.getBoolean("2"+String.valueOf(i), false))|(yess&myPrefs.getBoolean("1"+String.valueOf(i), false))){
					  if(i==PAGES-1){
						  
					    Intent intent = new Intent(PerformanceChecklist.this,Takeaways.class);
	    				startActivity(intent);
	    				break;
					  }
					}
					else{
						for(int h=0;h<PAGES;h++){
							if(myPrefs.getBoolean("1"+String.valueOf(h), false)|myPrefs.getBoolean("2"+String.valueOf(h), false)){
								
								AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
					    		LinearLayout ll=new LinearLayout(context);
								ll.setOrientation(LinearLayout.VERTICAL);
								ll.setBackgroundResource(R.drawable.alert_poup_bg);
								ll.setBackgroundColor(Color.TRANSPARENT);
								TextView msg1=new TextView(context);
								TextView msg2=new TextView(context);
								msg1.setGravity(Gravity.CENTER_HORIZONTAL);
								msg2.setGravity(Gravity.CENTER_HORIZONTAL);
								msg1.setText("Alert");
								msg2.setText("You have not responded to all the performances checklist questions. Would you still like to see your takeaways?");
								msg2.setPadding(20, 0, 20, 0);
								if(isTablet(context)){
				    				msg1.setTextSize(35f);
				    				msg2.setTextSize(27f);
				    			}
								else{
				    				msg1.setTextSize(25f);
				    				msg2.setTextSize(17f);
				    			}
								ll.addView(msg1);
								ll.addView(msg2);
								builder1.setView(ll);
			    			 
			    				builder1.setPositiveButton(
			    						"OK",
			    						new DialogInterface.OnClickListener() {
			    							public void onClick(DialogInterface dialog, int id) {
			    								SharedPreferences.Editor editor = myPrefs.edit();
			  								  // Unlike the dialog behind the Takeaways button,
			  								  // this OK stores fromTakeaways as false.
			  								  editor.putBoolean("fromTakeaways", false);
			  								  editor.commit();
			    				
			    				       	    Intent intent = new Intent(PerformanceChecklist.this,Takeaways.class);
			    			        		startActivity(intent);
			    							}
			    						});

			    			builder1.setNegativeButton(
			    						"Cancel",
			    						new DialogInterface.OnClickListener() {
			    							public void onClick(DialogInterface dialog, int id) {
			    								dialog.cancel();
			    							}
			    						});

			    			AlertDialog alert11 = builder1.create();
			    			alert11.setCanceledOnTouchOutside(false);
			    			alert11.show();
			    			h=PAGES;
			    			i=PAGES;
			    			System.out.println("do takeaways test");
			    			break;
							}
							else if (h==PAGES-1){
								i=PAGES;
								System.out.println("do takeaways test not possible here");
								AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
					    		LinearLayout ll=new LinearLayout(context);
								ll.setOrientation(LinearLayout.VERTICAL);
								ll.setBackgroundResource(R.drawable.alert_poup_bg);
								ll.setBackgroundColor(Color.TRANSPARENT);
								TextView msg1=new TextView(context);
								TextView msg2=new TextView(context);
								msg1.setGravity(Gravity.CENTER_HORIZONTAL);
								msg2.setGravity(Gravity.CENTER_HORIZONTAL);
								msg2.setPadding(20, 0, 20, 0);
								msg1.setText("Alert");
								msg2.setText("You have not responded to any of the performance checklist questions and there are no takeaways.");
								if(isTablet(context)){
				    				msg1.setTextSize(35f);
				    				msg2.setTextSize(27f);
				    			}
								else{
				    				msg1.setTextSize(25f);
				    				msg2.setTextSize(17f);
				    			}
								ll.addView(msg1);
								ll.addView(msg2); 
								builder1.setView(ll);
			    				builder1.setNegativeButton(
			    						"OK",
			    						new DialogInterface.OnClickListener() {
			    							public void onClick(DialogInterface dialog, int id) {
			    								dialog.cancel();
			    							}
			    						});
			    				AlertDialog alert11 = builder1.create();
			    				alert11.setCanceledOnTouchOutside(false);
			    				alert11.show();
			    				
							}
						}
						break;
					}
					}
					
				}
				else{
				System.out.println("Takeaways not from button");
				if(ps==PAGES)
				nextText.setText("Takeaways");
					System.out.println("Position is "+ps);
					// Writes the counter for the page that is still current; the move below makes
					// onPageSelected rewrite it for the new page.
					String s="Question <b><font color='#FFFFFF'>"+(ps+1)+"</font></b> of "+PAGES;
					centerReading.setText(Html.fromHtml(s));
					
					// This branch runs only on pages 0 to 6, because page 7 shows the Takeaways
					// label, so ps + 1 stays within the eight pages. The indicator passes the move
					// on to the pager.
					mIndicator.setCurrentItem(ps+1);
				
				}
			}
		});
		
		previousButton.setOnClickListener(new View.OnClickListener() {
              
			@Override
			public void onClick(View v) {
				System.out.println("Position is "+ps);
				// Goes back one page through the indicator; onPageSelected then updates ps and the
				// shown text.
				mIndicator.setCurrentItem(ps-1);
			}
		});
		
		
	}
	
	/**
	 * Saves the tapped checkbox for question ps. Checking one box clears the other with
	 * setChecked, which does not raise a click, so the other box's stored flag is written here as
	 * well. The pair acts like radio buttons, except that both can be off.
	 */
	public void onCheckboxClicked(View view) {
		SharedPreferences myPrefs = this.getSharedPreferences("myPrefs", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		boolean checked = ((CheckBox) view).isChecked();
	    switch(view.getId()) {
	        case R.id.checkBox1:
	            if(checked){
	            	noNotSure.setChecked(false);
	            	prefsEditor.putBoolean("1"+String.valueOf(ps), true);
		            prefsEditor.putBoolean("2"+String.valueOf(ps), false);
		            // Answering Yes also drops any takeaway previously added for this question.
		            prefsEditor.putBoolean("Takeaways"+String.valueOf(ps), false);
	            	}
	            else{
	            	prefsEditor.putBoolean("1"+String.valueOf(ps), false);
				}
	            prefsEditor.commit();
	            break;
	        case R.id.checkBox2:
	        	if(checked)
	        	{
	        		yes.setChecked(false);
	        		System.out.println("Value of first checkbox"+ps);
	            	prefsEditor.putBoolean("Takeaways"+String.valueOf(ps), false);
	        
	            	prefsEditor.putBoolean("2"+String.valueOf(ps),true);
		            prefsEditor.putBoolean("1"+String.valueOf(ps), false);
		            
							 // Picks the suggestion set for the question: index 0 uses three rpb
							 // lines as stored, 1 two cpb, 2 three cef, 3 two tri, 4 three sak, 5
							 // three cam, 6 four dimw, and any other index two pri. Every array
							 // except rpb has its literal &nbsp; text turned into spaces first.
							 if(ps==0){
			                       showDialoguetakeawaysThree(rpb[0], rpb[1],rpb[2]);
			                      }
			                      else if(ps==1){
			                       showDialoguetakeaways(cpb[0].replace("&nbsp;", " "),cpb[1].replace("&nbsp;", " "));
			                      }
			                      else if(ps==2){
			                       showDialoguetakeawaysThree(cef[0].replace("&nbsp;", " "),cef[1].replace("&nbsp;", " "),cef[2].replace("&nbsp;", " "));
			                      }
			                      else if(ps==3){
			                       showDialoguetakeaways(tri[0].replace("&nbsp;", " "),tri[1].replace("&nbsp;", " "));
			                      }
			                      else if(ps==4){
			                       showDialoguetakeawaysThree(sak[0].replace("&nbsp;", " "),sak[1].replace("&nbsp;", " "),sak[2].replace("&nbsp;", " "));
			                      }
			                      else if(ps==5){
			                       showDialoguetakeawaysThree(cam[0].replace("&nbsp;", " "),cam[1].replace("&nbsp;", " "),cam[2].replace("&nbsp;", " "));
			                      }
			                      else if(ps==6)
			                      {
			                       showDialoguetakeawaysFour(dimw[0].replace("&nbsp;", " "),dimw[1].replace("&nbsp;", " "),dimw[2].replace("&nbsp;", " "),dimw[3].replace("&nbsp;", " "));
			                      }
			                      else {
			                       
			                       showDialoguetakeaways(pri[0].replace("&nbsp;", " "),pri[1].replace("&nbsp;", " "));
			                      }
	            }
	            else
	            {
	        		// Unchecking No/Not Sure clears its flag and this question's takeaway, along
	        		// with a ZCX flag.
	        		prefsEditor.putBoolean("Takeaways"+String.valueOf(ps), false);
		            prefsEditor.putBoolean("ZCX"+String.valueOf(ps), false);
		            prefsEditor.putBoolean("2"+String.valueOf(ps),false);
		            
	            }
	            prefsEditor.commit();
	            break;
	        default:
	            break;
	    }
	}
	
	/**
	 * Shows the two-suggestion dialog after a No/Not Sure answer. The dialog is kept in the dialog
	 * field, which the Three and Four variants also assign, and the add handler dismisses whatever
	 * that field holds at the time of the tap.
	 */
	public void showDialoguetakeaways(String one,String two) {
		SharedPreferences myPrefs = this.getSharedPreferences("myPrefs", MODE_PRIVATE);
		// The editor is captured by the add handler and committed only when that button is tapped.
		final SharedPreferences.Editor prefsEditor = myPrefs.edit();
		dialog = new Dialog(PerformanceChecklist.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_dialog_takeaways);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.TRANSPARENT));
		// Window enter and exit animations come from the DialogAnimationUpDown style.
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationUpDown;
		TextView questiont = (TextView) dialog.findViewById(R.id.textView1);
		addTakeaways = (Button) dialog.findViewById(R.id.button3);
		closebutton = (Button) dialog.findViewById(R.id.button2);
		TextView onet = (TextView) dialog.findViewById(R.id.textView3);
		TextView twot = (TextView) dialog.findViewById(R.id.textView4);
		onet.setText(one);
		twot.setText(two);
		questiont.setText("Since you answered No/Not Sure to this question, you may want to:");
		addTakeaways.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (dialog != null) {
					dialog.dismiss();
				}
				// Records the suggestions for question ps as a takeaway, which the Yes answer or
				// an unchecked No/Not Sure later clears.
				prefsEditor.putBoolean("Takeaways"+String.valueOf(ps), true);
				System.out.println("Position is in dialog"+ps);
				prefsEditor.commit();
			}
		});
		closebutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		
		// Outside touches don't close the dialog; the close button only dismisses it and records
		// nothing.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		
	}
	
	/**
	 * Same flow as showDialoguetakeaways, with a third suggestion line, its own layout and local
	 * button references.
	 */
	public void showDialoguetakeawaysThree(String one,String two, String three) {
		SharedPreferences myPrefs = this.getSharedPreferences("myPrefs", MODE_PRIVATE);
		final SharedPreferences.Editor prefsEditor = myPrefs.edit();
		dialog = new Dialog(PerformanceChecklist.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_dialog_takeaways_three);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.TRANSPARENT));
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationUpDown;
		TextView questiont = (TextView) dialog.findViewById(R.id.textView1);
		Button addTakeaways = (Button) dialog.findViewById(R.id.button3);
		Button closeb = (Button) dialog.findViewById(R.id.button2);
		TextView onet = (TextView) dialog.findViewById(R.id.textView3);
		TextView twot = (TextView) dialog.findViewById(R.id.textView4);
		TextView threet = (TextView) dialog.findViewById(R.id.textView2);
		onet.setText(one);
		twot.setText(two);
		threet.setText(three);
		questiont.setText("Since you answered No/Not Sure to this question, you may want to:");
		addTakeaways.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (dialog != null) {
					dialog.dismiss();
				}
				prefsEditor.putBoolean("Takeaways"+String.valueOf(ps), true);
				System.out.println("Position is in dialog"+ps);
				prefsEditor.commit();
			
			}
		});
        // Closing records no takeaway.
        closeb.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				prefsEditor.commit();
				dialog.dismiss();
			}
		});
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		
	}
	
	/**
	 * Four-line variant, used for question index 6 with the dimw entries.
	 */
	public void showDialoguetakeawaysFour(String one,String two, String three,String four) {
		SharedPreferences myPrefs = this.getSharedPreferences("myPrefs", MODE_PRIVATE);
		final SharedPreferences.Editor prefsEditor = myPrefs.edit();
		dialog = new Dialog(PerformanceChecklist.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_dialog_takeaways_four);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.TRANSPARENT));
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationUpDown;
		TextView questiont = (TextView) dialog.findViewById(R.id.textView1);
		Button addTakeaways = (Button) dialog.findViewById(R.id.button3);
		Button closeb = (Button) dialog.findViewById(R.id.button2);
		TextView onet = (TextView) dialog.findViewById(R.id.textView3);
		TextView twot = (TextView) dialog.findViewById(R.id.textView4);
		TextView threet = (TextView) dialog.findViewById(R.id.textView2);
		TextView fourt = (TextView) dialog.findViewById(R.id.textView6);
		onet.setText(one);
		twot.setText(two);
		threet.setText(three);
		fourt.setText(four);
		questiont.setText("Since you answered No/Not Sure to this question, you may want to:");
		addTakeaways.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (dialog != null) {
					dialog.dismiss();
				}
				prefsEditor.putBoolean("Takeaways"+String.valueOf(ps), true);
				System.out.println("Position is in dialog"+ps);
				prefsEditor.commit();
			
			}
		});
        // Closing records no takeaway.
        closeb.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				prefsEditor.commit();
				dialog.dismiss();
			}
		});
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		
	}
	
/**
 * Chooses tablet sizing for the page margins and the alert text.
 */
public boolean isTablet(Context context) {
	        // Both large and xlarge screen layouts count as tablets.
	        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
	        // screenLayout is masked with SCREENLAYOUT_SIZE_MASK to isolate the size bucket before
	        // each comparison.
	        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
	        return (xlarge || large);
	 }

	
	/**
	 * Example: pos 2 gives "android:switcher:" + pager id + ":2". It has to match the tag under
	 * which each page fragment was added, or getRootView finds nothing.
	 */
	private String getFragmentTag(int pos){
        return "android:switcher:" + mPager.getId() + ":" + pos;
    } 

    /**
     * Looks up the page fragment by tag and returns the view with id root inside it, cast to
     * MyLinearLayout. The fragment must already be added and its view created for this chain to
     * succeed.
     */
    private MyLinearLayout getRootView(int pos){
        return (MyLinearLayout)
                getSupportFragmentManager()
                        .findFragmentByTag(getFragmentTag(pos))
                        .getView()
                        .findViewById(R.id.root);
    }
    
}

/*
 * An Android screen for a performance model. It shows buttons and two images, and each one opens
 * an info dialog with a fixed heading and body text. The dialog's colour layout is chosen by the
 * id of the view that was clicked. A separate "useperf" button reads the checklist answers saved
 * in the "myPrefs" preferences. If any answer is set, it asks whether to clear them before opening
 * PerformanceChecklist. The four showDialogue methods share the dialog, text and close-button
 * fields, and each call overwrites them with the views of the dialog it builds.
 */
package com.talvarex.perfcheck;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PerformanceModel extends Activity  {
	
	/**
	 * These fields hold the views of the most recently built info dialog, and every showDialogue
	 * call reassigns them.
	 */
	private Button closebutton, headerbutton;
	private TextView bodytext, headerText;
	/**
	 * Each close listener reads this field when it is clicked, not when it is attached, so it
	 * dismisses whichever dialog was stored here last.
	 */
	private Dialog dialog;
	private View viewTitle;
	RelativeLayout layout;
	/**
	 * Listeners inside onCreate need this reference, because there "this" refers to the anonymous
	 * listener rather than the activity.
	 */
	final Context context = this;
	
	// Listener for all clickable items on the page 
    private OnClickListener onClickListener = new OnClickListener(){
   	 	@Override
             public void onClick(View v) {
   	 		
   	 		// A view id that no case matches does nothing, and that includes "useperf", which gets
   	 		// its own listener in onCreate.
   	 		switch(v.getId()){
   	 		
   	 		
   	 			case R.id.home:
   	 				// HomeScreen is started without finishing this activity, so this screen stays
   	 				// on the back stack beneath it.
   	 				Intent intent = new Intent(PerformanceModel.this, HomeScreen.class);
   		    			startActivity(intent);
   	 				break;
   	 				
   	 			// The colour follows the item: white for business results, red for required and
   	 			// current performance (button2 and button9), green for button3 to button5 and blue
   	 			// for button6 to button8.
   	 			case R.id.button1:
   	 				showDialogueWhite( "Desired Business Results","Performance is more likely to be achieved if the expectations are aligned with specific business goals.");
   	 				break;
   	 				
   	 			case R.id.button2:
   	 				showDialogueRed("Required Performance and Behavior","It is important that you identify specifically what is expected of the employee - both WHAT is to be done or achieved and HOW you expect it to be done (if appropriate).");
   	 				break;
   	 				
   	 			case R.id.button3:
   	 				showDialogueGreen( "Clear Expectations, Feedback","Does the EMPLOYEE know what is supposed to be done, how it's supposed to be done (if appropriate), and by when?  (Earlier YOU defined required performance and behavior; THIS element ensures you've communicated those expectations so the EMPLOYEE has heard you.)  Have you been providing feedback to ensure your expectations remain clear?");
   	 				break;
   	 				
   	 			case R.id.button4:
   	 				showDialogueGreen( "Tools, Resources, Information", "Does the employee have the equipment, people, time, and access to perform the task?  Have you provided the support a typical employee should need to perform?");
   	 				break;
   	 				
   	 			case R.id.button5:
   	 				showDialogueGreen( "Skills and Knowledge", "Does the employee have the skills to perform?  Have you provided the direction, guidance, and training needed by a typical employee?");
   	 				break;
   	 				
   	 			case R.id.button6:
   	 				showDialogueBlue( "Consequences and Motivation", "Are there positive consequences for positive performance AND are there negative consequences for unacceptable performance.  What are the consequences?  Have you enforced negative consequences?");
   	 				break;
   	 				
   	 			case R.id.button7:
   	 				showDialogueBlue( "Do It My Way", "Sometimes employees get the job done, but the WAY they do is unacceptable: they upset colleagues, they don't involve others, etc.  They think THEIR way is acceptable; you think otherwise and must explain HOW the work is done is important.");
   	 				break;
   	 				
   	 			case R.id.button8:
   	 				showDialogueBlue( "Priorities", "Is the task prioritized so that attention is properly paid to the task at hand?  What else is the employee working on?");
   	 				break;
   	 				
   	 			case R.id.button9:
    				showDialogueRed( "Current Performance and Behavior","Metrics, observation, and products such as reports often illustrate current performance and behavior.  The difference between CURRENT Performance and Behavior and REQUIRED Performance and Behavior is called the Performance Gap.");				
    				break;
   	 	   
   	 		}

   	 	}
   	 	
    };  
	    
    
	@Override
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before any findViewById call below; otherwise those lookups
		// find no views.
		setContentView(R.layout.activity_performance_model);
		// Restore preferences
        final SharedPreferences myPrefs = this.getSharedPreferences("myPrefs", MODE_PRIVATE);
		
		// Inflate the custom_alert layout
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		viewTitle = inflater.inflate(R.layout.custom_alert, null);
		
	//importing buttons
    	Button home = (Button) findViewById(R.id.home);
    	Button useperf = (Button) findViewById(R.id.useperf);
    	Button b1 = (Button) findViewById(R.id.button1);
    	Button b2 = (Button) findViewById(R.id.button2);
    	Button b3 = (Button) findViewById(R.id.button3);
    	Button b4 = (Button) findViewById(R.id.button4);
    	Button b5 = (Button) findViewById(R.id.button5);
    	Button b6 = (Button) findViewById(R.id.button6);
    	Button b7 = (Button) findViewById(R.id.button7);
    	Button b8 = (Button) findViewById(R.id.button8);
    	Button b9 = (Button) findViewById(R.id.button9);
    	
    	ImageView iv1 = (ImageView) findViewById(R.id.imageView1);
    	ImageView iv2 = (ImageView) findViewById(R.id.imageView2);
    	
    	
    	// Scans indexes 0 to 7 for a saved answer and acts on the first index that has one. For
    	// example, if only "25" is true, indexes 0 to 4 match nothing, and index 5 shows the alert
    	// and ends the loop. If every key is false, only the i == 7 branch runs and opens the
    	// checklist directly.
    	useperf.setOnClickListener(new OnClickListener(){

    		@Override

    		public void onClick(View arg0) {
    	    		for(int i=0; i<8;i++){
    	    			
    		    		// Each index has two answer keys, so i = 3 checks "13" and "23"; a key
    		    		// that is missing counts as false.
    		    		if(myPrefs.getBoolean("1" + String.valueOf(i), false) || myPrefs.getBoolean("2" + String.valueOf(i), false)){
    		    			
    		    			// Creating alert Dialog with two Buttons 
    		    			AlertDialog.Builder builder = new AlertDialog.Builder(context);
    		    			
    		    			//Layout for the alert
    		    			LinearLayout ll = new LinearLayout(context);
    		    			ll.setOrientation(LinearLayout.VERTICAL);
    		    			ll.setBackgroundResource(R.drawable.alert_poup_bg);
    		    			ll.setBackgroundColor(Color.TRANSPARENT);
    		    			
    		    			//creating text view 
    		    			TextView txtTitle = new TextView(context);
    		    			TextView txtMessage = new TextView(context);
    		    			
    		    			//text for the alert
    		    			txtTitle.setGravity(Gravity.CENTER_HORIZONTAL);
    		    			txtTitle.setText("Alert");
    		    			txtMessage.setGravity(Gravity.CENTER_HORIZONTAL);
    		    			txtMessage.setPadding(20, 0, 20, 0);
    		    			txtMessage.setText("Would you like to delete the responses you've already provided and refresh the checklist?");
    		    			 
    		    			// setTextSize takes scaled-pixel units, so large and xlarge screens
    		    			// get 35/27 for the title and message while smaller screens get 25/17.
    		    			if (isTablet(context)) {
    		    				txtTitle.setTextSize(35);
    		    				txtMessage.setTextSize(27);
    		    			} else {
    		    				txtTitle.setTextSize(25);
    		    				txtMessage.setTextSize(17);
    		    			}

    		    			ll.addView(txtTitle);
    		    			ll.addView(txtMessage);
    		    			
    		    			// The custom layout replaces only the content area, and the builder
    		    			// still adds the Yes and No buttons below it.
    		    			builder.setView(ll);

    		    			// Setting Positive "Yes" Button 
    		    			builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

    		    			// Yes discards the saved answers and takeaways, while No keeps them;
    		    			// both buttons go on to open PerformanceChecklist.
    		    			public void onClick(DialogInterface dialog, int which) {
    		    		    
    		    				SharedPreferences.Editor editor = myPrefs.edit();
    		    				// Clears every answer and takeaway key before reopening the
    		    				// checklist; commit() runs once per index, so the writes are saved
    		    				// in eight synchronous steps.
    		    				for(int i=0; i<8 ; i++){
    		    					editor.putBoolean("Takeaways" + String.valueOf(i), false);
    		    					editor.putBoolean("1" + String.valueOf(i), false);
    		    					editor.putBoolean("2" + String.valueOf(i), false);
    		    					editor.commit();
    		    				}
    		    			       
    		    			    // The checklist starts only after the loop's synchronous commits
    		    			    // have returned, so the cleared values are already stored when it
    		    			    // opens.
    		    			    Intent intent = new Intent(PerformanceModel.this,
    		    				PerformanceChecklist.class);
    		    			    startActivity(intent);
      			   
    		    			   }
    		    		  });

    		    			builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
    		    		    public void onClick(DialogInterface dialog, int whichButton) {
    		    		        // Cancelling closes the alert before the checklist starts, so it
    		    		        // is not left open over this activity.
    		    		        dialog.cancel();
    		    		        Intent passPerfCheck = new Intent(getApplicationContext(), PerformanceChecklist.class);
    		    		    	startActivity(passPerfCheck);
    		    		    }
    		    		});

    		    			// show() returns at once without waiting for a choice, so the loop
    		    			// must be stopped right here to keep later indexes from reaching the i
    		    			// == 7 branch.
    		    			builder.create().show();
    		    		// Setting i to 8 and breaking both end the scan, so one click shows at
    		    		// most one alert.
    		    		i=8;
    		    		break;
    		    		}
    		    		
    		    		else if(i==7){
    		    			
    		    			// This branch runs only when no key from index 0 to 7 was true,
    		    			// because a true key at index 7 takes the first branch instead.
    		    			Intent intent = new Intent(getApplicationContext(), PerformanceChecklist.class);
    		    			startActivity(intent);
    		    		}
    	    			
    	    		}
       	}});
    	
    	//will show the dialog when capability is clicked
    	iv1.setOnClickListener(new OnClickListener() {
    		
        	@Override
        	public void onClick(View v) {
        		
        		// Both image areas use the white layout, the same one the Desired Business Results
        		// button uses.
        		showDialogueWhite(
        				"Capability",
        				"In order for employees to perform, they need to understand your expectations, they need " +
        				"the appropriate resources, and they need the skills.");
        		
        	}
        	});
    	
    	//will show the dialog when willingness is clicked
    	iv2.setOnClickListener(new OnClickListener() {
    		
        	@Override
        	public void onClick(View v) {
        		
        		showDialogueWhite(
        				"Willingness",
        				"Employees must be motivated to perform the task and to perform it a certain way. Consequences " +
        				"- both positive and negative - often drive behavior.");
        	}
        	});
    	
    	
    	
    	//attaching the listener to the buttons
    	home.setOnClickListener(onClickListener);
    	// The nine numbered buttons and home share the one id-switching listener, and the order
    	// they are attached in has no effect.
    	b1.setOnClickListener(onClickListener);
    	b2.setOnClickListener(onClickListener);
    	b3.setOnClickListener(onClickListener);
    	b4.setOnClickListener(onClickListener);
    	b6.setOnClickListener(onClickListener);
    	b5.setOnClickListener(onClickListener);
    	b7.setOnClickListener(onClickListener);
    	b8.setOnClickListener(onClickListener);
    	b9.setOnClickListener(onClickListener);
    	
    	}
	
	//will show dialog when Required Performance or Current Performance is clicked
	public void showDialogueRed(String head, String body){
	    	 	// Each call builds a new Dialog rather than reusing the one stored in the field.
	    	 	dialog = new Dialog(this);
	    	 	// The title feature must be requested before setContentView; requesting it after
	    	 	// content is added throws an exception.
	    	 	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    	 	dialog.setContentView(R.layout.custom_dialog_red);
	    	 	// A transparent window background lets the layout's own shape show without the
	    	 	// default dialog frame behind it.
	    	 	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	    	 	
	    	 	// These ids are looked up inside the dialog's layout, so the button2 found here is
	    	 	// the dialog's close button and not the activity's button2.
	    	 	bodytext = (TextView) dialog.findViewById(R.id.textView1);
	    	 	headerText = (TextView) dialog.findViewById(R.id.textView2);
	    	 	closebutton = (Button) dialog.findViewById(R.id.button2);
	            
	    	 	headerText.setText(head);
	    	 	bodytext.setText(body);
	    	 	
	            closebutton.setOnClickListener(new OnClickListener()
	            {
	                
	                @Override
	                public void onClick(View v)
	                {
	                    dialog.dismiss();
	                }
	            });

	    	 	// Unlike the other three colours, this dialog keeps the default outside-touch
	    	 	// setting.
	    	 	dialog.show();
    }
	
	//will show dialog when one of the consequences and motivation, do it my way or priorities is clicked
	public void showDialogueBlue(String head, String body){
	    	 	// Built the same way as the red dialog, but from the blue layout.
	    	 	dialog = new Dialog(this);
	    	 	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    	 	dialog.setContentView(R.layout.custom_dialog_blue);
	    	 	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	    	 	
	    	 	bodytext = (TextView) dialog.findViewById(R.id.textView1);
	    	 	headerText = (TextView) dialog.findViewById(R.id.textView2);
	    	 	closebutton = (Button) dialog.findViewById(R.id.button2);
	            
	    	 	headerText.setText(head);
	    	 	bodytext.setText(body);
	    	 	
	            closebutton.setOnClickListener(new OnClickListener()
	            {
	                
	                @Override
	                public void onClick(View v)
	                {
	                    dialog.dismiss();
	                }
	            });

	            // Outside taps are ignored, so the dialog closes through the close button or,
	            // since it stays cancelable, the back key.
	            dialog.setCanceledOnTouchOutside(false);
	    	 	dialog.show();
    }
	
	//will show dialog when one of the tool sand resources, information, clear expectations, feedbackand skills and knowledge is clicked
	public void showDialogueGreen(String head, String body){
	    	 	// Built the same way as the red dialog, but from the green layout.
	    	 	dialog = new Dialog(this);
	    	 	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    	 	dialog.setContentView(R.layout.custom_dialog_green);
	    	 	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

	    	 	bodytext = (TextView) dialog.findViewById(R.id.textView1);
	    	 	headerText = (TextView) dialog.findViewById(R.id.textView2);
	    	 	closebutton = (Button) dialog.findViewById(R.id.button2);
	            
	    	 	headerText.setText(head);
	    	 	bodytext.setText(body);
	    	 	
	            closebutton.setOnClickListener(new OnClickListener()
	            {
	                
	                @Override
	                public void onClick(View v)
	                {
	                    dialog.dismiss();
	                }
	            });

	            dialog.setCanceledOnTouchOutside(false);
	    	 	dialog.show();
    }
	  
	//will show dialog when desired business results, capability or willingness is clicked 
	public void showDialogueWhite(final String head, final String body){

	    	 	// Built the same way as the others, but from the white layout.
	    	 	dialog = new Dialog(this);
	    	 	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    	 	dialog.setContentView(R.layout.custom_dialog_white);
	    	 	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

	    	 	bodytext = (TextView) dialog.findViewById(R.id.textView1);
	    	 	headerText = (TextView) dialog.findViewById(R.id.textView2);
	    	 	closebutton = (Button) dialog.findViewById(R.id.button2);
	            
	    	 	// The header and body views from the current layout are filled in before show(),
	    	 	// so the dialog appears with its text already set.
	    	 	headerText.setText(head);
	    	 	bodytext.setText(body);
	    	 	
	            closebutton.setOnClickListener(new OnClickListener()
	            {
	                
	                @Override
	                public void onClick(View v)
	                {
	                    dialog.dismiss();
	                }
	            });

	            dialog.setCanceledOnTouchOutside(false);
	    	 	dialog.show();
    }
	
	// checks the size of the device being used 
	public static boolean isTablet(Context context) {
	    // Screen size buckets rise with screen size, so large and xlarge screens count as tablets.
	    return (context.getResources().getConfiguration().screenLayout
	    & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	/**
	 * Always returns false.
	 */
	public boolean checkTakeawaysStatus(){
		return false;
	}
}

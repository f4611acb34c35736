package com.talvarex.perfcheck;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

/**
 * Launch screen that stays up for about one second and then hands over to HomeScreen.
 */
public class SplashScreen extends Activity {

	/**
	 * Name: SplashScreen.onCreate()
	 * 
	 * This method is called when the activity is starting.  This is where we do all normal
	 * static set ups: create views, bind data and other things.
	 * 
	 * Parameter(s): savedInstanceState:  If the activity is being re-initialized after 
	 * previously being shut down, then this Bundle contains the data most recently 
	 * supplied in onSaveInstanceState(Bundle).
	 * 
	 * Returns: void.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		/* Call the super class method of the same name to do the Activity initialization. */
		super.onCreate(savedInstanceState);
		
		/* Set the content view of this view page to its XML file. */
		setContentView(R.layout.activity_splash_screen);
		
		/* Keep a local reference to this activity for use inside the thread. */
		final SplashScreen splashScreen = this;
		
		/* Create the new thread and override the run() method, which is inside thread. */
		mSplashThread =  new Thread() {
		  // Runs off the UI thread so onCreate returns right away and the splash layout is drawn
		  // during the wait.
		  @Override
		  
		  /* The purpose of the run() method is to execute the actions to be performed by a 
		     thread. */
		  public void run() {
		  
		    /* Try the wait statement for one second. */
		  try {
		    
			  // Acquire the lock for this object.
		      synchronized(this) {
		    
		        // Wait 1000 (1 second) milliseconds.
		        wait(1000);
		    
		      }
		    } catch(InterruptedException ex) {                    
		    	// Interrupted by onDestroy: the splash was left or recreated, so it hands over nothing.
		    	return;
		    }
		    
		    // Force an immediate finish on this Activity.
			finish();
		    
		    /* Create intent object to transition between two classes, in this case the 
		     * SplashScreen activity to the HomeScreen activity. */
		    Intent intent = new Intent();
		    
		    /* Set the component used by intent object. */ 
		    intent.setClass(splashScreen, HomeScreen.class);
		    
		    /* Go to the component specified in the intent object.
		       Invoke the Activity specified by this Intent. */			
		    startActivity(intent);
		    
		  }
		};
		
		// Start the thread.
		mSplashThread.start();
	 
	}
	
	@Override
	protected void onDestroy() {
		mSplashThread.interrupt();
		super.onDestroy();
	}

	/**
	 * Name: SplashScreen.onCreateOptionsMenu()
	 * 
	 * This method is called when the contents of an Options Menu are going to be displayed.  
	 * Inflate the menu: This adds items to the action bar if it is present.
	 * 
	 * Parameter(s): menu: The menu that we use to create and inflate the menu: This adds 
	 * items to the action bar.
	 * 
	 * Return(s): boolean.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		/* getMenuInflater() method in Activity class returns a MenuInflater with this 
		 * context. */
		// Inflate the splash screen menu resource, into the specified Menu object.
		getMenuInflater().inflate(R.menu.splash_screen, menu);
		
		/* We do want to display the menu, so return true. */
		return true;
	}
	
	/* This is a thread that is used to show the splash screen for a short time before
	 * moving on to the home screen. */
	private Thread mSplashThread;	
}

/*
 * Home menu screen: five tappable layouts open the performance model, the checklist, the
 * takeaways, the contact screen and the about screen. The checklist and takeaways entries first
 * scan the private "myPrefs" store for the boolean keys "1"+i and "2"+i, with i from 0 to 7, and
 * the result decides whether a custom dialog appears first. The checklist dialog can reset those
 * keys, together with "Takeaways"+i, before the checklist opens. "fromHome" and "fromTakeaways"
 * are written just before ContactUs and Takeaways open.
 */
package com.talvarex.perfcheck;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class HomeScreen extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_homescreen);
		// Screen density scale, only logged; for example 2.0 on an xhdpi device.
		float sc = getResources().getDisplayMetrics().density;
		System.out.println("Device resolutin is" + sc);
		// Final so that the click listeners and dialog callbacks below can read it.
		final SharedPreferences myPrefs = this.getSharedPreferences("myPrefs",
				MODE_PRIVATE);
		RelativeLayout l1 = (RelativeLayout) findViewById(R.id.l1);
		RelativeLayout l2 = (RelativeLayout) findViewById(R.id.l2);
		RelativeLayout l3 = (RelativeLayout) findViewById(R.id.l3);
		RelativeLayout l5 = (RelativeLayout) findViewById(R.id.l5);
		RelativeLayout l4 = (RelativeLayout) findViewById(R.id.l4);
		l1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(),
						PerformanceModel.class);
				startActivity(i);
			}
		});
		// The activity as a Context for dialogs built inside listeners, where this refers to the
		// listener.
		final Context context = this;
		l2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stops at the first index whose "1" or "2" flag is set and shows the reset dialog
				// there. Only when all eight indices are unset does the i == 7 branch open the
				// checklist directly. For example, a flag only at index 3 does nothing for 0 to 2,
				// then shows the dialog at 3.
				for (int i = 0; i < 8; i++) {
					if (myPrefs.getBoolean("1" + String.valueOf(i), false)
							|| myPrefs.getBoolean("2" + String.valueOf(i),
									false)) {
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
								context);
						LinearLayout alertLayout = new LinearLayout(context);
						alertLayout.setOrientation(LinearLayout.VERTICAL);
						alertLayout
								.setBackgroundResource(R.drawable.alert_poup_bg);
						alertLayout.setBackgroundColor(Color.TRANSPARENT);
						TextView alertTitle = new TextView(context);
						TextView alertmessage = new TextView(context);
						alertTitle.setGravity(Gravity.CENTER_HORIZONTAL);
						alertTitle.setText("Alert");
						alertmessage.setGravity(Gravity.CENTER_HORIZONTAL);
						alertmessage.setPadding(20, 0, 20, 0);
						alertmessage
								.setText("Would you like to delete the responses you've already provided and refresh the checklist?");
						// Larger text on large screens; setTextSize takes sp units.
						if (isTablet(context)) {
							alertTitle.setTextSize(35);
							alertmessage.setTextSize(27);
						} else {
							alertTitle.setTextSize(25);
							alertmessage.setTextSize(17);
						}
						alertLayout.addView(alertTitle);
						alertLayout.addView(alertmessage);
						alertDialogBuilder.setView(alertLayout);
						// Yes clears the Takeaways, "1" and "2" flags for all eight indices, then
						// opens an empty checklist.
						alertDialogBuilder.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										SharedPreferences.Editor editor = myPrefs
												.edit();
										for (int i = 0; i < 8; i++) {
											editor.putBoolean(
													"Takeaways"
															+ String.valueOf(i),
													false);
											editor.putBoolean(
													"1" + String.valueOf(i),
													false);
											editor.putBoolean(
													"2" + String.valueOf(i),
													false);
											// Committing inside the loop writes the edits made so
											// far on each pass; after the last pass all 24 keys
											// are false.
											editor.commit();
										}
										startActivity(new Intent(HomeScreen.this,
												PerformanceChecklist.class));
									}
								});

						// No keeps the stored flags and still opens the checklist.
						alertDialogBuilder.setNegativeButton("No",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.cancel();
										Intent i = new Intent(
												getApplicationContext(),
												PerformanceChecklist.class);
										startActivity(i);
									}
								});
						// Touching outside does not dismiss the dialog, so a tap elsewhere can't
						// skip the choice.
						AlertDialog alertDialog = alertDialogBuilder.create();
						// show alert
						alertDialog.setCanceledOnTouchOutside(false);
						alertDialog.show();
						// Pushes i past the loop bound, so this click shows no further dialog and
						// starts nothing directly.
						i = 8;
					} else {
						if (i == 7) {
							Intent j = new Intent(getApplicationContext(),
									PerformanceChecklist.class);
							startActivity(j);
						}
					}
				}
			}

		});

		// Opens Takeaways directly only when every index from 0 to 7 has its "1" or "2" flag set.
		// Otherwise it warns: one dialog when some index has a flag, another when none does.
		l3.setOnClickListener(new View.OnClickListener() {
			// Both stay true in this listener, so the test below reduces to either flag being set
			// at i. The non-short-circuit & and | read both keys every time.
			boolean no = true;
			boolean yes = true;

			@Override
			public void onClick(View v) {

				int yesstart = 0;
				for (int i = 0; i < 8; i++) {
					if ((no & myPrefs.getBoolean("2" + String.valueOf(i),
							false))
							| (yes & myPrefs.getBoolean("1" + String.valueOf(i),
									false))) {

						// Reached only after indices 0 to 6 all passed the test, so all eight have
						// a flag. fromTakeaways is cleared before Takeaways opens.
						if (i == 7) {
							SharedPreferences.Editor editor = myPrefs.edit();
							editor.putBoolean("fromTakeaways", false);
							editor.commit();
							Intent i5 = new Intent(HomeScreen.this, Takeaways.class);
							startActivity(i5);
							i = 8;
						}
					} else {
						// Runs at the first index with no flag and searches from 0 for any index
						// that has one. For example, with flags at 0 to 6 but not 7, i reaches 7,
						// this loop finds index 0 and shows the partial dialog.
						for (int j = yesstart; j < 8; j++) {

							if ((myPrefs.getBoolean("1" + String.valueOf(j), false))
									| (myPrefs.getBoolean("2" + String.valueOf(j),
											false))) {
								AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
										context);

								// creating layout for alert dialog box
								LinearLayout alertLayout = new LinearLayout(
										context);
								alertLayout
										.setOrientation(LinearLayout.VERTICAL);
								alertLayout
										.setBackgroundResource(R.drawable.alert_poup_bg);
								alertLayout.setBackgroundColor(Color.TRANSPARENT);
								TextView alertTitle = new TextView(context);
								TextView alertmessage = new TextView(context);
								alertTitle.setGravity(Gravity.CENTER_HORIZONTAL);
								alertmessage.setGravity(Gravity.CENTER_HORIZONTAL);
								alertTitle.setText("Alert");
								alertmessage
										.setText("You have not responded to all the performances checklist questions."
												+ " Would you still like to see your takeaways?");
								alertmessage.setPadding(20, 0, 20, 0);
								if (isTablet(context)) {
									alertTitle.setTextSize(35);
									alertmessage.setTextSize(27);
								} else {
									alertTitle.setTextSize(25);
									alertmessage.setTextSize(17);
								}
								alertLayout.addView(alertTitle);
								alertLayout.addView(alertmessage);
								alertDialogBuilder.setView(alertLayout);

								// OK opens Takeaways anyway, clearing fromTakeaways as the direct
								// path does.
								alertDialogBuilder.setPositiveButton("OK",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
												SharedPreferences.Editor editor = myPrefs
														.edit();
												editor.putBoolean(
														"fromTakeaways", false);
												editor.commit();
												Intent i1 = new Intent(
														HomeScreen.this,
														Takeaways.class);
												startActivity(i1);

											}
										});

								alertDialogBuilder.setNegativeButton("Cancel",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
												// if this button is clicked,
												// just close
												// the dialog box and do nothing
												dialog.cancel();

											}
										});
								AlertDialog alertDialog = alertDialogBuilder
										.create();
								alertDialog.setCanceledOnTouchOutside(false);
								// show alert
								alertDialog.show();
								System.out.println("do takeaways test");
								// Ends the search at the first flagged index, so only one dialog
								// is shown.
								j = 8;

							} else {
								// No index from 0 to 7 has a flag, so this dialog offers only OK
								// and no way into Takeaways.
								if (j == 7) {
									System.out
											.println("do takeaways test not possible here");
									AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
											context);

									// creating layout for alert dialog box
									LinearLayout alertLayout = new LinearLayout(
											context);
									TextView alertTitle = new TextView(context);
									TextView alertmessage = new TextView(context);
									alertLayout
											.setOrientation(LinearLayout.VERTICAL);
									alertLayout
											.setBackgroundResource(R.drawable.alert_poup_bg);
									alertLayout.setBackgroundColor(Color.TRANSPARENT);
									alertTitle.setGravity(Gravity.CENTER_HORIZONTAL);
									alertmessage
											.setGravity(Gravity.CENTER_HORIZONTAL);
									alertmessage.setPadding(20, 0, 20, 0);
									alertTitle.setText("Alert");
									alertmessage
											.setText("You have not responded to any of the performance checklist questions and there are no takeaways.");
									if (isTablet(context)) {
										alertTitle.setTextSize(35);
										alertmessage.setTextSize(27);
									} else {
										alertTitle.setTextSize(25);
										alertmessage.setTextSize(17);
									}
									alertLayout.addView(alertTitle);
									alertLayout.addView(alertmessage);
									alertDialogBuilder.setView(alertLayout);

									alertDialogBuilder.setNegativeButton("OK",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int id) {
													// if this button is clicked,
													// just close
													// the dialog box and do
													// nothing
													dialog.cancel();

												}
											});
									AlertDialog alertDialog = alertDialogBuilder
											.create();
									alertDialog
											.setCanceledOnTouchOutside(false);
									// show alert
									alertDialog.show();

								}
							}
						}
						{
							// Leaves the outer loop after the first unflagged index, whichever
							// dialog was shown.
							break;
						}
					}
				}

			}

		});

		l5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor = myPrefs.edit();
				// Set true only here, before ContactUs opens; AboutUs sets it back to false.
				editor.putBoolean("fromHome", true);
				editor.commit();
				Intent i = new Intent(getApplicationContext(), ContactUs.class);
				startActivity(i);
			}
		});
		l4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), AboutUs.class);
				startActivity(i);
			}
		});
	}

	/**
	 * Uses reflection to find the platform's internal title container, empties it and sets the
	 * custom title layout. Any failure, such as a missing field or a null container, is caught and
	 * ignored, which leaves the title as it was.
	 */
	private void setCustomTitleFeatureInt(int layout) {
		// Extremely hacky stuff
		try {
			int mContainerId = (Integer) Class.forName("com.android.internal.R$id")
					.getField("title_container").get(null);
			final ViewGroup localViewGroup = (ViewGroup) getWindow()
					.findViewById(mContainerId);
			localViewGroup.removeAllViews();
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, layout);
		} catch (Exception e) {
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	public static boolean isTablet(Context context) {
		// Masks the size bits of screenLayout and compares them with LARGE, so large and xlarge
		// screens count as tablets. A normal phone gives NORMAL, which is below LARGE.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

}

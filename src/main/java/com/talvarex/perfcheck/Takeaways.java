/*
 * Builds and shows a per-section summary of performance suggestions, and lets the user email it.
 * onCreate reads eight boolean preferences, Takeaways0 to Takeaways7. For each one that is set, it
 * appends a styled HTML table to the on-screen document and a bulleted section to the email
 * document, taking each section's lines from a string array resource chosen by index. When no
 * section is set, it shows a fixed opt-out message instead and records Optout in the same
 * preferences. The email button later reads Optout to choose between a fixed request and the built
 * summary.
 */
package com.talvarex.perfcheck;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class Takeaways extends Activity {
	private WebView webView;
	 /**
	  * forEmail and loadStr hold the finished email and screen documents built in onCreate;
	  * lastObject and emailLastObject carry the final entry of the current section's array from
	  * the row loop to the closing row.
	  */
	 private String forEmail, loadStr, lastObject, emailLastObject;
	
	/**
	 * Section titles by index; the same index selects the preference key Takeaways plus index and
	 * the string array in getTableHtmlForRow and emailForRow, so all three must stay in the same
	 * order.
	 */
	public String tableHeader[] = {"Required Performance and Behavior", "Current Performance and Behavior",
			"Clear Expectations, Feedback", "Tools, Resources, Information",	"Skills and Knowledge", 
			"Consequences and Motivation", "Do It My Way", "Priorities"};
	 boolean setUrl = true;
	 /**
	  * Shown in the opt-out view when no section is selected.
	  */
	 String TakeawaysDefaultText="You've either opted out of the suggested takeaways or you've answered Yes to each question, which means that you may need to have a corrective action discussion with this employee.  You will want to discuss next steps with your manager and Human Resources contact.\n\nFor more information on any of the performance elements or how to conduct an effective corrective action discussion, please contact Sample Learning Co. at:";
	/**
	 * The footer and link are appended after forEmail only when the summary, not the opt-out
	 * request, is emailed.
	 */
	String emailFooter ="<p>These suggestions are provided as a courtesy from Sample Learning Co. and are not intended to replace discussions with your manager and Human Resources department.</p>";
	String emailLink = "<p><a href=\"mailto:info@perfsupport.example\">Contact Sample Learning Co.</a> for additional information.</p>";
	/**
	 * Sum of the indices of unselected sections, set to zero again after it is tested in onCreate.
	 */
	int count = 0;

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.takeaways);
		String Optout = "<html><body bgcolor='#42C0FB'><p style=\"background-color:white;\">"
				+ TakeawaysDefaultText
				+ "</p><a href=\"mailto:info@perfsupport.example?subject=Hello>info@perfsupport.example</a></body></html>";
		final SharedPreferences myPrefs = this.getSharedPreferences("myPrefs",
				MODE_PRIVATE);
		
		final Button email = (Button) findViewById(R.id.email);
		Button home = (Button) findViewById(R.id.home);
		final Button mbutton = (Button) findViewById(R.id.back);
		Button button1 = (Button) findViewById(R.id.button1);

		webView = (WebView) findViewById(R.id.webView1);
	
		// Without the fromTakeaways flag, the home button is hidden and the back button takes the
		// home-button background, placed 15 pixels from the top at density 1.0 and 10 pixels
		// otherwise.
		if (!myPrefs.getBoolean("fromTakeaways", false)) {
			home.setVisibility(View.GONE);
			float dpid = getResources().getDisplayMetrics().density;
				if(dpid == 1.0){
					mbutton.setBackgroundDrawable(getResources().getDrawable(R.drawable.back_home_button));
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT); 
					params.setMargins(1, 15, 0, 0); 
					mbutton.setLayoutParams(params);
				}
				else {
					mbutton.setBackgroundDrawable(getResources().getDrawable(R.drawable.back_home_button));
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT); 
				    params.setMargins(1, 10, 0, 0); 
					mbutton.setLayoutParams(params);
				}

		} 
			/*Building the on-screen and e-mail HTML from every selected section; count sums the indices of the unselected sections*/
			if(isTablet(this)){
				// Tablets get a larger heading font; both variants assign htmlString afresh, so
				// each onCreate starts a new document.
				htmlString = "<html><head></head><body bgcolor='#42C0FB'><p><center><font size=\"5\">Consider the following suggestions to help unleash your employee's performance:</font></p>";
			}
			else{
				htmlString = "<html><head></head><body bgcolor='#42C0FB'><p><center><font size=\"3\">Consider the following suggestions to help unleash your employee's performance:</font></p>";
			}
			// The email copy starts with the same heading but no font size.
			String emailHtml = "<html><head></head><body bgcolor='#42C0FB'><p><center>Consider the following suggestions to help unleash your employee's performance:</p>";
		for(int i=0;i<8;i++){
			if(myPrefs.getBoolean("Takeaways"+String.valueOf(i), false)){
				
				// Each selected section becomes an opening table, a header cell, one row per array
				// entry and a closing tag, in that order; the email copy gets a red title, then a
				// list that emailForRow closes.
				htmlString=htmlString.concat(getHtmlStringForTableSection());
				String emailTableHead = emailTableHead(i);
				String HTMLStringForTableHead = getTableHTMLStringForHead(i);
				// The bullet entity written here precedes the first item; emailForRow writes the
				// bullet for each later item after its line breaks.
				emailHtml=emailHtml.concat(emailTableHead).concat("<ul>&#8226 &#160;");
				htmlString=htmlString.concat(HTMLStringForTableHead);
				htmlString=htmlString.concat(getTableHtmlForRow(i));
				emailHtml=emailHtml.concat(emailForRow(i));
				htmlString=htmlString.concat(getTableHtmlForClosingTableTag());
			}else{
				// Example: selecting only sections 2 and 5 leaves count at 0+1+3+4+6+7 = 21.
				count = count+i;
			}
			// Both finished documents are rebuilt on every pass; only the value after the last
			// pass is used.
			loadStr = htmlString.concat(getClosingHtmlString());
			forEmail= emailHtml.concat(getClosingHtmlString());
			System.out.println("Email String"+forEmail);
			System.out.println("LoadString String"+loadStr);

		}
		System.out.println("Count is"+count);
		
		
		// All eight unselected gives 0+1+2+3+4+5+6+7 = 28, but selecting only section 0 also gives
		// 28, since its index adds nothing; checking Takeaways0 tells the two cases apart.
		if (count == 28 && !myPrefs.getBoolean("Takeaways"+String.valueOf(0), false)) {
			
			webView.setVisibility(View.GONE);
			

			final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Optout is committed here so the email button's handler, which runs later, sends the
			// fixed request instead of the summary.
			SharedPreferences.Editor editor = myPrefs.edit();
			editor.putBoolean("Optout", true);
			editor.commit();
			// The opt-out layout is inflated into relativeLayout2, and its text view and info
			// button are looked up inside that layout.
			ViewGroup layout = (ViewGroup) findViewById(R.id.relativeLayout2);
			inflater.inflate(R.layout.takeaways_optout,
					layout);
			TextView text = (TextView) layout.findViewById(R.id.optout);
			Button info = (Button) layout.findViewById(R.id.info);
			info.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Info sends a plain-text follow-up request to the fixed address.
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "info@perfsupport.example" });
					intent.putExtra(Intent.EXTRA_SUBJECT, "Request for mobile app follow-up");
					intent.putExtra(Intent.EXTRA_TEXT, "I enjoyed using your Performance Checklist and would like to receive additional information on the performance element and how to conduct an effective corrective action discussion.");	
			         intent.setType("text/plain");
			        PackageManager pm = getPackageManager();
			        List<ResolveInfo> activityList = pm.queryIntentActivities(intent, 0);
			            // Of all activities that accept the intent, the last whose package ends in
			            // .gm or whose class name contains "gmail" is kept; with none, the intent
			            // stays implicit and the system resolves it.
			            ResolveInfo info = null;
			            // Prefer the Gmail app when it is installed
			            for (ResolveInfo temp : activityList) {
			              if (temp.activityInfo.packageName.endsWith(".gm") || temp.activityInfo.name.toLowerCase().contains("gmail")) {
			            	  info = temp;
			              }
			            }
			            if (info != null) {
			            	
			           	   intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
			            }
						 startActivity(intent);			
				}
			});
			
			text.setText(TakeawaysDefaultText);
			count=0;
		} else
		{
			
			
				// Any selection clears Optout, so an earlier opt-out does not change what the
				// email button sends.
				SharedPreferences.Editor editor =myPrefs.edit();
				editor.putBoolean("Optout", false);
				editor.commit();
				
				webView.setVisibility(View.VISIBLE);
				webView.getSettings().setDefaultTextEncodingName("utf-8");
				// A null base URL loads the built HTML as data; the encoding is given both on the
				// settings and in the call.
				webView.loadDataWithBaseURL(null, loadStr,"text/html","utf-8", null);
				count=0;
		}
		
		
			email.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View V) {
					
					Intent intent = new Intent(Intent.ACTION_SEND);
					String to = null;
					String subject= null;
					String MessageFinal = null;
					// Reads the Optout value committed above, so the message follows the branch
					// taken in this onCreate.
					if(myPrefs.getBoolean("Optout", false)){
						System.out.println("inside else");
						to = "info@perfsupport.example";
						subject = "Request for mobile app follow-up";
						MessageFinal = "<p>I enjoyed using your Performance Checklist and would like to receive additional information on the performance element and how to coduct an effective corrective action discussion.</p>";
						
					}else {
						System.out.println("inside else");
					 // The summary goes out with no recipient, leaving the address for the user to
					 // fill in.
					 to = "";
					 subject = "My Takeaways";
					 MessageFinal = forEmail + emailFooter + emailLink;
						
					}
					
					 intent.putExtra(Intent.EXTRA_EMAIL, new String[] { to });
					 intent.putExtra(Intent.EXTRA_SUBJECT, subject);
					 intent.setType("text/html");
					 // Html.fromHtml turns the HTML into styled text, so the extra carries
					 // formatting rather than raw tags.
					 intent.putExtra(Intent.EXTRA_TEXT,Html.fromHtml(MessageFinal));
					     // Same target choice as the info button: the last matching mail activity
					     // wins, otherwise the intent stays implicit.
					     List<ResolveInfo> matches = getPackageManager().queryIntentActivities(intent, 0);
					        ResolveInfo best = null;
					        // Prefer the Gmail app when it is installed
					        for(ResolveInfo info : matches)
					        {
					            if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail")) {
									    best = info;
									}
					        }
					        if (best != null){
					   	   intent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
					        }
					startActivity(intent);
				}
			});
			// Back releases the WebView, opens HomeScreen and finishes this activity.
			mbutton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View V) {
					if (webView != null) {
						// The WebView is destroyed before leaving, so this activity finishes too.
						webView.destroy();
					}
					Intent myIntent = new Intent(Takeaways.this,
							HomeScreen.class);
					startActivity(myIntent);
					finish();

				}
			});
			
			// Home only finishes, returning to the activity below this one in the task.
			home.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View V) {
					finish();
				}
			});
			
	}
	
	/**
	 * On-screen document under construction; onCreate assigns its heading before the loop appends
	 * sections.
	 */
	private String htmlString;
	/**
	 *Creating HTML string for each of the row consisting of list of texts
	 */
	public String getTableHtmlForRow(int i){
		
		  // Selects the section's string array by index; an index outside 0 to 7 leaves count at
		  // zero, so no regular rows are built.
		  Resources res = getResources();
		  String row= "";
		  String[] tables = null;
		  int count = 0;
		  switch(i){
		  case 0:
			   tables=res.getStringArray(R.array.rpb);
			   count = tables.length;
			   break;
		  case 1:
			  	tables=res.getStringArray(R.array.cpb);
			  	count = tables.length;
				break;
		  case 2:
			  	tables = res.getStringArray(R.array.clear_exception_feedback);
			  	count = tables.length;
			 break;
		  case 3:
			  	tables = res.getStringArray(R.array.tri);
			  	count = tables.length;
			  break;
		  case 4:
			  	tables=res.getStringArray(R.array.sak);
			  	count = tables.length;
				break;
		  case 5:
				tables=res.getStringArray(R.array.cam);
				count = tables.length;
			    break;
		  case 6:
				tables=res.getStringArray(R.array.dimw);
				count = tables.length;
			    break;
		  case 7:
			  	tables=res.getStringArray(R.array.priorities);
			  	count = tables.length;
				break;			 
		  }
		
		// Every entry but the last becomes a grey row with a brown bullet; for example, a
		// four-entry array gives three such rows here and the fourth as the closing row.
		for(int j=0;j<count-1;j++){
			// Tablets use 22px text and 8px padding, phones 14px and 5px; the closing row below
			// follows the same split.
			if(isTablet(this)){
				String remainingRow = "<tr><td style=\"background:#e6e6e6;color:#cccccc;" +
						"font-size:22px;"+
						"font-weight:bold;"+
						"font-family:Arial; text-align:left;"+
						"border: 0px;"+
						"border-collapse: collapse;" +
						"\"><ul style=\"padding-top:8px;padding-right:8px;\">"+
										"<li style=\"color: #A52A2A;\"><span style=\"color: #2c2c2c; padding: 0px;\">"
										+tables[j]+"</span></li></ul></td></tr>";
			row+=remainingRow;
			// Remembered for the closing row built after the loop.
			lastObject = tables[count-1];
			System.out.println("Last value is"+lastObject);
			}
			else{
				String remainingRow = "<tr><td style=\"background:#e6e6e6;color:#cccccc;" +
						"font-size:14px;"+
						"font-weight:bold;"+
						"font-family:Arial; text-align:left;"+
						"border: 0px;"+
						"border-collapse: collapse;" +
						"\"><ul style=\"padding-top:5px;padding-right:5px;\">"+
										"<li style=\"color: #A52A2A;\"><span style=\"color: #2c2c2c; padding: 0px;\">"
										+tables[j]+"</span></li></ul></td></tr>";
			row+=remainingRow;
			lastObject = tables[count-1];
			System.out.println("Last value is"+lastObject);
			}
		}
		String lastObjectString = null;
		// The final entry gets rounded bottom corners, matching the rounded top corners of the
		// header cell.
		if(isTablet(this)){
			lastObjectString = "<tr> <td style=\"background-color: #e6e6e6;" +
					"border-bottom-left-radius: 15px;" +
					"border-bottom-right-radius: 15px; text-align:left;"+
					"font-size:22px;"+
					"font-weight:bold;"+
					"font-family:Arial;"+"\"><ul style=\"padding-top:8px;padding-right:8px;\">"+
					"<li style=\"color: #A52A2A;\"><span style=\"color: #2c2c2c; padding: 0px;\">"
					+lastObject+"</span></li></ul></td></tr>";
			
			row+=lastObjectString;
		}
		else{
			lastObjectString = "<tr> <td style=\"background-color: #e6e6e6;" +
					"border-bottom-left-radius: 10px;" +
					"border-bottom-right-radius: 10px; text-align:left;"+
					"font-size:14px;"+
					"font-weight:bold;"+
					"font-family:Arial;"+"\"><ul style=\"padding-top:5px;padding-right:5px;\">"+
					"<li style=\"color: #A52A2A;\"><span style=\"color: #2c2c2c; padding: 0px;\">"
					+lastObject+"</span></li></ul></td></tr>";
			
			row+=lastObjectString;
		}
		return row;
	
	}
	
	/**
	 * 
	 * @param i
	 * @return Row for Email
	 */
   public String emailForRow(int i){
		
		  // Uses the same index-to-array mapping as getTableHtmlForRow, so the screen and email
		  // copies list the same lines.
		  Resources res = getResources();
		  String row= "";
		  String[] tables = null;
		  int count = 0;
		  switch(i){
		  case 0:
			   tables=res.getStringArray(R.array.rpb);
			   count = tables.length;
			   break;
		  case 1:
			  	tables=res.getStringArray(R.array.cpb);
			  	count = tables.length;
				break;
		  case 2:
			  	tables = res.getStringArray(R.array.clear_exception_feedback);
			  	count = tables.length;
			 break;
		  case 3:
			  	tables = res.getStringArray(R.array.tri);
			  	count = tables.length;
			  break;
		  case 4:
			  	tables=res.getStringArray(R.array.sak);
			  	count = tables.length;
				break;
		  case 5:
				tables=res.getStringArray(R.array.cam);
				count = tables.length;
			    break;
		  case 6:
				tables=res.getStringArray(R.array.dimw);
				count = tables.length;
			    break;
		  case 7:
			  	tables=res.getStringArray(R.array.priorities);
			  	count = tables.length;
				break;			 
		  }
		
		for(int j=0;j<count-1;j++){
			
			// Each item but the last is followed by two breaks and the next bullet; the last item
			// closes the list opened in onCreate.
			String remainingRow = "<li>"+tables[j]+"</li>" +
						"<br/><br/> &#8226 &#160;";
						
			row+=remainingRow;
			emailLastObject = tables[count-1];
			System.out.println("Last value is"+lastObject);
		}
		String lastObjectString = "<li>"+emailLastObject+"</li></ul>";
			
				row+=lastObjectString;
		
		return row;
	
	}
	
   /**
    * The below method detects if a tablet device is being used or not
    * @param context
    * @return boolean value
    */
   public boolean isTablet(Context context) {
	    // Large or extra-large screens count as tablets.
	    boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
	    boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
	    return (xlarge || large);
	}

/**
 * Below method generates table head
 * @param i
 * @return
 */
	public String getTableHTMLStringForHead(int i) {
		// i must be 0 to 7, or the tableHeader lookup throws ArrayIndexOutOfBoundsException.
		String tableHeadContent;
		if(isTablet(this)){
			tableHeadContent = "<th style=\"padding-left:40px;" +
					"border-top-left-radius: 17px;" +
					"border-top-right-radius: 17px;" +
					"font-size:28px;" +
					"text-shadow: 0px -2px 0px #000;" +
					"font-family: Arial;" +
					"height: 80px; text-align:left;" +
					"font-weight: bold; " +
					"background-color: #992c22;" +
					"color: #ffffff;\">"+tableHeader[i]+"</th></tr>";
		}
		else
		{
			tableHeadContent = "<th style=\"padding-left:25px;" +
					"border-top-left-radius: 10px;" +
					"border-top-right-radius: 10px;" +
					"font-size:16px;" +
					"text-shadow: 0px -1px 0px #000;" +
					"font-family: Arial;" +
					"height: 50px; text-align:left;" +
					"font-weight: bold; " +
					"background-color: #992c22;" +
					"color: #ffffff;\">"+tableHeader[i]+"</th></tr>";
		}
		
		
		return tableHeadContent;
	}
	
	/**
	 * Below method generates table head for email
	 * @param i
	 * @return
	 */
		public String emailTableHead(int i) {
			// Email titles are bold red paragraphs rather than table header cells.
			return "<p><b><font color='#EE0000'>"+tableHeader[i]+"</font></b></p>";
		}
	
	/**
	 * Method to create string for the whole html code
	 * @return
	 */
	public String generateHtmlCodeForTableArray(){
		// Unlike onCreate, this appends all eight sections without checking the preferences, and
		// without the centered, sized heading.
		String htmlCode="<html><head></head><body bgcolor='#42C0FB'><p>Consider the following suggestions to help unleash your employee's performance:</p>";
		for(int i=0;i<8;i++){
			
			htmlCode=htmlCode.concat(getHtmlStringForTableSection()).concat(getTableHTMLStringForHead(i)).concat(getTableHtmlForRow(i)).concat(getTableHtmlForClosingTableTag());
		}
		htmlCode=htmlCode.concat(getClosingHtmlString());
		return htmlCode;
	}

	
	public void goa(){
		// Shows a long toast through the application context.
		Toast.makeText(this.getApplicationContext(), "OMG", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onBackPressed() {
		// The WebView is destroyed after the default back handling finishes the activity.
		super.onBackPressed();
		if (webView != null) {
			webView.destroy();
		}
		return;
	}

	public String getClosingHtmlString(){
		
		return "</body></html>";
	}
	
	/*
	 * The Below method gives the HTML String for each of the section
	 */
	public String getHtmlStringForTableSection(){
		// Opens a full-width table with separated, rounded borders and a 30px gap below;
		// getTableHtmlForClosingTableTag closes it.
		return "<table width=\"100%%\" cellspacing=\"0\" cellpadding=\"0\" " +
				"style=\"margin:auto;margin-bottom: 30px; border-collapse: separate;" +
				" border-spacing: 0; " +
				"border: 0px solid black;" +
				"border-radius: 10px; -moz-border-radius: 10px;" +
				"-webkit-border-radius: 10px; " +
				"border-color: #ffffff;\"><tbody>";
	}
	
	
	/**
	 * Below method gives the HTML String for html code for closing table tag
	 * @return
	 */
	public String getTableHtmlForClosingTableTag(){
		
		return "</tbody></table>";
	}
}

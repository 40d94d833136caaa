/*
 * Hosts the menu tab. It picks a phone, tablet or large-tablet layout and a matching choice dialog
 * from MainActivity's screen metrics. It then sets up one WebView and loads either the fixed menu
 * page or the URL saved under "prvUrl" in the "ljq" preferences. The saved URL is used only while
 * the "isSubClass" flag is set, and onCreate clears that flag after using it, so the saved URL
 * applies to one launch. The dialog and WebView sit in static fields, which listener classes such
 * as MenuDismissListener read through the class.
 */
package sg.calridor.sgbudget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import java.util.ArrayList;

public class MenuActivity extends Activity
{
    /**
     * Shared by every instance. Both builder methods overwrite it, and MenuDismissListener
     * dismisses whatever it holds when the button is clicked.
     */
    public static Dialog dialog;
    String appTitle = "Budget";
    public RelativeLayout rootLayout;
    public WebView webViewSecondary;
    /**
     * Static, so it refers to the WebView of whichever instance ran onCreate last; onDestroy
     * destroys that one.
     */
    public static WebView webView;
    String lastStatus = "";
    public static String budgetYear = "2013";
    String currentUrl;
    public static int stateFlag = 0;
    public static int defaultTab = 1;
    public static LinearLayout contentLayout;
    public static int lastTab = 0;
    public static int currentTab = 0;
    public static int retryCount = 0;
	FrameLayout fullscreenContainer;
	RelativeLayout videoContainer;
	WebChromeClient.CustomViewCallback customViewCallback;
	SharedPreferences prefs;
	VideoView videoView;
	ProgressBar progressBar;
	public static ImageView logoView;
	RatingBar ratingBar;
	public ArrayList items;
    public String statusText = "";
    public int selectedItem = 0;
	private static final FrameLayout.LayoutParams fullscreenParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
	private int tabOffset = 1;
	private String[] menuTitles = {
			"ABOUT BUDGET 2013",
			"ANNOUCEMENTS",
			"PRESS RELEASES",
			"VIDEOS",
			"SUBSCRIBE",
			"BUDGET QUIZ"}; 
	 public static String pendingUrl = "";
	 public String documentViewerUrl = "";
	 public String caption = "";
	
	    /**
	     * Builds the phone dialog from dialogfile. Buttons button1 to button4 get SecondaryTab
	     * listeners and button5 gets MenuDismissListener, each given this activity. The dialog is
	     * stored in the static field and also returned.
	     */
	    private Dialog buildMenuDialog() {
	        dialog = new Dialog(MenuActivity.this,R.style.dialog);
			dialog.setContentView(R.layout.dialogfile);
			
			Button buttonabout = (Button)dialog.findViewById(R.id.button1);
			Button buttonstories = (Button)dialog.findViewById(R.id.button2);
			Button buttonnews = (Button)dialog.findViewById(R.id.button3);
			Button buttonvideo = (Button)dialog.findViewById(R.id.button4);
			Button buttoncancel = (Button)dialog.findViewById(R.id.button5);
			
			buttonabout.setOnClickListener(new SecondaryTab0Listener(this));			
			buttonstories.setOnClickListener(new SecondaryTab1Listener(this));
			buttonnews.setOnClickListener(new SecondaryTab2Listener(this));
			buttonvideo.setOnClickListener(new SecondaryTab3Listener(this));
			buttoncancel.setOnClickListener(new MenuDismissListener(this));
	        
	        return dialog;
	    
	    }
	    
	    /**
	     * Wires the dialogfilefortab layout the same way as buildMenuDialog, but with MenuTab
	     * listeners on button1 to button4 and TabDialogDismissListener on button5. The layout must
	     * define all five ids, or setOnClickListener throws a NullPointerException.
	     */
	    private Dialog buildTabDialog() {
	    	dialog = new Dialog(MenuActivity.this,R.style.dialog);
		    dialog.setContentView(R.layout.dialogfilefortab);
			
			Button buttonabout = (Button)dialog.findViewById(R.id.button1);
			Button buttonstories = (Button)dialog.findViewById(R.id.button2);
			Button buttonnews = (Button)dialog.findViewById(R.id.button3);
			Button buttonvideo = (Button)dialog.findViewById(R.id.button4);
			Button buttoncancel = (Button)dialog.findViewById(R.id.button5);
			
			buttonabout.setOnClickListener(new MenuTab0Listener(this));		
			buttonstories.setOnClickListener(new MenuTab1Listener(this));
			buttonnews.setOnClickListener(new MenuTab2Listener(this));
			buttonvideo.setOnClickListener(new MenuTab3Listener(this));
			buttoncancel.setOnClickListener(new TabDialogDismissListener(this));
	        
	        return dialog;
	        }
    
	   	@SuppressLint("SetJavaScriptEnabled") 
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);

	        // Both bounds are strict: width above 720 with a diagonal above 6 and up to 8 gives
	        // the tablet layout, and a diagonal above 8 gives the large-tablet one. For example,
	        // width 800 and diagonal 7 picks activity_menufortab, while a width of exactly 720
	        // falls to the phone layout whatever the diagonal.
	        if(MainActivity.screenWidth > 720 && MainActivity.screenDiagonal > 6 && MainActivity.screenDiagonal <= 8) {
	        	this.dialog = this.buildTabDialog();
			    setContentView(R.layout.activity_menufortab);
	        }
	        else if(MainActivity.screenWidth > 720 && MainActivity.screenDiagonal > 8) {
	        	this.dialog = this.buildTabDialog();
			    setContentView(R.layout.activity_menuforlargetab);
	        } else {
		      	this.dialog = this.buildMenuDialog();
			   	setContentView(R.layout.activity_menu);	  
	        }
	   		// TabSample uses the same "ljq" file and also reads and clears the "isSubClass" flag.
	   		prefs=getSharedPreferences("ljq",Context.MODE_PRIVATE);
	   		// These lookups come after setContentView, because findViewById searches the content
	   		// view that was just set.
	   		rootLayout=(RelativeLayout)findViewById(R.id.r1);
	   		progressBar= (ProgressBar) findViewById(R.id.progressBar1);
			logoView=(ImageView)findViewById(R.id.imageView2);
			ratingBar=(RatingBar)findViewById(R.id.ratingBar1);
			ImageView image = (ImageView)findViewById(R.id.imageView4);
			contentLayout = (LinearLayout)findViewById(R.id.da);
			contentLayout.setVisibility(View.INVISIBLE);
			webView= (WebView)findViewById(R.id.webView1);
			webView.setWebChromeClient(new MenuChromeClient(this,this));
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setAllowFileAccess(true);
			webView.getSettings().setUseWideViewPort(true);
			// Replaces the WebView's default user-agent string entirely rather than adding to it.
			webView.getSettings().setUserAgentString("android_device Android android");
			webView.setBackgroundColor(Color.parseColor("#ffffff"));
			webView.getSettings().setBuiltInZoomControls(false);
	        webView.setDownloadListener(new ExternalDownloadListener(this));				       
	        webView.setWebViewClient(new MenuWebViewClient(this));	
	        String start_url;
	        // This local variable shadows the prefs field; both read the same "ljq" file.
	        SharedPreferences prefs = this.getSharedPreferences("ljq", Context.MODE_PRIVATE);
	    	start_url = prefs.getString("prvUrl", "");	  	    	
	        // The stored URL is only used when the sub-screen flag is set; the flag is then cleared
	        if (!prefs.getBoolean("isSubClass", false))
	        	start_url = "http://www.finance-portal.example/data/budget_2016/mobileapp/mb_menu.html";
			else {
			    prefs.edit().putBoolean("isSubClass", false).commit();
			}
			webView.loadUrl(start_url);
			// Records only the starting URL; later navigation inside the page does not update it
			// here.
			this.currentUrl = start_url;
			webView.setBackgroundColor(Color.parseColor("#ffffff"));
			
			logoView.setOnClickListener(new BackNavigationListener(this)); 				
			image.setVisibility(View.VISIBLE);
	        image.setOnClickListener(new ReloadListener(this));	
	    
	    }
	    
        @Override
        public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

        /**
         * Child views are removed before destroy() releases the WebView; the static field still
         * points at the destroyed view afterwards.
         */
        @Override
        protected void onDestroy() {
                super.onDestroy();
                if (webView != null) {
                	webView.removeAllViews();
                	webView.destroy();
                }
        }

        /**
         * These lifecycle overrides only call through to Activity and add no behaviour.
         */
        @Override
        protected void onResume() {        
                super.onResume();       
        }

        @Override
        protected void onStart() {
                super.onStart();
        }

        @Override
        protected void onStop() {
                super.onStop();
        }

        
   }

/*
 * Hosts the video tab. It picks a tablet or phone layout from MainActivity's screen metrics, sets
 * up one WebView with video-specific chrome, download and page clients, loads the videos page and
 * binds the header images to Vod listeners. The WebView and menu button sit in static fields,
 * which those listeners can read through the class. onDestroy tears the WebView down, and
 * getSdkVersion is a static helper that needs no instance.
 */
package sg.calridor.sgbudget;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

public class VODActivity extends Activity {

	public static WebView webView;
    String appTitle = "Budget";
    String lastStatus = "";
    public RelativeLayout rootLayout;
    public WebView webViewSecondary;
    public static int defaultTab = 1;
    public static int stateFlag = 0;
  	private static final FrameLayout.LayoutParams fullscreenParams = new FrameLayout.LayoutParams(
  					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
	ProgressBar progressBar;
	VideoView videoView;
	RelativeLayout videoContainer;
	FrameLayout fullscreenContainer;
	WebChromeClient.CustomViewCallback customViewCallback;  
	public static String budgetYear = "2013";  
	ImageView homeButton;
	public static ImageView menuButton;
	public static int lastTab = 0;
  	public static int currentTab = 0;
  	public static int retryCount = 0;
	public String statusText = "";
  	public int selectedItem = 0;
	private int tabOffset = 1; 
	public static String pendingUrl = "";
	private String[] menuTitles = {
			"ABOUT BUDGET 2013",
			"ANNOUCEMENTS",
			"PRESS RELEASES",
			"VIDEOS",
			"SUBSCRIBE",
			"BUDGET QUIZ"}; 
	 public String documentViewerUrl = "";
	 public String caption = "";
	 
	  	/**
	  	 * Parses the string form Build.VERSION.SDK, so "19" gives 19. A non-numeric value leaves
	  	 * the result at 0, which callers must read as unknown rather than as an API level.
	  	 */
	  	public static int getSdkVersion() {
	  	    int sdkVersion = 0;
	  	    try {
	  	        sdkVersion = Integer.valueOf(Build.VERSION.SDK);
	  	    } catch (NumberFormatException e) {
	  	        // ignored.
	  	    }

	  	    return sdkVersion;
	  	}

	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // Uses the same rule as QuizActivity: width above 720 with a diagonal above 6 gives
	        // activity_vodfortab, and anything else gives activity_vod. A width of exactly 720
	        // therefore gets the phone layout.
	        if(MainActivity.screenWidth > 720 && MainActivity.screenDiagonal > 6 )
	    		setContentView(R.layout.activity_vodfortab);
	        
	        else{
			 	setContentView(R.layout.activity_vod);
	        }
	        
			rootLayout=(RelativeLayout)findViewById(R.id.RelativeLayout5);
			webView= (WebView)findViewById(R.id.webView1);
			webView.getSettings().setBuiltInZoomControls(false);
			webView.setWebChromeClient(new VodChromeClient(this,this));
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setAllowFileAccess(true);
			// Wide viewport is off here, unlike the menu and quiz tabs. The layout width therefore
			// follows the WebView's own width in device-independent pixels.
			webView.getSettings().setUseWideViewPort(false);
			webView.getSettings().setUserAgentString("android_device Android android");
			webView.setBackgroundColor(Color.parseColor("#ffffff"));
	        webView.setDownloadListener(new VodDownloadListener(this));					
			
			progressBar= (ProgressBar) findViewById(R.id.progressBar1);
			homeButton = (ImageView) findViewById(R.id.imageView4);
			menuButton = (ImageView) findViewById(R.id.imageView2);	  

			menuButton.setOnClickListener(new VodMenuClickListener(this));						
			homeButton.setOnClickListener(new VodHomeClickListener(this));	
	         	     	
	       	webView.setWebViewClient(new VodPageWebViewClient(this)); 	       			
			
	       	webView.setWebViewClient(new VodWebViewClient(this));
			
			webView.loadUrl("http://www.finance-portal.example/budget_2016/Videos.aspx");
			
			webView.setBackgroundColor(Color.parseColor("#ffffff"));
			
			ImageView imageview = (ImageView)findViewById(R.id.imageView3);			
	         imageview.setOnClickListener(new VodBackClickListener(this));	
	         ImageView homeBut = (ImageView)findViewById(R.id.imageView4);			
		         homeBut.setOnClickListener(new VodImageClickListener(this));		  
  
        }
    
        @Override
        public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.vod, menu);
        return true;
    }
    
        @Override
        protected void onDestroy() {
                super.onDestroy();
                // Child views are removed before destroy(); the static field still refers to the
                // destroyed view afterwards.
                if (webView != null) {
                	webView.removeAllViews();
                	webView.destroy();
                }
        }

        
        /**
         * Lifecycle overrides that only call through to Activity.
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

/*
 * Hosts the quiz tab. It chooses a tablet or phone layout from MainActivity's screen metrics and
 * uses reflection to point an internal WebView callback at the application window manager. It then
 * sets up one WebView with quiz-specific chrome, download and page clients and loads the quiz
 * page. The WebView and the menu button are static fields, which the listener classes built with
 * this activity can read through the class. onDestroy tears the WebView down.
 */
package sg.calridor.sgbudget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import java.lang.reflect.Field;

public class QuizActivity extends Activity {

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
	public String statusText = "";
  	public int selectedItem = 0;
  	public static int lastTab = 0;
  	public static int currentTab = 0;
  	public static int retryCount = 0;
	private int tabOffset = 1;  
	public static String pendingUrl = "";
	 public String documentViewerUrl = "";
	 public String caption = "";
	  
	private String[] menuTitles = {
			"ABOUT BUDGET 2013",
			"ANNOUCEMENTS",
			"PRESS RELEASES",
			"VIDEOS",
			"SUBSCRIBE",
			"BUDGET QUIZ"};   	
	
	/**
	 * Walks WebView's private field types by reflection: the type of mWebViewCore, then that
	 * type's mBrowserFrame, then the static sConfigCallback on the frame class. If that callback
	 * is non-null, its mWindowManager field is set to the given manager. Any exception, such as
	 * NoSuchFieldException when a WebView implementation lacks one of these fields, is swallowed
	 * and nothing changes.
	 */
	public void overrideWindowManager(WindowManager windowManager) {
		try {
			// Only declared field types are read on the way down, so no WebView instance is
			// needed.
			Field fieldWebviewCore = WebView.class.getDeclaredField("mWebViewCore");
			Class WebViewCoreClass = fieldWebviewCore.getType();
			Field fieldBrowserFrame = WebViewCoreClass.getDeclaredField("mBrowserFrame");
			Class BrowserFrameClass = fieldBrowserFrame.getType();
			Field field = BrowserFrameClass.getDeclaredField("sConfigCallback");
			field.setAccessible(true);
			// field is static
			Object staticConfigCallback = field.get(null);
			// A null callback leaves nothing to set, and the method returns without change.
			if(staticConfigCallback!=null) {
				Class ConfigCallback = field.getType();
				Field field1 = ConfigCallback.getDeclaredField("mWindowManager");
				field1.setAccessible(true);
				field1.set(staticConfigCallback, windowManager);
			}
		}
		catch (Exception e) {
		}
	}
 	
	    @SuppressLint("SetJavaScriptEnabled")	
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // Unlike MenuActivity there is no large-tablet branch. Any width above 720 with a
	        // diagonal above 6 uses activity_quizfortab, for example width 800 and diagonal 10.
	        if(MainActivity.screenWidth > 720 && MainActivity.screenDiagonal > 6 )
	    		setContentView(R.layout.activity_quizfortab);
	    	else
			 	setContentView(R.layout.activity_quiz);

			// Hand the application context's window manager to the WebView's static config callback
	    	android.view.WindowManager newWindowManager = (android.view.WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			// Called before this activity's WebView is looked up, configured or asked to load
			// anything.
			overrideWindowManager(newWindowManager);

			progressBar= (ProgressBar) findViewById(R.id.progressBar1);
			rootLayout=(RelativeLayout)findViewById(R.id.RelativeLayout5);
			webView= (WebView)findViewById(R.id.webView1);
			webView.setWebChromeClient(new QuizChromeClient(this,this)); 
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setAllowFileAccess(true);
			webView.getSettings().setUseWideViewPort(true);
			// This dark background lasts only until the white one set just after loadUrl below.
			webView.setBackgroundColor(Color.parseColor("#113d6a"));
			
			webView.getSettings().setBuiltInZoomControls(false);
	        webView.getSettings().setUserAgentString("android_device Android");
	        webView.setDownloadListener(new QuizDownloadListener(this));		
	        webView.setWebViewClient(new QuizWebViewClient(this));			
        	webView.loadUrl("http://www.finance-portal.example/budget_2016/BudgetQuiz.aspx");

			webView.setBackgroundColor(Color.parseColor("#ffffff"));
			
			homeButton = (ImageView) findViewById(R.id.imageView4);
			menuButton = (ImageView) findViewById(R.id.imageView2);	         
			menuButton.setOnClickListener(new QuizMenuClickListener(this));						
			homeButton.setOnClickListener(new QuizHomeClickListener(this));	 		
	       	webView.setWebViewClient(new QuizPageWebViewClient(this));         	    	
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

/*
 * Hosts the app's main web content. onCreate measures the screen, picks a tablet or phone layout
 * and loads a fixed home page into the content WebView. When the launching intent carries a "url"
 * extra, it tunes that WebView for the URL, tags quiz and feedback URLs with an androidflag
 * parameter and loads the result. Sharing-dialog URLs are moved into a second WebView with its own
 * clients and wider settings, and the static contentWebView field is pointed at it. Back walks the
 * visible WebView's history or finishes, unless the restartOnBack or restartOnPause flags make the
 * activity relaunch itself on launchUrl and end the process.
 */
package sg.calridor.sgbudget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

public class MainActivity extends Activity 
{ 
	
    public static WebView webView; 
    /**
     * Static so other activities can read it; AboutBudget compares it with 720 to choose its
     * layout. onCreate sets it to the display width in pixels.
     */
    public static int screenWidth;
    /**
     * Diagonal in inches, derived in onCreate from the pixel size and dpi.
     */
    public static double screenDiagonal;
    /**
     * Points at content_webview, or at content_webview2 once a sharing URL is launched; onDestroy
     * destroys whichever view it holds.
     */
    public static WebView contentWebView;
	public static ImageView homeButton;
	public static String currentUrl="";
	FrameLayout fullscreenContainer;
	WebChromeClient.CustomViewCallback customViewCallback;
    private static final FrameLayout.LayoutParams fullScreenParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    /**
     * Holds the last launching intent's "url" extra; a relaunch on Back or pause passes it on so
     * the new instance reopens the same page.
     */
    public static String launchUrl="2013";
    /**
     * Any nonzero value makes Back relaunch instead of navigating; onCreate resets it to 0, as it
     * does restartOnPause.
     */
    public static int restartOnBack=0;
    /**
     * Only the value 1 makes onPause relaunch the activity and end the process.
     */
    public static int restartOnPause =0;
    public static int loadCounter=0;
    /**
     * Starts at 1 and is set to 0 in onCreate after the layout and proxy setup.
     */
    public static int loadingState = 1;
    public static int intentFlag = 0;
    
    
	public RelativeLayout rootLayout;
    ProgressBar progressBar;    
    ImageView emailButton;
    ImageView overlayImage;
    VideoView videoView;
    
    RelativeLayout videoContainer;
	String appName="Budget";
	/**
	 * Filled while tagging a URL: this holds the part from the '#' on, urlWithoutFragment the part
	 * before it.
	 */
	public String urlFragment;
	public String urlWithoutFragment;
	/**
	 * getMailSubject stores the whole text after "?subject=" here, including any later "&"
	 * parameters.
	 */
	public String mailSubject="";
	String mailAddress="";
	public int pageIndex=0;
	private int videoOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	private String[] menuItems = {"ABOUT BUDGET 2013","ANNOUCEMENTS","PRESS RELEASES","VIDEOS","SUBSCRIBE","BUDGET QUIZ"};
	public String mailBody="";
	public String mailCc="";
	String linkExtension;
	String documentViewerUrl;
	  /**
	   * Builds an ACTION_SEND intent typed message/rfc822 with one recipient; a non-null cc
	   * becomes a one-element CC array, while a null cc puts a null CC extra.
	   */
	  public static Intent buildEmailIntent(Context context, String to, String subject, String body, String cc)
	  {
	        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
	        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{to});
	        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
	        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
	        emailIntent.putExtra(android.content.Intent.EXTRA_CC, cc == null ? null : new String[]{cc});
	        emailIntent.setType("message/rfc822");
	        return emailIntent;
	    }
	  
	  private static Point getScreenSize(Display display)
	  { 
	      Point size = new Point();
	      size.x=display.getWidth();
	      size.y=display.getHeight();
	      return size;
	    }
	    
	    
		public String getMailAddress (String url)
		{
			try
			{
				String address=url.replaceFirst("mailto:","").trim();
				
			    // One past the length, so the last character is also checked as the character
			    // before i.
			    int urlLength=address.length()+1;
				for (int i = 0; i < urlLength; i++) 
				{
					String slice="";
					if (i>0)slice=address.substring(i-1,i);
				    
				    if (slice.equals("?")) 
				    {
				    	slice=address.substring(0,i-1);
				    	return slice;
				    }
				    
				}
			}
			catch(Exception e)
			{
				return null;
			}
			
			return url.replaceFirst("mailto:","").trim();
		}
		
		public String getMailSubject (String url)
		{
			try
			{
				String address=url.replaceFirst("mailto:","").trim();
				
			    int urlLength = address.length();
				for (int i = 0; i < urlLength; i++) 
				{
			
					String slice="";
					if (i>0)slice=address.substring(i-1,i);
		
				    if (slice.equals("?")) 
				    {
				    	slice=address.substring(0,i);
				    	break;
				    }
				    
				}
				
				url=address.contains("?") ? address.substring(address.indexOf("?")) : "";
				url=url.replace("?subject=","");
				
				mailSubject=url;
				
			    urlLength=url.length();
				for (int i = 0; i < urlLength; i++) 
				{
					String slice="";
					if (i>0)slice=url.substring(i-1,i);

				    if (slice.equals("&")) 
				    {
				    	slice=url.substring(0,i-1);

				    	return slice;
				    }
				    
				}
			}
			catch(Exception e)
			{
				return null;
			}
			
			return url;

		}
		
		public void onClickContentButton(View view) 
		{
		
		};
		
	@Override
    public void onCreate(Bundle savedInstanceState) 
    { 
        super.onCreate(savedInstanceState);
        
        // Reset on every creation, so a relaunched instance does not inherit the relaunch
        // behaviour of the instance before it.
        restartOnBack=0;
        restartOnPause=0;
        intentFlag = 0; //reset for new intent
        
		Display display = getWindowManager().getDefaultDisplay();
		Point screenSize = getScreenSize(display);
		
		int width = display.getWidth();
		int height = display.getHeight();
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

	    // Pixels over dpi give inches per side; e.g. 800 x 1280 at 160 dpi is 5 by 8 inches, a
	    // diagonal near 9.4, which together with a width over 720 selects the tablet layout.
	    double x = Math.pow(width/dm.xdpi,2);
	    double y = Math.pow(height/dm.ydpi,2);
	    screenDiagonal = Math.sqrt(x+y);
	    screenWidth=screenSize.x;
	    
		if (screenWidth>720 && screenDiagonal>6) setContentView(R.layout.activity_main1fortab);
		else setContentView(R.layout.activity_main1);

		// Any exception from the proxy call is printed and ignored, so the setup and page load
		// below still run.
		try
		{
			ProxyConfigurator.setProxy(this,"proxy.intranet.example", 8080);
		}
		catch (Exception e)
		{	
			e.printStackTrace();
		};
		
	
		loadingState=0;
		
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
	    emailButton=(ImageView)findViewById(R.id.imageView4);
	    homeButton=(ImageView)findViewById(R.id.imageView2);
	    rootLayout=(RelativeLayout)findViewById(R.id.RelativeLayout5);
	    
		ImageView contentPlaceholder=(ImageView)findViewById(R.id.content_webview1);
		contentWebView = (WebView) findViewById(R.id.content_webview);
		homeButton.setOnClickListener(new HomeButtonListener(this));
		emailButton.setOnClickListener(new EmailButtonListener(this));
		
		// The home page is always loaded first; when a "url" extra is present, this view or the
		// share view loads that URL afterwards.
		currentUrl="http://www.portal.example/budget_2016/Home.aspx?printerfriendly=y";
		contentWebView.loadUrl(currentUrl);
		contentWebView.setVisibility(WebView.VISIBLE);
		contentWebView.getSettings().setDomStorageEnabled(true);
		contentWebView.getSettings().setUserAgentString("android_device Android");
		contentWebView.getSettings().setBuiltInZoomControls(false);
		contentWebView.getSettings().setJavaScriptEnabled(true);
	    contentWebView.getSettings().setLoadWithOverviewMode(true);
	    contentWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        
        WebChromeHandler handler = new WebChromeHandler(this,this);
		contentWebView.setWebChromeClient(handler);
		contentWebView.setDownloadListener(new DownloadHandler(this));
		contentWebView.setBackgroundColor(Color.parseColor("#ffffff"));
        contentWebView.setWebViewClient(new PageClient(this));
        contentWebView.getSettings().setJavaScriptEnabled(true);
		
		Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        
		// Only intents with a "url" extra show the email button and get a second load; a plain
		// launch stays on the home page.
		if (intent.hasExtra("url"))
		{
			emailButton.setVisibility(ImageView.VISIBLE);
			if (overlayImage != null) overlayImage.setVisibility(ImageView.VISIBLE);
			
			launchUrl=bundle.getString("url"); 
				
			// The default page is always fetched from the network: the cache is cleared, disk
			// files included, and caching is switched off for this view.
			if (launchUrl.equals("http://www.portal.example/budget_2016/default.aspx")) 
			{
				contentWebView.clearCache(true);
				contentWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			}
			
			if (launchUrl.equals("http://www.portal.example/budget_2016/emailalert/index.asp")) 
			{
			}
			

			// The videos page is held in videoOrientation, which is portrait.
			if (launchUrl.equals("http://www.portal.example/budget_2016/mb_budget_videos.html")) setRequestedOrientation(videoOrientation);
			
			if (launchUrl.equals("http://app-stg.portal.example/budget_2013/emailalert/index.asp") || launchUrl.equals("http://app-stg.portal.example/budget_2013/emailalert/index.asp?androidflag"))
			{
				contentWebView.getSettings().setUserAgentString("android_device Android");

                contentWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
			}
			
			// Video and mb_bc pages get a closer zoom: CLOSE on large screens, by the same test as
			// the layout choice, and MEDIUM otherwise.
			if (launchUrl.contains("mb_budget_videos") || launchUrl.contains("mb_bc"))
			{
				if (screenWidth>720 &&screenDiagonal>6) 
					contentWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
				else contentWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
			}
			
			contentPlaceholder.setVisibility(RelativeLayout.INVISIBLE);
            contentWebView.setVisibility(RelativeLayout.VISIBLE);
			
			currentUrl=launchUrl;
			
			if (currentUrl.contains(""))
			{				

			}

	
			// Quiz and feedback pages get an androidflag parameter; all other pages only have the
			// user-agent string set again.
			if (currentUrl.contains("BudgetQuiz.aspx") || currentUrl.contains("QuizAttempt.aspx") || currentUrl.contains("feedback"))
			{
				
				int length=currentUrl.length();
				int hashCount=0;
				int count=0;
				
				// append the androidflag parameter, keeping any '#' fragment at the end
				for (int i = 0; i < length; i++) 
				{
				    // Counts every '?' in the whole URL, fragment included, and splits at each
				    // '#', so the last '#' decides urlFragment and urlWithoutFragment.
				    String slice = currentUrl.substring(i,i+1);
				    if (slice.equals("?")) count++;
				    if (slice.equals("#")) 
				    {
				    	urlFragment=currentUrl.substring(i,length);

				    	urlWithoutFragment=currentUrl.substring(0,i);
				    	hashCount++;
				    }
				}
				
				
				// An existing '?' means the flag joins with '&', otherwise it starts the query,
				// and with a fragment it goes before it; e.g. ".../BudgetQuiz.aspx?x=1#top"
				// becomes ".../BudgetQuiz.aspx?x=1&androidflag#top" and ".../feedback#a" becomes
				// ".../feedback?androidflag#a".
				if (count>0) 
				{
					currentUrl+="&androidflag";
					
					if (hashCount>0) 
					{
						urlWithoutFragment=urlWithoutFragment+"&androidflag" +urlFragment;
						currentUrl=urlWithoutFragment;
					}
				}
				else 
				{
					currentUrl+="?androidflag";
					
					if (hashCount>0) 
					{	
						urlWithoutFragment=urlWithoutFragment+"?androidflag"  +urlFragment;
						currentUrl=urlWithoutFragment;
					}
					
				}
				
			}
			else
			{
				contentWebView.getSettings().setUserAgentString("android_device Android");
			}

			if (currentUrl.equals("")) return;
				
			// Takes the first 18 characters, or the whole URL when it is shorter, so substring
			// cannot run past the end.
			String urlPrefix=currentUrl.substring(0,Math.min(18,currentUrl.length()));	

			
			// These exact sharing-dialog URLs, the 18-character prefix, or any URL containing
			// "twitter" switch loading to content_webview2.
			if (currentUrl.equals("https://m.facebook.com/dialog/feed?app_id=YOUR_APP_ID&link=http%3A%2F%2Fapp-stg.portal.example%2Fbudget_2013%2FBudgetQuiz.aspx&picture=http%3A%2F%2Finternet-stg.portal.example%2Fbudget_2013%2Fimages%2FbudgetLogo.gif&name=Singapore+Budget+2013+-+Are+you+the+Budget+Trivia+Master%3F+-+Week+1+Quiz+XL+Challenge%21&description=I+have+scored+1+out+of+2%21+Click+here+if+you+think+you+can+best+me%21&redirect_uri=http%3A%2F%2Fapp-stg.portal.example%2Fbudget_2013%2FBudgetQuiz.aspx&androidflag&androidflag&androidflag") 
			||  
			currentUrl.equals("https://m.facebook.com/dialog/feed?_path=feed&app_id=YOUR_APP_ID&redirect_uri=http%3A%2F%2Fapp-stg.portal.example%2Fbudget_2013%2FBudgetQuiz.aspx&display=touch&link=http%3A%2F%2Fapp-stg.portal.example%2Fbudget_2013%2FBudgetQuiz.aspx&picture=http%3A%2F%2Finternet-stg.portal.example%2Fbudget_2013%2Fimages%2FbudgetLogo.gif&name=Singapore+Budget+2013+-+Are+you+the+Budget+Trivia+Master%3F+-+Week+1+Quiz+XL+Challenge%21&description=I+have+scored+1+out+of+2%21+Click+here+if+you+think+you+can+best+me%21&androidflag&from_login=1&client_id=YOUR_APP_ID&refid=9&_rdr&androidflag&androidflag")
			|| 
			currentUrl.equals("http://m.facebook.com/login.php?app_id=YOUR_APP_ID&skip_api_login=1&cancel=http%3A%2F%2Fapp-stg.portal.example%2Fbudget_2013%2FBudgetQuiz.aspx&next=https%3A%2F%2Fm.facebook.com%2Fdialog%2Ffeed%3F_path%3Dfeed%26app_id%3DYOUR_APP_ID%26redirect_uri%3Dhttp%253A%252F%252Fapp-stg.portal.example%252Fbudget_2013%252FBudgetQuiz.aspx%26display%3Dtouch%26link%3Dhttp%253A%252F%252Fapp-stg.portal.example%252Fbudget_2013%252FBudgetQuiz.aspx%26picture%3Dhttp%253A%252F%252Finternet-stg.portal.example%252Fbudget_2013%252Fimages%252FbudgetLogo.gif%26name%3DSingapore%2BBudget%2B2013%2B-%2BAre%2Byou%2Bthe%2BBudget%2BTrivia%2BMaster%253F%2B-%2BWeek%2B1%2BQuiz%2BXL%2BChallenge%2521%26description%3DI%2Bhave%2Bscored%2B1%2Bout%2Bof%2B2%2521%2BClick%2Bhere%2Bif%2Byou%2Bthink%2Byou%2Bcan%2Bbest%2Bme%2521%26androidflag%26from_login%3D1%26client_id%3DYOUR_APP_ID&rcount=1&_rdr&androidflag&androidflag")
			||
			currentUrl.equals("https://m.facebook.com/dialog/feed?app_id=YOUR_APP_ID&link=http%3A%2F%2Fapp-stg.portal.example%2Fbudget_2013%2FBudgetQuiz.aspx&picture=http%3A%2F%2Finternet-stg.portal.example%2Fbudget_2013%2Fimages%2FbudgetLogo.gif&name=Singapore+Budget+2013+-+Are+you+the+Budget+Trivia+Master%3F+-+Utlimate+Final+Challenge%21&description=I+have+scored+20+out+of+20+Click+here+if+you+think+you+can+best+me%21&redirect_uri=http%3A%2F%2Fapp-stg.portal.example%2Fbudget_2013%2FBudgetQuiz.aspx&androidflag&androidflag&androidflag") 
			||
			urlPrefix.equals("https://www.facebo") || currentUrl.contains("twitter") )
			
			{


				// Reassigns the static field, so onDestroy and any other reader of
				// MainActivity.contentWebView now use this second view while the first keeps the
				// home page.
				contentWebView = (WebView) findViewById(R.id.content_webview2);
				contentWebView.getSettings().setJavaScriptEnabled(true);
				
				WebChromeHandler handler2 = new WebChromeHandler(this,this);
				contentWebView.setWebChromeClient(handler2);
				contentWebView.setWebViewClient(new QuizPageClient(this));
				contentWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
				contentWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
				contentWebView.getSettings().setSupportMultipleWindows(true);
		        contentWebView.getSettings().setBuiltInZoomControls(true);
		        contentWebView.getSettings().setDomStorageEnabled(true);
				contentWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
				contentWebView.getSettings().setJavaScriptEnabled(true);
				contentWebView.getSettings().setAllowFileAccess(true);
				contentWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
				if (screenWidth>720 &&screenDiagonal>6) contentWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
				contentWebView.setVisibility(WebView.VISIBLE);
				
			}
			// Loads into whichever view was chosen above.
			contentWebView.loadUrl(currentUrl);
		}
    } 
    
    @Override
    public void onDestroy() {
        super.onDestroy();
      // Children are removed before destroy, and only the view the static field currently points
      // to is destroyed.
      if (contentWebView != null) 
      {
        contentWebView.removeAllViews();
        contentWebView.destroy();
      }

    }
  
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
     // If the key was the back button
     // and the key was being pressed
    	// A share page shows in the second view, whose history Back then follows.
    	WebView shareView = (WebView) findViewById(R.id.content_webview2);
    	// Uses content_webview2 when it is on screen, else content_webview; this local shadows the
    	// static field.
    	WebView contentWebView = shareView != null && shareView.getVisibility() == View.VISIBLE ? shareView : (WebView) findViewById(R.id.content_webview);
      if ((keyCode == KeyEvent.KEYCODE_BACK)
        && (event.getAction() == KeyEvent.ACTION_DOWN))
      {
    	  switch(keyCode)
    	  {
    	  case KeyEvent.KEYCODE_BACK:
        
        	// In normal mode Back steps through that view's history and finishes the activity once
        	// there is none.
        	if (restartOnBack==0)
        	{
		        if (contentWebView.canGoBack()) 
		        {
		        	contentWebView.goBack();
		        	
		            return true;
		          }
		        else finish();
        	}
        	else 
        	{
        		// In relaunch mode Back starts a new instance with launchUrl in its "url" extra,
        		// then kills this process and exits with code 10.
        		Intent i = new Intent(this, MainActivity.class);
    	        i.putExtra("url",launchUrl);
    	        startActivity(i);
           	 
    	        android.os.Process.killProcess(android.os.Process.myPid());
    	        System.exit(10);
        	}
          return true;
    	  }
      }
      return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPause()
    {
    	super.onPause();
    	
    	// With the flag at 1, leaving the screen relaunches on launchUrl and ends the process in
    	// the same way as Back does.
    	if( restartOnPause ==1)
    	{
    		Intent i = new Intent(this, MainActivity.class);
	        i.putExtra("url",launchUrl);
	        startActivity(i);
       	 
	        android.os.Process.killProcess(android.os.Process.myPid());
	        System.exit(10);
    	}

        
    }

}

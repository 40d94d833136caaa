/*
 * Plays the budget videos page inside an HTML wrapper. onCreate sets up a WebView with JavaScript,
 * plugins and zoom, attaches a FullscreenChromeClient and a VideoPageClient, and loads a black
 * page whose iframe points at the videos URL. Back does not leave the screen: it starts a new
 * instance of this activity and finishes the current one, which reloads the wrapper.
 */
package sg.calridor.sgbudget;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

public class MainActivity1 extends Activity 
{ 
	
	public WebView webView1; 
	public String videoUrl;

	VideoView videoView;
	

	FrameLayout fullscreenContainer;
	WebChromeClient.CustomViewCallback customViewCallback;
	
    private static final FrameLayout.LayoutParams fullScreenParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    RelativeLayout videoContainer;

    @SuppressWarnings("deprecation")
	private boolean isFlashInstalled()
    {
        boolean installed = false;
        
        try
        {
            getPackageManager().getPackageInfo("com.adobe.flashplayer", 0);
            installed = true;
        }
        catch (PackageManager.NameNotFoundException e){}
 
        return installed;
    }

    
	private int pageState=0;

	
	@Override
	public void onBackPressed() 
	{
    	// Drops the video containers before the activity restarts.
    	videoContainer=null;
		fullscreenContainer=null;
		
        Intent intent = new Intent(this, MainActivity1.class);
        startActivity(intent); 
        
		finish(); 
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_main);
		
		videoUrl="http://media.vendor.example/mb_budget_videos.html";
 	    
		webView1 = (WebView) findViewById(R.id.webView1);
		isFlashInstalled();
		webView1.getSettings().setJavaScriptEnabled(true);
		webView1.getSettings().setAllowFileAccess(true);
	    webView1.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		webView1.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView1.getSettings().setBuiltInZoomControls(true);
	    webView1.setWebViewClient(new WebViewClient());
  
		FullscreenChromeClient handler = new FullscreenChromeClient(this,this);
		webView1.setWebChromeClient(handler);
		// Replaces the plain WebViewClient set earlier, since a WebView keeps only the last client
		// it is given.
		webView1.setWebViewClient(new VideoPageClient(this));
		
		// A null base URL gives the wrapper no origin of its own; the iframe loads the videos page
		// at a fixed size of 1100 by 1500 pixels.
		webView1.loadDataWithBaseURL(null, "<html><body bgcolor=#000000><iframe width=\"1100px\" height=\"1500px\" src=\"http://media.vendor.example/mb_budget_videos.html\" frameborder=\"0\" allowfullscreen></iframe></body></html>","text/html","utf-8", null);

	}
}

/*
 * Shows the about page in a layout chosen from the screen's physical size, and passes
 * content-button taps to a ContentHandler built for this activity. onCreate creates the handler
 * and starts cookie syncing before it picks the large or phone layout. The width test reads the
 * static screenWidth that MainActivity's onCreate stores, so until that has run the value is 0 and
 * the phone layout is used.
 */
package sg.calridor.sgbudget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.webkit.CookieSyncManager;
import app.content.handler.ContentHandler;

public class AboutBudget extends Activity 
{
	
	public static int contentType=1;
	public static int contentIndex=0;
		
	protected ContentHandler contentHandler;
	
	
	String appName="Budget";
	String budgetYear="2013";
	String pageUrl="";
	
	public int selectedIndex=0;
	
	private String[] menuItems = {"ABOUT BUDGET 2013","ANNOUCEMENTS","PRESS RELEASES","VIDEOS","SUBSCRIBE","BUDGET QUIZ"}; 
	
	  @SuppressWarnings("deprecation")

	private static Point getScreenSize(Display display){ 
      Point size = new Point();
      size.x=display.getWidth();
      size.y=display.getHeight();
      return size;
    }

	  
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
	}
	
	/**
	 * Relies on onCreate having created contentHandler, since the tap is delegated straight to it.
	 */
	public void onClickContentButton(View view) 
	{
		contentHandler.showContent();
	   
	};
	
	
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		contentHandler = new ContentHandler(this);
		
		// createInstance has to run before getInstance, which returns the manager it sets up;
		// startSync then begins periodic cookie syncing.
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().startSync();
		
		
		Display display = getWindowManager().getDefaultDisplay();
		Point screenSize = getScreenSize(display);
		
		int width = display.getWidth();
		int height = display.getHeight();
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

	    // Pixels divided by dots per inch give inches per side, using float division because xdpi
	    // is a float; e.g. 800 x 1280 at 160 dpi gives 5 and 8 inches, a diagonal of about 9.4.
	    double x = Math.pow(width/dm.xdpi,2);
	    double y = Math.pow(height/dm.ydpi,2);
	    double screenInches = Math.sqrt(x+y);
		
		
		// Both tests must pass, so a screen over 6 inches whose stored width is 720 pixels or less
		// still gets the phone layout.
		if (MainActivity.screenWidth>720 && screenInches>6)
		{
			setContentView(R.layout.about_budget_large);
		}
		else
	
		{
			setContentView(R.layout.about_budget_phone);
		}
	

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	
	  @Override 
	   public void onDestroy() 
	   { 
	     super.onDestroy();
	
	   }

}

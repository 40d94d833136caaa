/*
 * Builds a five-tab shell in which each tab hosts one activity through an intent. The starting tab
 * is chosen from the "ljq" preferences. When the "isSubClass" flag is set, the tab index stored
 * under "tabnum" is restored and the flag is cleared. Otherwise tab 0 opens and its indicator gets
 * its own click listener.
 */
package sg.calridor.sgbudget;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

public class TabSample extends TabActivity {
	public static TabHost tabHost;
	public static TabWidget tabWidget;
	SharedPreferences prefs;
	public static int defaultTab = 1;

	/**
	 * Attaches one listener to each tab indicator by index, 0 to 4. All five tabs must already be
	 * added, because getChildAt returns null past the last child and the call would then throw a
	 * NullPointerException.
	 */
	final void bindTabClicks() {
	    this.getTabWidget().getChildAt(0).setOnClickListener(new TabReadClickListener(this));
	    this.getTabWidget().getChildAt(1).setOnClickListener(new TabProcessClickListener(this));
	    this.getTabWidget().getChildAt(2).setOnClickListener(new TabVodClickListener(this));    
	    this.getTabWidget().getChildAt(3).setOnClickListener(new TabQuizClickListener(this));     
	    this.getTabWidget().getChildAt(4).setOnClickListener(new TabMenuClickListener(this));       
		
	}

	/**
	 * Overload that adds a tab whose intent carries no data.
	 */
	private void addTab( String label, int drawableId, Class<?> c ) {
		addTab( label, drawableId, c, null );
	}
	
	/**
	 * The tab's content is an intent for activity class c, carrying the optional data. Its
	 * indicator is inflated from tab_indicator with the label and icon. Its tag is "tab" plus the
	 * label, for example "tabQuiz".
	 */
	private void addTab( String label, int drawableId, Class<?> c, Uri data ) {
		Intent intent = new Intent(this, c);
	    intent.setData(data);
	    
	    View tabview = getLayoutInflater().inflate( R.layout.tab_indicator, getTabWidget(), false );
	    TextView tv = (TextView) tabview.findViewById( R.id.title );
	    tv.setText( label );
	    ImageView iv = (ImageView) tabview.findViewById( R.id.icon );
	    iv.setImageResource( drawableId );

	    TabHost.TabSpec tabSpec = tabHost.newTabSpec( "tab" + label );
	    
	    tabSpec.setIndicator( tabview );
	    tabSpec.setContent(intent);
	    
	    tabHost = this.getTabHost();

	    tabHost.addTab(tabSpec);
	    }
	
	private void addAllTabs()
	{
		 // The call order fixes the tab indices: 0 Read, 1 Process, 2 VOD, 3 Quiz, 4 Menu. Both
		 // the stored "tabnum" and bindTabClicks use these positions.
		 addTab("Read", R.drawable.ic_tab_read, MainActivity.class); 
		 addTab("Process", R.drawable.ic_tab_process, AboutBudget.class);
		 addTab("VOD", R.drawable.ic_tab_video, VODActivity.class); 
		 addTab("Quiz", R.drawable.ic_tab_quiz, QuizActivity.class); 
		 addTab("Menu", R.drawable.ic_tab_menu, MenuActivity.class); 
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		tabHost = getTabHost();
		tabWidget = getTabWidget();
		addAllTabs();
		prefs=getSharedPreferences("ljq",Context.MODE_PRIVATE);
					
			tabHost.setOnTabChangedListener(new TabChangeListener(this)); 
				
		if (prefs.getBoolean("isSubClass", false)) {
			// getInt defaults to 0, so a missing "tabnum" opens the first tab. The flag is cleared
			// afterwards, so the restore happens once.
			tabHost.setCurrentTab(prefs.getInt("tabnum", 0));
			SharedPreferences.Editor edit = prefs.edit();
			edit.putBoolean("isSubClass", false);
			edit.commit();
		} else {
			tabHost.setCurrentTab(0);
			// Only this branch attaches TabZeroClickListener to tab 0's indicator.
			getTabWidget().getChildAt(0).setOnClickListener(new TabZeroClickListener(this));
		}
			
	}
}

/*
 * Shows the site in one WebView with five tab buttons, a back button and a refresh button, all
 * handled by this activity's onClick. Each tab marks itself selected and loads its PageSection
 * URI. The back button's visibility follows the WebView's history, and a loading image can be
 * switched on and off. onCreate hides the spinner and back button, then opens HOME on tab 1.
 */
package sg.calridor.sgbudget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

public class WebViewActivity extends Activity implements View.OnClickListener {

	private WebView webView;
	
	/**
	 * Must list every tab button id, because selectTab clears the selection only on these.
	 */
	private final int[] tabButtonIds = new int[] {
			R.id.btn_tab1,
			R.id.btn_tab2,
			R.id.btn_tab3,
			R.id.btn_tab4,
			R.id.btn_tab5};
	
	/**
	 * Clears every listed button and then marks the given one, so exactly one stays selected when
	 * the id is in tabButtonIds. An id missing from the layout makes findViewById return null and
	 * setSelected throw.
	 */
	private void selectTab(int tabBtnId) {
		for (int id : tabButtonIds) {
			View tabBtn = findViewById(id);
			tabBtn.setSelected(false);
		}
		
		View tabBtn = findViewById(tabBtnId);
		tabBtn.setSelected(true);
	}

	/**
	 * The section's URI must have a host: without one, getHost returns null and contains throws a
	 * NullPointerException. The full URI string is what gets loaded.
	 */
	private void loadSection(PageSection section) {
		Uri uri = section.uri;
		
		String host = uri.getHost();
		String url = uri.toString();
		
		if (host.contains("finance-portal.example")) {
			// Own-site pages currently load unchanged
		}
		
		webView.loadUrl(url);
	}
	
	protected void updateBackButton() {
		View backBtn = findViewById(R.id.btn_back);
		// INVISIBLE rather than GONE keeps the button's space, so the header does not shift when
		// history appears.
		int visibility = webView.canGoBack() ? View.VISIBLE : View.INVISIBLE;
		backBtn.setVisibility(visibility);
	}
	
	protected void setLoading(boolean isLoading) {
		ImageView imgLoading = (ImageView) findViewById(R.id.img_loading);
		if (isLoading) {
			// The cast needs ic_pinwheel_animated to be an AnimationDrawable. Each call with true
			// fetches and starts that drawable again.
			AnimationDrawable busyAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.ic_pinwheel_animated);
			busyAnimation.start();
			imgLoading.setImageDrawable(busyAnimation);
		}
		else {
			// Setting null clears the image, which also removes the running animation from view.
			imgLoading.setImageDrawable(null);
		}
	}
	
	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.btn_back:
			webView.goBack();
			break;
			
		case R.id.btn_refresh:
			// clearCache(true) also deletes cached disk files, so the reload requests resources
			// again instead of using cached copies.
			webView.clearCache(true);
			webView.reload();
			break;
			
		case R.id.btn_tab1:
			this.selectTab(id);
			this.loadSection(PageSection.HOME);
			break;
			
		case R.id.btn_tab2:
			this.selectTab(id);
			this.loadSection(PageSection.PROCESS);
			break;
			
		case R.id.btn_tab3:
			this.selectTab(id);
			this.loadSection(PageSection.VIDEO);
			break;
			
		case R.id.btn_tab4:
			this.selectTab(id);
			this.loadSection(PageSection.QUIZ);
			break;
			
		case R.id.btn_tab5:
			this.selectTab(id);
			this.loadSection(PageSection.MENU);
			break;
		}
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.btn_refresh).setOnClickListener(this);
		findViewById(R.id.btn_tab1).setOnClickListener(this);
		findViewById(R.id.btn_tab2).setOnClickListener(this);
		findViewById(R.id.btn_tab3).setOnClickListener(this);
		findViewById(R.id.btn_tab4).setOnClickListener(this);
		findViewById(R.id.btn_tab5).setOnClickListener(this);
		
		this.webView = (WebView) findViewById(R.id.webview);
		
		// Runs before any page loads, so the spinner starts off and the back button is hidden
		// while history is empty.
		this.setLoading(false);
		this.updateBackButton();
		this.webView.setWebViewClient(new PageWebViewClient(this));
		this.webView.setWebChromeClient(new PageChromeClient(this));
		
		WebSettings settings = this.webView.getSettings();
		settings.setDomStorageEnabled(true);
		settings.setBuiltInZoomControls(false);
		settings.setUserAgentString("android_device Android android");
		settings.setJavaScriptEnabled(true);
		settings.setLoadWithOverviewMode(true);
		
		this.loadSection(PageSection.HOME);
		this.selectTab(R.id.btn_tab1);
		
		Log.d("[budgetapp-2016]", "WebViewActivity.onCreate");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d("[budgetapp-2016]", "WebViewActivity.onDestroy");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Log.d("[budgetapp-2016]", "WebViewActivity.onResume");
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.d("[budgetapp-2016]", "WebViewActivity.onStart");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.d("[budgetapp-2016]", "WebViewActivity.onStop");
	}
}

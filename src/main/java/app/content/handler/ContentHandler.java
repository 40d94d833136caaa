/*
 * Starts MainActivity from the activity given to the constructor and passes the about-budget
 * address in the "url" extra, so that address opens as a content page; every call starts a new
 * activity.
 */
package app.content.handler;

import android.app.Activity;
import android.content.Intent;

import sg.calridor.sgbudget.MainActivity;

/**
 * Shows the about-budget page, opened as a content page of MainActivity.
 */
public class ContentHandler {
	private static final String ABOUT_BUDGET_URL = "http://www.finance-portal.example/budget_2016/about_budget.html";

	final Activity activity;

	public ContentHandler(Activity activity) {
		this.activity = activity;
	}

	public void showContent() {
		Intent intent = new Intent(activity, MainActivity.class);
		intent.putExtra("url", ABOUT_BUDGET_URL);
		activity.startActivity(intent);
	}
}

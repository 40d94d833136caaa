/*
 * Handles full-screen video and pop-up windows for MainActivity. onShowCustomView moves the
 * content view to the player frame with a Done button, stores the frame and callback on the
 * activity, and sets the static restartOnBack and restartOnPause flags. onHideCustomView,
 * onCompletion and onError put back the page layout held in videoContainer. Each pop-up gets a new
 * WebView, stored in the static MainActivity.webView and added to rootLayout. The Done button uses
 * MainRestartClickListener, which starts MainActivity again and ends the process.
 */
package sg.calridor.sgbudget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class WebChromeHandler extends WebChromeClient implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
	final MainActivity activity;

	@Override
	public void onCloseWindow(WebView window) {
		// Only the view that the static field currently holds is hidden, which is the newest
		// pop-up made by onCreateWindow.
		MainActivity.webView.setVisibility(View.GONE);
	}

	public void onCompletion(MediaPlayer arg0) {
		// close the full screen and return to the normal view
		arg0.stop();
		activity.fullscreenContainer.setVisibility(View.GONE);
		onHideCustomView();
		activity.setContentView(activity.videoContainer);
	}

	@Override
	public boolean onCreateWindow(WebView view, boolean dialog,
			boolean userGesture, Message resultMsg) {
		// Overwrites the static field, so it then refers to this newest pop-up.
		MainActivity.webView = new WebView(activity);
		MainActivity.webView.getSettings().setJavaScriptEnabled(true);
		MainActivity.webView.setWebChromeClient(this);
		MainActivity.webView.setWebViewClient(new WebViewClient());
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		MainActivity.webView.setLayoutParams(lp);
		activity.rootLayout.addView(MainActivity.webView);

		// resultMsg.obj carries the transport that WebView expects; sending the message after
		// setWebView lets WebView load the pop-up into the new view.
		WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
		transport.setWebView(MainActivity.webView);
		resultMsg.sendToTarget();

		return true;
	}

	/**
	 * Returning true reports the error as handled, so the player does not also fire onCompletion.
	 */
	public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
		onHideCustomView();
		activity.setContentView(activity.videoContainer);
		return true;
	}

	/**
	 * Kept apart from activity and used only as the context for the loading spinner.
	 */
	protected Activity hostActivity = null;

	/**
	 * Gives the focused video child full width and a fixed 500-pixel height, centred in the frame.
	 */
	FrameLayout.LayoutParams videoLayoutParams = new FrameLayout.LayoutParams(
			android.view.ViewGroup.LayoutParams.FILL_PARENT, 500,
			Gravity.CENTER);

	public WebChromeHandler(MainActivity act, Activity a) {
		activity = act;
		hostActivity = a;
	}

	@Override
	public View getVideoLoadingProgressView() {
		return new ProgressBar(hostActivity);
	}

	@Override
	public void onHideCustomView() {
		// There is no SDK check here; only a full-screen frame already let go skips the restore.
		if (activity.fullscreenContainer == null)
			return;

		// hide the video view
		if (activity.videoView != null) {
			activity.videoView.setVisibility(View.GONE);

			// remove the video view from the activity
			activity.fullscreenContainer.removeView(activity.videoView);
			activity.videoView = null;
		}

		// restore the views
		activity.fullscreenContainer.setVisibility(View.GONE);
		// customViewCallback is stored in the same onShowCustomView call that sets
		// fullscreenContainer, so it is present whenever this point is reached.
		activity.customViewCallback.onCustomViewHidden();
		// Clearing the frame makes a later call return at the null check, for example onError
		// after the view was already hidden.
		activity.fullscreenContainer = null;
		activity.videoContainer.setVisibility(View.VISIBLE);
		activity.setContentView(activity.videoContainer);
	}

	@Override
	public void onPrepared(MediaPlayer arg0) {
	}

	@SuppressLint("NewApi")
	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		if (!(view instanceof FrameLayout)) {
			return;
		}

		activity.fullscreenContainer = (FrameLayout) view;
		
		// Both static flags are set to 1 here, and no code in this file sets them back.
		MainActivity.restartOnBack = 1;
		MainActivity.restartOnPause = 1;

		activity.customViewCallback = callback;

		Button restartButton = new Button(activity);
		restartButton.setText("Done");
		restartButton.setTextColor(Color.parseColor("#ffffff"));
		restartButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(
				R.dimen.size30dp));
		restartButton.setTypeface(null, Typeface.BOLD);
		restartButton.setBackgroundResource(R.drawable.border1);
		// The Done button does not hide the custom view. Its listener restarts MainActivity with
		// the launch URL and kills the process.
		restartButton.setOnClickListener(new MainRestartClickListener(this));

		// This lookup must run before setContentView below, because findViewById searches only the
		// layout currently shown.
		activity.videoContainer = (RelativeLayout) activity
				.findViewById(R.id.RelativeLayout5);

		FrameLayout.LayoutParams btnLayoutParams = new FrameLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		activity.videoContainer.setVisibility(View.GONE);

		// A custom view without a focused child is shown as it is.
		if (activity.fullscreenContainer.getFocusedChild() != null) {
			activity.fullscreenContainer.getFocusedChild().setVisibility(
					View.VISIBLE);
			activity.fullscreenContainer.getFocusedChild().setLayoutParams(
					videoLayoutParams);
			activity.fullscreenContainer.getFocusedChild().setBackgroundResource(
					R.drawable.border2);
		}

		// The button goes on last, so the frame draws it above the video, at its top-left corner.
		activity.fullscreenContainer.addView(restartButton, btnLayoutParams);
		
		// Replacing the content view hides the page until a hide, onCompletion or onError sets
		// videoContainer back.
		activity.setContentView(activity.fullscreenContainer);

	}
}

/*
 * Shows web video full screen by swapping the owning MainActivity1's content view between layout
 * re and the frame the web view supplies. onShowCustomView stores that frame and its callback in
 * owner fields. onHideCustomView, which also runs when playback ends or fails, undoes this and
 * sets fullscreenContainer back to null, marking that no full-screen view is up.
 */
package sg.calridor.sgbudget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

class FullscreenChromeClient extends WebChromeClient implements
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
	protected Activity hostActivity = null;
	FrameLayout.LayoutParams videoLayoutParams = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
	final MainActivity1 owner;

	public FullscreenChromeClient(MainActivity1 owner,Activity activity) {
		this.owner=owner;
		hostActivity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		mp.stop();
		owner.fullscreenContainer.setVisibility(View.GONE);
		// This must follow the visibility change above, because onHideCustomView sets
		// fullscreenContainer to null.
		onHideCustomView();
		owner.setContentView(owner.videoContainer);
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		onHideCustomView();
		owner.setContentView(owner.videoContainer);
		// Returning true tells MediaPlayer the error is handled, so onCompletion is not called for
		// it as well.
		return true;
	}

	@Override
	public void onHideCustomView() {
		// Guards against a second call, and one after Back let the full-screen frame go.
		if (owner.fullscreenContainer == null)
			return;
		if (owner.videoView != null) {
			owner.videoView.setVisibility(View.GONE);
			owner.fullscreenContainer.removeView(owner.videoView);
			owner.videoView = null;
		}
		owner.fullscreenContainer.setVisibility(View.GONE);
		// The web view is told the custom view is gone before the field is cleared, using the
		// callback stored in onShowCustomView.
		owner.customViewCallback.onCustomViewHidden();
		owner.fullscreenContainer = null;
		owner.videoContainer.setVisibility(View.VISIBLE);
		owner.setContentView(owner.videoContainer);
	}

	@SuppressLint("NewApi")
	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		// Views that are not a FrameLayout are ignored, so the layout does not change and no
		// callback is kept.
		if (view instanceof FrameLayout) {
			owner.fullscreenContainer = (FrameLayout) view;
			owner.customViewCallback = callback;
			owner.videoContainer = (RelativeLayout)owner.findViewById(R.id.re);
			owner.videoContainer.setVisibility(View.GONE);
			// A container without a focused child is shown as it is.
			if (owner.fullscreenContainer.getFocusedChild() != null)
				owner.fullscreenContainer.getFocusedChild().setVisibility(View.VISIBLE);
			owner.setContentView(owner.fullscreenContainer);
		}
	}
	
}

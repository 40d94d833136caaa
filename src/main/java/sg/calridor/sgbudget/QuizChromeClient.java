/*
 * Chrome client for QuizActivity's web view that handles full-screen video and pop-up windows by
 * swapping the activity's content view. onShowCustomView takes the frame the web view supplies,
 * adds a Done button and shows that frame. onHideCustomView reverses this, and the player
 * completion and error callbacks both go through it. onCreateWindow puts pop-ups into a new web
 * view on rootLayout. All of this state is kept in QuizActivity fields, so a show must come before
 * the teardown finds a frame to remove.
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

class QuizChromeClient extends WebChromeClient implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener{
    /**
     * Quiz activity whose fields hold the full-screen and pop-up state this client reads and
     * writes.
     */
    final QuizActivity activity;
    /**
     * Context for the loading spinner, held apart from activity.
     */
    protected Activity hostActivity = null;

    /**
     * Full width, 500 px high, centred.
     */
    FrameLayout.LayoutParams videoLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 500, Gravity.CENTER);

    public QuizChromeClient(final QuizActivity quizActivity, Activity hostActivity)
    {
        this.activity = quizActivity;
        this.hostActivity = hostActivity;

    }

    @Override
    public View getVideoLoadingProgressView()
    {

        // A new spinner on each call, shown while a video loads.
        return new ProgressBar(this.hostActivity);
    }

    @Override
    public void onCloseWindow(WebView window)
    {
        // Hides only the latest pop-up; it stays in rootLayout, and the window argument is not
        // consulted.
        activity.webViewSecondary.setVisibility(View.GONE);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer)
    {
        // fullscreenContainer is dereferenced here before onHideCustomView's null check, so this
        // needs a full-screen frame still held.
        mediaPlayer.stop();
        activity.fullscreenContainer.setVisibility(View.GONE);
        onHideCustomView();
        activity.setContentView(activity.videoContainer);
    }

    /**
     * Handles requests from page script to open a window. It creates a full-size web view with
     * JavaScript on that shares this chrome client, adds it to rootLayout and returns it through
     * the transport in resultMsg. Returning true tells the web view the window exists. Each call
     * replaces webViewSecondary, so only the newest pop-up is reached by onCloseWindow.
     */
    @Override
    public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg)
    {
        activity.webViewSecondary = new WebView(activity);
        activity.webViewSecondary.getSettings().setJavaScriptEnabled(true);
        activity.webViewSecondary.setWebChromeClient(this);
        activity.webViewSecondary.setWebViewClient(new WebViewClient());
        activity.webViewSecondary.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        activity.rootLayout.addView(activity.webViewSecondary);
        ((WebView.WebViewTransport)resultMsg.obj).setWebView(activity.webViewSecondary);
        // The opener starts loading into the new view only once this message is sent.
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra)
    {
        // Same teardown as a finished video. Returning true marks the error as handled, so the
        // player does not go on to call onCompletion.
        onHideCustomView();
        activity.setContentView(activity.videoContainer);
        return true;
    }

    @Override
    public void onHideCustomView()
    {
        // Returns at once when no full-screen frame is held, so repeated calls do nothing.
        if (activity.fullscreenContainer == null)
        {
            return;
        }
        // videoView is only detached if another class set it; this client only ever clears it.
        if (activity.videoView != null)
        {
            activity.videoView.setVisibility(View.GONE);
            activity.fullscreenContainer.removeView(activity.videoView);
            activity.videoView = null;
        }
        activity.fullscreenContainer.setVisibility(View.GONE);
        // Tells the web view the custom view is gone, using the callback stored by
        // onShowCustomView.
        activity.customViewCallback.onCustomViewHidden();
        // Cleared after the callback, so the early return fires on the next call.
        activity.fullscreenContainer = null;
        activity.videoContainer.setVisibility(View.VISIBLE);
        activity.setContentView(activity.videoContainer);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {}

    /**
     * Takes over full-screen video only when the web view hands over a FrameLayout. It marks tab 1
     * as last and current in QuizActivity's static tab state and stores the frame and callback. It
     * then adds a white bold Done button that restarts through QuizRestartListener, hides the
     * container R.id.RelativeLayout5 and makes the frame the content view. Unlike the menu client,
     * it leaves the tab strip alone.
     */
    @Override
    @SuppressLint({"NewApi"})
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback)
    {
        if (!(view instanceof FrameLayout)) {
            return;
        }
        QuizActivity.lastTab = 1;
        QuizActivity.currentTab = 1;
        activity.fullscreenContainer = ((FrameLayout)view);
        activity.customViewCallback = callback;
        Button doneButton = new Button(activity);
        doneButton.setText("Done");
        doneButton.setTextColor(Color.parseColor("#ffffff"));
        // Size is read in pixels from the size30dp dimension, so it follows screen density.
        doneButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.size30dp));
        doneButton.setTypeface(null, Typeface.BOLD);
        doneButton.setBackgroundResource(R.drawable.border1);
        doneButton.setOnClickListener(new QuizRestartListener(this));
        // Stored so that onHideCustomView and the player callbacks have this container to bring
        // back.
        activity.videoContainer = ((RelativeLayout)activity.findViewById(R.id.RelativeLayout5));
        FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        activity.videoContainer.setVisibility(View.GONE);
        // A frame without a focused child is shown as it is.
        if (activity.fullscreenContainer.getFocusedChild() != null)
        {
            activity.fullscreenContainer.getFocusedChild().setVisibility(View.VISIBLE);
            // Gives the playing child full width, a 500 px height and centred placement.
            activity.fullscreenContainer.getFocusedChild().setLayoutParams(this.videoLayoutParams);
            activity.fullscreenContainer.getFocusedChild().setBackgroundResource(R.drawable.border2);
        }
        // Wrap-content params with no gravity put the button at the frame's top-left, over the
        // video.
        activity.fullscreenContainer.addView(doneButton, buttonParams);
        activity.setContentView(activity.fullscreenContainer);
    }
}

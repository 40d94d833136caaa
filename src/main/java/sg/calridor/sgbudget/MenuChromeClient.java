/*
 * Chrome client for MenuActivity's web view that handles full-screen video and pop-up windows by
 * swapping the activity's content view. onShowCustomView takes the frame the web view supplies,
 * adds a Done button and makes that frame the content view. onHideCustomView undoes this: it calls
 * the stored callback, clears the frame reference and puts videoContainer back, and the player
 * completion and error callbacks both go through it. All shared state lives in MenuActivity fields
 * (fullscreenContainer, customViewCallback, videoContainer, videoView, webViewSecondary), so a
 * show has to run before any teardown finds something to undo.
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

public class MenuChromeClient extends WebChromeClient implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
    /**
     * Activity whose fields hold the full-screen and pop-up state that this client reads and
     * writes.
     */
    final MenuActivity menu;
    /**
     * Context for the loading spinner; it is held apart from menu and may be a different activity.
     */
    protected Activity hostActivity = null;

    public MenuChromeClient(MenuActivity activity, Activity hostActivity) {
        super();
        this.menu = activity;
        this.hostActivity = hostActivity;
    }

    @Override
    public View getVideoLoadingProgressView()
    {

        // A new spinner on each call, which the web view shows while a video loads.
        return new ProgressBar(hostActivity);
    }

    @Override
    public void onCloseWindow(WebView window) {
        // Hides only the latest pop-up stored in webViewSecondary; it stays attached to
        // rootLayout, and the window argument is not consulted.
        menu.webViewSecondary.setVisibility(View.GONE);

    }

    @Override
    public void onCompletion(MediaPlayer mp) {

        // fullscreenContainer is dereferenced here before onHideCustomView's null check, so this
        // needs a full-screen frame still held from onShowCustomView.
        mp.stop();

        menu.fullscreenContainer.setVisibility(View.GONE);
        onHideCustomView();
        menu.setContentView(menu.videoContainer);


    }


    /**
     * Serves requests from page script to open a new window. It builds a full-size web view with
     * JavaScript on, shares this chrome client with it, adds it to rootLayout, hands it back
     * through the transport in resultMsg and sends the message. Returning true tells the web view
     * a window was created. Each call replaces webViewSecondary, so only the newest pop-up is
     * reached by onCloseWindow.
     */
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog,
                                  boolean isUserGesture, android.os.Message resultMsg) {
        menu.webViewSecondary = new WebView(menu);
        menu.webViewSecondary.getSettings().setJavaScriptEnabled(true);
        // Sharing this client lets the pop-up open further windows and full-screen video through
        // the same code paths.
        menu.webViewSecondary.setWebChromeClient(this);
        menu.webViewSecondary.setWebViewClient(new WebViewClient());
        menu.webViewSecondary.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        menu.rootLayout.addView(menu.webViewSecondary);
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(menu.webViewSecondary);
        // The opener starts loading into the new view only once this message is sent.
        resultMsg.sendToTarget();

        return true;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        onHideCustomView();
        menu.setContentView(menu.videoContainer);
        return true;
    }





    @Override
    public void onHideCustomView() {
        // Makes repeated hide calls do nothing once the full-screen frame has been let go.
        if (menu.fullscreenContainer == null)
            return;

        // videoView is only detached if another class set it; this client only ever clears it.
        if (menu.videoView != null) {
            menu.videoView.setVisibility(View.GONE);

            menu.fullscreenContainer.removeView(menu.videoView);

            menu.videoView = null;
        }

        menu.fullscreenContainer.setVisibility(View.GONE );

        // Tells the web view the custom view is gone, using the callback stored by
        // onShowCustomView.
        menu.customViewCallback.onCustomViewHidden();
        menu.fullscreenContainer = null;

        menu.videoContainer.setVisibility(View.VISIBLE);
        // Swapping the content view back replaces the full-screen frame with the normal layout.
        menu.setContentView(menu.videoContainer);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

    }



    /**
     * Takes over full-screen video only when the web view hands over a FrameLayout; any other view
     * is ignored. For a frame, it marks tab 1 as both current and last in MenuActivity's static
     * tab state and stores the frame and callback. It then builds a white bold Done button that
     * restarts through TabRestartListener, hides the container found as R.id.r1 and makes the
     * frame the content view.
     */
    @SuppressLint("NewApi")
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {

        if ( view instanceof FrameLayout ) {
            MenuActivity.currentTab = 1;
            MenuActivity.lastTab = 1;
            menu.fullscreenContainer = (FrameLayout) view;
            menu.customViewCallback = callback;

            Button doneButton = new Button(menu);
            doneButton.setText("Done");
            doneButton.setTextColor(Color.parseColor("#ffffff"));
            // Text size is read in pixels from the size30dp dimension, so it follows screen
            // density.
            doneButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, menu.getResources().getDimensionPixelSize(R.dimen.size30dp));
            doneButton.setTypeface(null, Typeface.BOLD);
            doneButton.setBackgroundResource(R.drawable.border1);
            // Empties the shared tab strip while the video is full screen; nothing in this client
            // adds the tabs back, and the Done button restarts the app instead.
            TabSample.tabWidget.removeAllViews();
            doneButton.setOnClickListener(new TabRestartListener(this));
            // Stored so that onHideCustomView and the player callbacks have this container to
            // bring back.
            menu.videoContainer = (RelativeLayout) menu.findViewById(R.id.r1);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            menu.videoContainer.setVisibility(View.GONE);
            // A frame without a focused child is shown as it is.
            if (menu.fullscreenContainer.getFocusedChild() != null) {
                menu.fullscreenContainer.getFocusedChild().setVisibility(View.VISIBLE);
                // Gives the playing child the full-width, 500 px, centred params declared below.
                menu.fullscreenContainer.getFocusedChild().setLayoutParams(videoLayoutParams);
                menu.fullscreenContainer.getFocusedChild().setBackgroundResource(R.drawable.border2);
            }
            // Wrap-content params with no gravity place the button at the frame's top-left, over
            // the video.
            menu.fullscreenContainer.addView(doneButton, lp);
            menu.setContentView(menu.fullscreenContainer);


        }


    }

    /**
     * Width MATCH_PARENT, height 500 px, centred. It is initialised with the instance, before any
     * callback runs.
     */
    FrameLayout.LayoutParams videoLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 500, Gravity.CENTER);
}

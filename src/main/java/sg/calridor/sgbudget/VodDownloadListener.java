/*
 * Passes any download the video web view starts to another app. It removes every "?androidflag"
 * from the address, so "clip.mp4?androidflag" becomes "clip.mp4", opens the result with an
 * ACTION_VIEW intent and sets VODActivity.defaultTab to 2.
 */
package sg.calridor.sgbudget;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class VodDownloadListener implements DownloadListener {
    final VODActivity activity;

    VodDownloadListener(VODActivity vodActivity){
        this.activity = vodActivity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
    {
        String finalURL = url.replace("?androidflag", "");
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(finalURL));

        activity.startActivity(i);
        VODActivity.defaultTab = 2;
    }
}

/*
 * Receives the text reply to the device-registration POST that SplashPushCallback sends, and only
 * writes it to the debug log. On success it logs the body; on failure it logs the status code and
 * the body. Nothing is retried or passed back to the caller.
 */
package sg.calridor.sgbudget;

import android.util.Log;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class DeviceResponseHandler extends TextHttpResponseHandler {
    /**
     * Callback that built this handler; neither response method reads it.
     */
    final SplashPushCallback pushCallback;

    DeviceResponseHandler(SplashPushCallback splashPushCallback) {super(); this.pushCallback = splashPushCallback; }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString)
    {
        Log.d("[app-2016]", "responseString = " + responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error)
    {
        Log.d("[app-2016]", "statusCode = " + statusCode);
        Log.d("[app-2016]", "responseString = " + responseString);
    }
}

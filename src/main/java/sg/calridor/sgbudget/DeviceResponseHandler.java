package sg.calridor.sgbudget;

import android.util.Log;

import c.a.a.a.e_2;
import com.a.a.a.ae;

/**
 * Only logs the device registration outcome. No state is changed either way.
 */
class DeviceResponseHandler extends ae {
    final SplashPushCallback registrar;

    DeviceResponseHandler(SplashPushCallback splashPushCallback) {super(); this.registrar = splashPushCallback; }

    @Override
    public void a(int statusCode, e_2[] headers, String responseString)
    {
        Log.d("[app-2016]", "responseString = " + responseString);
    }

    /**
     * Failure path. It logs status and body, not the Throwable.
     */
    @Override
    public void a(int statusCode, e_2[] headers, String responseString, Throwable error)
    {
        Log.d("[app-2016]", "statusCode = " + statusCode);
        Log.d("[app-2016]", "responseString = " + responseString);
    }
}

package sg.calridor.sgbudget;

import com.a.a.a.a_2;
import com.a.a.a.x;

class SplashPushCallback implements b.g {
    final Splash splash;

    SplashPushCallback(Splash splash) { this.splash = splash; }

    @Override
    public Object a(b.h tokenTask)
    {
        return registerDevice(tokenTask);
    }

    /**
     * Always returns null. Only the "type" and "token" fields are posted.
     */
    public Void registerDevice(b.h tokenTask)
    {
        a_2 client = new a_2();
        x params = new x();
        params.b("type", "ANDROID");
        // The cast throws ClassCastException if the result is not a String.
        params.b("token", (String)tokenTask.e());
        client.a("https://device-api.example/api/collect_user_device", params, new DeviceResponseHandler(this));
        return null;
    }
}

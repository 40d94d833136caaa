/*
 * Bolts continuation that runs after the push-token task and posts the token, with type "ANDROID",
 * to the device-collection endpoint. The post is asynchronous and its reply goes to
 * DeviceResponseHandler, so this returns null right away without waiting.
 */
package sg.calridor.sgbudget;

import bolts.Continuation;
import bolts.Task;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

class SplashPushCallback implements Continuation {
    final Splash splash;

    SplashPushCallback(Splash splash) { this.splash = splash; }

    @Override
    public Object then(Task tokenTask)
    {
        return registerDevice(tokenTask);
    }

    public Void registerDevice(Task tokenTask)
    {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("type", "ANDROID");
        // The task's result, cast to String; a task that failed or was cancelled has a null result
        // here.
        params.put("token", (String)tokenTask.getResult());
        client.post("https://device-api.example/api/collect_user_device", params, new DeviceResponseHandler(this));
        return null;
    }
}

/*
 * Points WebView HTTP traffic at a proxy by reflection. setProxy gets the request queue of
 * android.webkit.Network and writes an HttpHost into its mProxyHost field. getRequestQueue calls
 * the static getInstance(Context) and then reads mRequestQueue, while getField and setField open
 * private fields with setAccessible. setProxy returns true only when the queue was found and
 * written. Any exception along the way, such as the class being absent on the running platform, is
 * printed and yields false.
 */
package sg.calridor.sgbudget;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.http.HttpHost;

public class ProxyConfigurator {

    // Reaches the request queue of the legacy WebView network stack via reflection
    public static Object getRequestQueue(Context ctx)
            throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException,
            NoSuchMethodException, InvocationTargetException {
        Object ret = null;
        // Throws ClassNotFoundException when the class does not exist; setProxy catches it.
        Class networkClass = Class.forName("android.webkit.Network");
        if (networkClass != null) {
            // Passing the Class object itself makes invokeMethod look up a static method and call
            // it with no real receiver.
            Object networkObj = invokeMethod(networkClass, "getInstance",
                    new Object[]{ctx}, Context.class);
            if (networkObj != null) {
                ret = getField(networkObj, "mRequestQueue");
            }
        }
        return ret;
    }

    private static Object getField(Object obj, String field)
            throws IllegalAccessException, NoSuchFieldException {
        // getDeclaredField searches only the object's runtime class and not its superclasses, so
        // the field must be declared on that exact class.
        Field f = obj.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.get(obj);
    }

    private static Object invokeMethod(Object object, String methodName, Object[] params,
                                       Class... types) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Object out = null;
        // A Class argument is searched as itself, which suits static methods; any other object is
        // searched by its runtime class. getMethod finds public methods only, inherited ones
        // included.
        Class c = object instanceof Class ? (Class) object : object.getClass();
        // types is a varargs array, so it is null only when a caller passes null explicitly. A
        // call with no types gives an empty array and takes this first branch.
        if (types != null) {
            Method method = c.getMethod(methodName, types);
            out = method.invoke(object, params);
        } else {
            Method method = c.getMethod(methodName);
            out = method.invoke(object);
        }
        return out;
    }

    private static void setField(Object targetObject, String fieldName, Object fieldValue)
            throws IllegalAccessException, NoSuchFieldException {
        Field field = targetObject.getClass().getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(targetObject, fieldValue);
    }

    public static boolean setProxy(Context ctx, String host, int port) {
        boolean ret = false;
        try {
            Object requestQueueObject = getRequestQueue(ctx);
            if (requestQueueObject != null) {
                //Create Proxy config object and set it into request Q
                HttpHost httpHost = new HttpHost(host, port, "http");
                setField(requestQueueObject, "mProxyHost", httpHost);
                ret = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}

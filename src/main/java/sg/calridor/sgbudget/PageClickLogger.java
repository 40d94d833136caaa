/*
 * Joins the pairs in list order into a form-encoded body, POSTs it to the given address and
 * returns the response body decoded as UTF-8. A status of 400 or more is thrown as an IOException
 * instead.
 */
package sg.calridor.sgbudget;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Posts name-value pairs, form-encoded, to an address and returns the answer.
 */
class PageClickLogger {

	static String log(String url, List<NameValuePair> items) throws IOException {
		StringBuilder form = new StringBuilder();
		for (NameValuePair item : items) {
			// The ampersand goes only between pairs: pairs (a, 1) and (b, 2) give a=1&b=2, and an
			// empty list posts an empty body.
			if (form.length() > 0) form.append('&');
			form.append(URLEncoder.encode(item.getName(), "UTF-8")).append('=')
					.append(URLEncoder.encode(item.getValue(), "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			int status = connection.getResponseCode();
			// The status is checked before getInputStream is called, because HttpURLConnection
			// throws from getInputStream on error statuses.
			if (status >= 400) throw new IOException("HTTP " + status + " from " + url);
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1; ) answer.write(buffer, 0, n);
			in.close();
			return answer.toString("UTF-8");
		} finally {
			// Runs on success and on any exception, so the connection is released on both paths.
			connection.disconnect();
		}
	}
}

package sg.calridor.sgbudget;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Posts one page click record off the UI thread, since network calls are not allowed on it.
 */
class PageClickTask extends Thread {
	final MenuWebViewClient webClient;
	final String url;

	PageClickTask(MenuWebViewClient object, String url) {
		this.webClient=object;
		this.url=url;
	}

	public void run() {
		try {
			// The shared list is replaced on each click, so concurrent tasks may overwrite each
			// other's items.
			webClient.menuActivity.items = new ArrayList<NameValuePair>();
			webClient.menuActivity.items.add(new BasicNameValuePair("page_id", url));
			webClient.menuActivity.items.add(new BasicNameValuePair("type", "ANDROID"));
			PageClickLogger.log("https://mobile-backend.example/tables/tbl_page_click", webClient.menuActivity.items);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
};

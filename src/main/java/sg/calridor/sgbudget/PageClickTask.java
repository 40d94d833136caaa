/*
 * Worker thread that logs one link click by sending the clicked URL, with a type of ANDROID, as
 * name-value pairs to a page-click table through PageClickLogger.
 */
package sg.calridor.sgbudget;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class PageClickTask extends Thread {
	final MenuWebViewClient webClient;
	final String url;

	PageClickTask(MenuWebViewClient webClient, String url) {
		this.webClient=webClient;
		this.url=url;
	}

	public void run() {
		try {
			// Each task fills and posts its own list, so concurrent tasks cannot mix their items.
			ArrayList<NameValuePair> items = new ArrayList<NameValuePair>();
			// The list is also published to MenuActivity.items, replacing whatever list an earlier
			// task left there.
			webClient.menuActivity.items = items;
			items.add(new BasicNameValuePair("page_id", url));
			items.add(new BasicNameValuePair("type", "ANDROID"));
			PageClickLogger.log("https://mobile-backend.example/tables/tbl_page_click", items);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
};

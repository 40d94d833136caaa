package sg.calridor.sgbudget;

/**
 * GCM sender id.
 */
public class GcmConfig {
	/**
	 * Read as the GCM sender id. It is public and not final, so any class can reassign it.
	 */
	public static String senderId = "YOUR_GCM_SENDER_ID";
}

/*
 * Receives the outcome of one registration: the new ID, or null when registration failed.
 */
package sg.calridor.sgbudget.gcm;

public interface RegistrationCallback {
	void onResult(String registrationId);
}

/*
 * Stand-in for the i-mobile SDK's request listener (jp.co.imobile.android.AdViewRequestListener).
 */
package jp.co.imobile.android;

public interface AdViewRequestListener {

	void onCompleted(AdRequestResult requestResult, AdView imobileView);

	void onFailed(AdRequestResult requestResult, AdView imobileView);
}

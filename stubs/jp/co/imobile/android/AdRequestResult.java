/*
 * Stand-in for the i-mobile SDK's request result (jp.co.imobile.android.AdRequestResult); it
 * carries nothing.
 */
package jp.co.imobile.android;

public class AdRequestResult {
}

/*
 * Sends the same request as MyVolleyPostMethod1, but as GET; the Context must also implement
 * VolleyCompleteListener, or the cast throws ClassCastException.
 */
package in.co.bralavel.thesilverlining.activity.volley_support;

import android.content.Context;

import com.android.volley.Request;

import java.util.HashMap;

public class MyVolleyGetMethod extends MyVolleyPostMethod1 {
	public MyVolleyGetMethod(Context context, HashMap<String, String> map, int serviceCode, boolean showLoader) {
		super(Request.Method.GET, context, (VolleyCompleteListener) context, map, serviceCode, showLoader);
	}
}

/*
 * Sends one Volley string request as soon as it is constructed, with an optional progress dialog
 * that stays up until the reply or the error arrives. The URL is taken out of the map under
 * ServerConstants.URL, and the remaining entries are returned as the request parameters. The body
 * goes to the listener's onTaskCompleted and the error's text to onTaskFailed, each tagged with
 * the caller's service code.
 */
package in.co.bralavel.thesilverlining.activity.volley_support;

import android.content.Context;

import com.android.volley.*;
import com.android.volley.toolbox.*;

import in.co.bralavel.thesilverlining.supportables.ServerConstants;

import java.util.*;

public class MyVolleyPostMethod1 {
	public MyVolleyPostMethod1(Context context, VolleyCompleteListener listener, HashMap<String, String> map, int serviceCode, boolean showLoader) {
		this(Request.Method.POST, context, listener, map, serviceCode, showLoader);
	}

	MyVolleyPostMethod1(int method, Context context, final VolleyCompleteListener listener, final HashMap<String, String> map, final int serviceCode, boolean showLoader) {
		final ShowLoader loader = new ShowLoader(context);
		if (showLoader) {
			loader.showDialog();
		}
		// map.remove both reads the URL and drops it from what getParams returns, so the caller's
		// map is changed. Each request also builds a new request queue.
		Volley.newRequestQueue(context).add(new StringRequest(method, map.remove(ServerConstants.URL), new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				loader.dismissDialog();
				listener.onTaskCompleted(response, serviceCode);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				loader.dismissDialog();
				listener.onTaskFailed(error.toString(), serviceCode);
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				return map;
			}
		});
	}
}

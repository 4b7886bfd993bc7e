/*
 * Holds one ProgressDialog made for the given Context; MyVolleyPostMethod1 shows it only when
 * asked and dismisses it on both reply and error.
 */
package in.co.bralavel.thesilverlining.activity.volley_support;

import android.app.ProgressDialog;
import android.content.Context;

public class ShowLoader {
	ProgressDialog progressDialog;

	public ShowLoader(Context context) {
		this.progressDialog = new ProgressDialog(context);
	}

	public void showDialog() {
		this.progressDialog.show();
	}

	public void dismissDialog() {
		this.progressDialog.dismiss();
	}
}

/*
 * Shows the login form unless shared preferences already hold a non-empty USER_ID, in which case
 * it goes straight to DashBoardActivity. The login button sends the name and password as a GET
 * through MyVolleyGetMethod, which calls back onTaskCompleted or onTaskFailed on this same
 * activity. A reply carrying "userid" is stored under USER_ID and opens the dashboard; every other
 * reply, and every error, ends up as a long toast.
 */
package in.co.bralavel.thesilverlining.activity;

import android.content.*;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.*;

import in.co.bralavel.thesilverlining.R;
import in.co.bralavel.thesilverlining.activity.volley_support.*;
import in.co.bralavel.thesilverlining.supportables.*;

import java.util.HashMap;

import org.json.*;

public class LoginActivity extends AppCompatActivity implements VolleyCompleteListener {
	SharedPreferences pref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.pref = getSharedPreferences(SupportableConstants.SharedPreferencesConstants.SHAREDPREFERENCE, MODE_PRIVATE);
		// A missing key reads as the "" default, so both absent and empty mean logged out.
		// Returning before setContentView means the form is never inflated on this path.
		if (!this.pref.getString("USER_ID", "").equals("")) {
			openDashBoard();
			return;
		}
		setContentView(R.layout.activity_login);
		findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = ((EditText) findViewById(R.id.userName)).getText().toString();
				String password = ((EditText) findViewById(R.id.password)).getText().toString();
				// Blank fields reuse the failure toast with service code 0, and no request or
				// loader dialog is started.
				if (name.equals("") || password.equals("")) {
					LoginActivity.this.onTaskFailed("Enter user name and password", 0);
					return;
				}
				HashMap<String, String> map = new HashMap<>();
				// Uri.encode keeps an '&' or '=' typed in a name or password from splitting the
				// query. The leading '&' joins these onto whatever query LOGIN already holds.
				map.put(ServerConstants.URL, ServerConstants.serverUrl.LOGIN + "&username=" + Uri.encode(name) + "&password=" + Uri.encode(password));
				// The object is not kept, because its constructor queues the request at once; the
				// activity is both the Context and the listener.
				new MyVolleyGetMethod(LoginActivity.this, map, ServerConstants.ServiceCode.LOGIN, true);
			}
		});
	}

	private void openDashBoard() {
		// finish() takes the login screen off the back stack, so Back from the dashboard does not
		// return to it.
		startActivity(new Intent(this, DashBoardActivity.class));
		finish();
	}

	@Override
	public void onTaskCompleted(String response, int serviceCode) {
		try {
			// A non-JSON body throws here, before response is replaced, so the raw body is
			// toasted. For example, {"message":"Invalid username or password"} parses, swaps in
			// that text, then getString("userid") throws and the text is toasted.
			JSONObject json = new JSONObject(response);
			response = json.optString("message", response);
			// commit() writes synchronously, so USER_ID is stored before the dashboard starts.
			this.pref.edit().putString("USER_ID", json.getString("userid")).commit();
			openDashBoard();
		} catch (JSONException e) {
			onTaskFailed(response, serviceCode);
		}
	}

	@Override
	public void onTaskFailed(String response, int serviceCode) {
		Toast.makeText(this, response, Toast.LENGTH_LONG).show();
	}
}

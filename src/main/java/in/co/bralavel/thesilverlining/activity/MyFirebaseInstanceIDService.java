/*
 * Handles a new Firebase instance token by saving it locally and reporting it, together with the
 * device id, to two servers. onTokenRefresh stores the token under "Firebase_Id".
 * sendRegistrationToServer then reads the device id into the shared number field, which
 * callidusWebservice also reads. It sends a GET to the install URL and POSTs to the Callidus URL.
 * Replies come back through onTaskCompleted, keyed by service code.
 */
package in.co.bralavel.thesilverlining.activity;

import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import in.co.bralavel.thesilverlining.activity.volley_support.MyVolleyGetMethod;
import in.co.bralavel.thesilverlining.activity.volley_support.MyVolleyPostMethod1;
import in.co.bralavel.thesilverlining.activity.volley_support.VolleyCompleteListener;
import in.co.bralavel.thesilverlining.supportables.ServerConstants;
import in.co.bralavel.thesilverlining.supportables.SupportableConstants;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService implements VolleyCompleteListener {
    private static final String RESULT = "response";
    private static final String TAG = "MyFirebaseIIDService";
    String number;
    SharedPreferences pref;
    RequestQueue requestQueue;

    @Override
    public void onTokenRefresh() {
        this.pref = getSharedPreferences(SupportableConstants.SharedPreferencesConstants.SHAREDPREFERENCE, MODE_PRIVATE);
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token received");
        this.pref.edit().putString("Firebase_Id", refreshedToken).commit();
        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {
        TelephonyManager tel = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // number must be set before callidusWebservice runs, because that method reads the field
        // rather than taking the id as a parameter.
        this.number = tel.getDeviceId();
        callidusWebservice(token);
        HashMap<String, String> firebaseMap = new HashMap<>();
        // The install URL already carries a query, so the parameters join with "&", giving
        // ...type=install&key=<token>&deviceid=<id>.
        firebaseMap.put(ServerConstants.URL, ServerConstants.serverUrl.FIREBASE_DEVICE_ID + "&key=" + token + "&deviceid=" + this.number);
        // The logged URL omits the token part.
        Log.d("map", ServerConstants.serverUrl.FIREBASE_DEVICE_ID + "&deviceid=" + this.number);
        // The object is not kept; only replies tagged FIREBASE_DEVICE_ID are inspected in
        // onTaskCompleted.
        new MyVolleyGetMethod(this, firebaseMap, ServerConstants.ServiceCode.FIREBASE_DEVICE_ID, false);
        callidusWebservice(token);
    }

    private void callidusWebservice(String token) {
        HashMap<String, String> callidusMap = new HashMap<>();
        // The target URL travels in the same map as the form fields, under the "url" key,
        // alongside device_id and keys.
        callidusMap.put(ServerConstants.URL, ServerConstants.serverUrl.CALLIDUS_BASEURL);
        callidusMap.put("device_id", this.number);
        callidusMap.put("keys", token);
        new MyVolleyPostMethod1(this, this, callidusMap, ServerConstants.ServiceCode.CALLIDUS_BASEURL, false);
    }

    @Override
    public void onTaskCompleted(String response, int serviceCode) {
        switch (serviceCode) {
            case ServerConstants.ServiceCode.FIREBASE_DEVICE_ID:
                try {
                    // The body is parsed only as a check: a malformed reply prints a stack trace
                    // instead of being logged, and the parsed object is discarded.
                    new JSONObject(response);
                    Log.d(RESULT, response);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            // Other codes, including CALLIDUS_BASEURL, are ignored.
            default:
                return;
        }
    }

    /**
     * Failures from either request are ignored.
     */
    @Override
    public void onTaskFailed(String response, int serviceCode) {
    }
}

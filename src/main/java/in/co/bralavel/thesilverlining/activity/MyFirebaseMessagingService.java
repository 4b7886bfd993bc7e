/*
 * Saves the push's "message" data field under the "Message" preference, replacing any earlier one,
 * and starts DashBoardActivity only while Helper.isAppRunning says so; otherwise the message waits
 * in preferences. FLAG_ACTIVITY_NEW_TASK is required to start an activity from a Service.
 */
package in.co.bralavel.thesilverlining.activity;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import in.co.bralavel.thesilverlining.supportables.SupportableConstants;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		getSharedPreferences(SupportableConstants.SharedPreferencesConstants.SHAREDPREFERENCE, MODE_PRIVATE).edit().putString("Message", remoteMessage.getData().get("message")).commit();
		if (Helper.isAppRunning(this, getPackageName())) {
			startActivity(new Intent(this, DashBoardActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}
}

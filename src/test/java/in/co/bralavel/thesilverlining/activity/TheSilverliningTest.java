/*
 * Robolectric tests that drive the activities and the Firebase services against StandInServer,
 * which is started once for the class. Server replies come back off the main thread, so await
 * polls and runs the main looper until a condition holds. started() reads the next started
 * activity, and click presses a button on the newest dialog. pref is read to check what the app
 * stored.
 */
package in.co.bralavel.thesilverlining.activity;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.telephony.TelephonyManager;
import android.webkit.*;
import android.widget.EditText;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import example.StandInServer;
import in.co.bralavel.thesilverlining.R;

import java.util.*;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class TheSilverliningTest {
	/**
	 * Mode 0 is MODE_PRIVATE.
	 */
	SharedPreferences pref = getApplication().getSharedPreferences("TSL_SharedPreferences", 0);

	@BeforeClass
	public static void startStandIn() throws Exception {
		StandInServer.start();
	}

	static void await(BooleanSupplier done) throws Exception {
		// Waits at most 200 × 50 ms = 10 s. A timeout returns silently, so the assertion after the
		// call is what fails.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			// Runs posted main-thread work, such as Volley's delivered callbacks, which would
			// otherwise never reach the activity.
			ShadowLooper.idleMainLooper();
		}
	}

	static String started() {
		// Each call takes one entry off the queue of started intents, so two calls check two
		// starts in order. An empty queue throws a NullPointerException.
		return shadowOf(getApplication()).getNextStartedActivity().getComponent().getShortClassName();
	}

	static AlertDialog click(int button) {
		// Throws ClassCastException if the newest dialog is not an AlertDialog.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
		return dialog;
	}

	@Test
	public void login() throws Exception {
		LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
		((EditText) activity.findViewById(R.id.userName)).setText("asha");
		EditText password = activity.findViewById(R.id.password);
		activity.findViewById(R.id.login).performClick();
		assertEquals("Enter user name and password", ShadowToast.getTextOfLatestToast());
		// No loader dialog means the blank-password click sent no request.
		assertNull(ShadowDialog.getLatestDialog());
		password.setText("silver");
		activity.findViewById(R.id.login).performClick();
		// The count must pass 1 because the validation toast already counted once.
		await(() -> ShadowToast.shownToastCount() > 1);
		assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
		password.setText("silver7");
		activity.findViewById(R.id.login).performClick();
		// isFinishing turns true once openDashBoard calls finish after a "userid" reply.
		await(activity::isFinishing);
		assertEquals("7", this.pref.getString("USER_ID", ""));
		// With USER_ID stored, a new LoginActivity jumps straight to the dashboard. The two
		// started() calls check the start from the successful login and then this one.
		Robolectric.setupActivity(LoginActivity.class);
		assertEquals(".activity.DashBoardActivity", started());
		assertEquals(".activity.DashBoardActivity", started());
	}

	@Test
	public void pushedMessageShowsOnTheDashboardUntilLogout() {
		MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
		// The app's own process is listed as running here, so the dashboard is started; the check
		// at the end empties that list.
		service.onMessageReceived(new RemoteMessage(Collections.singletonMap("message", "Meet at ten")));
		assertEquals(".activity.DashBoardActivity", started());
		this.pref.edit().putString("USER_ID", "7").commit();
		WebView web = (WebView) shadowOf(Robolectric.setupActivity(DashBoardActivity.class)).getContentView();
		WebViewClient client = shadowOf(web).getWebViewClient();
		assertEquals("https://portal.example/mydashboardnew.php?userid=7", shadowOf(web).getLastLoadedUrl());
		// The loader must stay up while the page loads and close on onPageFinished.
		Dialog loader = ShadowDialog.getLatestDialog();
		assertTrue(loader.isShowing());
		client.onPageFinished(web, "");
		assertFalse(loader.isShowing());
		// The stored push text appears in an alert. Pressing OK clears "Message" to "", so it is
		// shown only once.
		assertEquals("Meet at ten", shadowOf(click(AlertDialog.BUTTON_POSITIVE)).getMessage());
		assertEquals("", this.pref.getString("Message", "?"));
		client.onReceivedError(web, -2, "net::ERR_FAILED", "");
		assertEquals("net::ERR_FAILED", ShadowToast.getTextOfLatestToast());
		shadowOf((Activity) web.getContext()).clickMenuItem(R.id.logout);
		// Cancelling the logout prompt must keep USER_ID; confirming it clears USER_ID and opens
		// LoginActivity.
		click(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("7", this.pref.getString("USER_ID", ""));
		shadowOf((Activity) web.getContext()).clickMenuItem(R.id.logout);
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals("", this.pref.getString("USER_ID", "7"));
		assertEquals(".activity.LoginActivity", started());
		// With no running processes, isAppRunning is false, so the push is only stored and no
		// activity starts.
		shadowOf((ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(new ArrayList<>());
		service.onMessageReceived(new RemoteMessage(Collections.singletonMap("message", "Later")));
		assertNull(shadowOf(getApplication()).getNextStartedActivity());
	}

	@Test
	public void tokenRefresh() throws Exception {
		MyFirebaseInstanceIDService service = Robolectric.setupService(MyFirebaseInstanceIDService.class);
		// The device id is fixed, so the expected request bodies below are known in advance.
		shadowOf((TelephonyManager) service.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("4711");
		service.onTokenRefresh();
		String key = FirebaseInstanceId.getInstance().getToken();
		assertEquals(key, this.pref.getString("Firebase_Id", ""));
		await(() -> ShadowLog.getLogsForTag("response").size() > 0 && StandInServer.REQUESTS.size() > 2);
		assertEquals("{\"deviceid\":\"4711\",\"key\":\"" + key + "\",\"type\":\"install\"}", ShadowLog.getLogsForTag("response").get(0).msg);
		// A second request must post device_id and keys to the vendor host.
		assertTrue(StandInServer.REQUESTS.contains("POST vendor.example/test/checkdata.php {device_id=4711, keys=" + key + "}"));
	}
}

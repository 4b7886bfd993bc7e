/*
 * Uses Robolectric to look up the package's launcher intent, build that activity, and print its
 * name and the text and hint of each touchable text view.
 */
package in.co.bralavel.thesilverlining;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

// The example start: does the launcher's part, then prints the screen that shows.
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("in.co.bralavel.thesilverlining");
		// setup() runs the activity through create, start and resume, so its view tree exists
		// before it is read. The class is loaded by the component name the launcher intent gives.
		Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(launcher.getComponent().getClassName()), launcher).setup().get();
		System.out.println("Showing " + activity.getLocalClassName());
		// Only touchable views are listed. EditText and Button both extend TextView, so input
		// fields and buttons print and other controls are skipped.
		for (View view : activity.getWindow().getDecorView().getTouchables()) {
			if (view instanceof TextView) {
				System.out.println("  text \"" + ((TextView) view).getText() + "\", hint \"" + ((TextView) view).getHint() + "\"");
			}
		}
	}
}

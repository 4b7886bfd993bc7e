/*
 * Shows the signed-in user's dashboard page in a full-screen WebView, built from the user id
 * stored in shared preferences, and handles logout and pending notification messages. onCreate
 * starts the page load and shows a loader, and the WebViewClient dismisses that loader when the
 * page finishes. At that point any non-empty "Message" preference is shown in a dialog, and
 * pressing OK clears it. Logout blanks "USER_ID" in the same preferences file and moves to
 * LoginActivity.
 */
package in.co.bralavel.thesilverlining.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import in.co.bralavel.thesilverlining.R;
import in.co.bralavel.thesilverlining.activity.volley_support.ShowLoader;
import in.co.bralavel.thesilverlining.supportables.ServerConstants;
import in.co.bralavel.thesilverlining.supportables.SupportableConstants;

public class DashBoardActivity extends AppCompatActivity {
    SharedPreferences pref;
    ShowLoader showLoader;
    private WebView mWebview;

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mWebview = new WebView(this);
        // Opened under the file name in SupportableConstants; both the user id and the pending
        // message are read from this one file.
        this.pref = getSharedPreferences(SupportableConstants.SharedPreferencesConstants.SHAREDPREFERENCE, MODE_PRIVATE);
        this.mWebview.getSettings().setJavaScriptEnabled(true);
        this.mWebview.setWebChromeClient(new WebChromeClient());
        this.mWebview.getSettings().setAppCacheEnabled(true);
        // The id is appended directly after "userid=", so id 42 loads ...userid=42, and with no
        // saved id the query value is empty.
        this.mWebview.loadUrl(ServerConstants.serverUrl.DASHBOARD_URL + this.pref.getString("USER_ID", ""));
        Log.d("url", ServerConstants.serverUrl.DASHBOARD_URL + this.pref.getString("USER_ID", ""));
        // The loader stays up until onPageFinished dismisses it; onReceivedError only shows a
        // toast and does not dismiss the loader.
        this.showLoader = new ShowLoader(this);
        this.showLoader.showDialog();
        setContentView(this.mWebview);
        // loadUrl only starts the load, so this client, set afterwards, still receives that page's
        // callbacks.
        this.mWebview.setWebViewClient(new WebViewClient() {
            @Override // android.webkit.WebViewClient
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(DashBoardActivity.this, description, Toast.LENGTH_SHORT).show();
            }

            @Override // android.webkit.WebViewClient
            public void onPageFinished(WebView view, String url) {
                DashBoardActivity.this.showLoader.dismissDialog();
                // An empty string means no message is waiting; notificationAlert resets the value
                // to empty once it is acknowledged.
                if (!DashBoardActivity.this.pref.getString("Message", "").equals("")) {
                    DashBoardActivity.this.notificationAlert();
                }
            }
        });
    }

    @Override // android.app.Activity
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_logout, menu);
        return true;
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled, including ids other than logout.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case R.id.logout:
                logoutAlert();
                return true;
            default:
                return true;
        }
    }

    private void logoutAlert() {
        new AlertDialog.Builder(this).setTitle("Are you sure you want to logout?").setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialog, int which) {
                // Blanking the id rather than removing it leaves the same "" value the dashboard
                // URL falls back to; commit writes before the next screen starts.
                DashBoardActivity.this.pref.edit().putString("USER_ID", "").commit();
                DashBoardActivity.this.startActivity(new Intent(DashBoardActivity.this, LoginActivity.class));
                // Finishing the dashboard keeps it off the back stack, so pressing back on the
                // login screen does not return to it.
                DashBoardActivity.this.finish();
            }
        }).setNegativeButton("NO", null).show();
    }

    private void notificationAlert() {
        // The message is cleared only on OK, so if the dialog is dismissed another way, the
        // message is shown again after the next page load.
        new AlertDialog.Builder(this).setTitle("The Silverlining").setMessage(this.pref.getString("Message", "")).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialog, int which) {
                DashBoardActivity.this.pref.edit().putString("Message", "").commit();
            }
        }).show();
    }
}

/*
 * An AsyncTask whose background step does nothing and yields null.
 */
package in.co.bralavel.thesilverlining.activity.volley_support;

import android.os.AsyncTask;

public class MyAsynTask extends AsyncTask<Object, Object, String> {
    @Override // android.os.AsyncTask
    protected String doInBackground(Object... objects) {
        return null;
    }
}

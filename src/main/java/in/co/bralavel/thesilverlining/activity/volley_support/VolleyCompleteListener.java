/*
 * Callback for request outcomes, tagged with the service code the request was started with.
 */
package in.co.bralavel.thesilverlining.activity.volley_support;

public interface VolleyCompleteListener {
    void onTaskCompleted(String response, int serviceCode);

    void onTaskFailed(String response, int serviceCode);
}

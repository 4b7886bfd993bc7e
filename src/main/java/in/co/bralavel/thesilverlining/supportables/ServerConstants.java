/*
 * Endpoint URLs and numeric service codes for network requests; each code tags a request so that
 * its listener can tell which reply has arrived.
 */
package in.co.bralavel.thesilverlining.supportables;

public class ServerConstants {
    /**
     * Map key under which the request helpers are handed the target URL.
     */
    public static final String URL = "url";

    public class serverUrl {
        public static final String BASEURL = "https://www.portal.example/webresult.php?";
        public static final String CALLIDUS_BASEURL = "http://vendor.example/test/checkdata.php";
        /**
         * Ends at "userid=" so that callers append the id directly.
         */
        public static final String DASHBOARD_URL = "https://portal.example/mydashboardnew.php?userid=";
        public static final String FIREBASE_DEVICE_ID = "https://www.portal.example/webresult.php?type=install";
        public static final String LOGIN = "https://www.portal.example/webresult.php?type=login";
    }

    public class ServiceCode {
        public static final int CALLIDUS_BASEURL = 103;
        public static final int FIREBASE_DEVICE_ID = 102;
        public static final int LOGIN = 101;
    }
}

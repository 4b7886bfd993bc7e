/*
 * Holds the shared preferences file name and a mutable static user id string.
 */
package in.co.bralavel.thesilverlining.supportables;

public class SupportableConstants {
    public static String USER_ID = "";

    public class SharedPreferencesConstants {
        public static final String SHAREDPREFERENCE = "TSL_SharedPreferences";
    }
}

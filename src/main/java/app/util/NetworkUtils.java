/*
 * Static network helpers: isOnline asks the ConnectivityManager whether any network reports
 * CONNECTED, and fetchUrlText downloads a URL's body as a String. Neither keeps state, so calls
 * may come in any order. fetchUrlText blocks on network I/O, so it must run off the main thread.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@SuppressWarnings("unused")
public class NetworkUtils {

    /**
     * Checks if user is connected to Internet.
     *
     * @return true when online
     */
    public static boolean isOnline(Activity activity) {
        boolean state = false;
        ConnectivityManager connect = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connect == null)
            return false;

        NetworkInfo[] networkInfo = connect.getAllNetworkInfo();

        if (networkInfo != null) {
            // The loop stops at the first CONNECTED entry; an empty or null array leaves state
            // false.
            for (int i = 0; i < networkInfo.length; i++) {
                if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                    state = true;
                    break;
                }
            }
        }

        return state;
    }

    public static String fetchUrlText(String url) {
        String responseText = null;
        HttpURLConnection con = null;

        try {
            con = (HttpURLConnection) new URL(url).openConnection();

            int responseCode = con.getResponseCode();

            // Any status other than 200, such as 404, leaves responseText null, and so does any
            // exception caught below, so callers must check for null.
            if (responseCode == HttpURLConnection.HTTP_OK) {

                InputStream in = con.getInputStream();

                ByteArrayOutputStream bOut = new ByteArrayOutputStream();
                int nextByte;
                while ((nextByte = in.read()) != -1) {
                    bOut.write(nextByte);
                }

                byte[] responseBytes = bOut.toByteArray();
                // The bytes are decoded with the platform default charset, since no charset is
                // given.
                responseText = new String(responseBytes);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (con != null)
                con.disconnect();
        }

        return responseText;
    }
}

/*
 * Fetches the API text for the current mod in the background. doInBackground appends
 * AppConstants.view to the view query of a fixed API address and returns the body. It depends on a
 * mod row click having set AppConstants.view before execute is called; the constructor discards
 * its activity argument.
 */
package app.task;

import android.os.AsyncTask;

import app.util.AppConstants;

import com.ralnelor.kumpulanmodbussid.activities.ActivityModDetail;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApiFetchTask extends AsyncTask<Void, Void, String> {

    public ApiFetchTask(ActivityModDetail activity) {
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public String doInBackground(Void... params) {

        // If view is still null, string concatenation puts the text "null" into the query.
        String vars = AppConstants.view;

        StringBuilder result = new StringBuilder();

        String line;
        HttpURLConnection https_page = null;

        try {

            URL api = new URL("https://catalog.example/api.php?view=" + vars);
            https_page = (HttpURLConnection) api.openConnection();
            BufferedReader br = new BufferedReader(
                    new InputStreamReader(https_page.getInputStream())
            );

            while ((line = br.readLine()) != null) {
                // readLine strips line endings, so a newline is added back; a two-line body "a",
                // "b" returns "a\nb\n".
                result.append(line).append("\n");
            }

        } catch (Exception exception) {
            // on failure the text read so far is returned
        } finally {
            if (https_page != null)
                https_page.disconnect();
        }

        return result.toString();
    }

    @Override
    public void onPostExecute(String api) {
        super.onPostExecute(api);
    }
}

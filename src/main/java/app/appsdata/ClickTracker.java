/*
 * Sends one form-encoded POST of an app name to a tracking endpoint on an AsyncTask background
 * thread. It returns whether the exchange finished without an exception.
 */
package app.appsdata;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

// Posts the given app name to the click tracking endpoint.
public final class ClickTracker extends AsyncTask {

    @Override
    public Object doInBackground(Object[] params) {
        String[] strings = (String[]) params;
        Boolean result;
        try {
            // execute must receive a String[] whose first element is the name. For example, "My
            // App" is encoded as appname=My+App.
            String data = URLEncoder.encode("appname", "UTF-8") + "=" + URLEncoder.encode(strings[0], "UTF-8");
            URLConnection conn = new URL("https://tracker.example/stats/click.php").openConnection();
            conn.setConnectTimeout(25000);
            conn.setDoOutput(true);

            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(data);
            wr.flush();
            wr.close();

            // Opening the input stream completes the request and waits for the response. The
            // response content is discarded.
            new BufferedReader(new InputStreamReader(conn.getInputStream())).close();
            result = true;
        } catch (Exception e) {
            result = false;
        }
        return result;
    }
}

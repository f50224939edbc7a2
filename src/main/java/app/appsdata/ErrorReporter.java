/*
 * Sends an error report off the main thread. execute takes two strings, a place and a message,
 * which doInBackground form-encodes in UTF-8 as place=…&message=… and writes as the request body.
 * The Boolean is true when the whole round trip raised nothing, and false on any exception,
 * including fewer than two arguments.
 */
package app.appsdata;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

// Posts the place and the message of an error to the error reporting endpoint.
public final class ErrorReporter extends AsyncTask<String, Void, Boolean> {

    @Override
    public Boolean doInBackground(String... strings) {
        Boolean result;
        try {
            // String.valueOf turns a null message, as getLocalizedMessage can return, into the
            // text "null" instead of failing.
            String data = URLEncoder.encode("place", "UTF-8") + "=" + URLEncoder.encode(String.valueOf(strings[0]), "UTF-8");
            data = data + "&" + URLEncoder.encode("message", "UTF-8") + "=" + URLEncoder.encode(String.valueOf(strings[1]), "UTF-8");

            URLConnection conn = new URL("https://tracker.example/stats/error.php").openConnection();
            conn.setConnectTimeout(25000);
            conn.setDoOutput(true);

            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(data);
            wr.flush();
            wr.close();

            // Opening the input stream completes the request and waits for the reply, which is
            // closed unread.
            new BufferedReader(new InputStreamReader(conn.getInputStream())).close();
            result = true;
        } catch (Exception e) {
            result = false;
        }
        return result;
    }
}

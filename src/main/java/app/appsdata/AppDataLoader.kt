/*
 * Runs in the background to fill two promo-app lists from XML feeds, download a background-image
 * archive and unpack it into the cache, and post a view report. onPreExecute must run first. It
 * sets up the shared preferences in AppConstant.appState and creates the bgFolder that
 * downloadBackground and copyStream write into. doInBackground then runs the two feed parsers, the
 * archive download and the view report, in that order. The two parsers share the tag-name and item
 * fields of this instance, and each fills its own list on AppConstant.appState. Each step sends
 * its own failures to ErrorReporter instead of throwing, so a failing step does not stop the ones
 * after it.
 */
package app.appsdata

import android.content.Context
import android.os.AsyncTask
import android.os.Build
import com.elrotor.sceneryphotoframes.SplashActivity
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.net.URL
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipInputStream
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

/**
 * doInBackground does not read the String params and uses fixed URLs. The Boolean result is false
 * only when an exception escapes a step.
 */
class AppDataLoader : AsyncTask<String, Void, Boolean>() {

    /**
     * Set to true on the closing apps tag, which ends the token loop before END_DOCUMENT. Each
     * parser clears it on entry so the second feed is read after the first has stopped.
     */
    private var stopParsing = false
    private var eventType = 0
    private lateinit var parserFactory: XmlPullParserFactory
    private lateinit var xmlPullParser: XmlPullParser
    private lateinit var inputReader: InputStreamReader
    private lateinit var dataUrl: URL
    /**
     * Counts opening app tags across both feeds, since neither parser resets it.
     */
    private var appCount = 0
    /**
     * Assigned in onPreExecute. If it has not been assigned, downloadBackground throws on first
     * use and reports the failure through its catch.
     */
    private lateinit var bgFolder: File
    private var currentTag = ""
    private var appsTag = ""
    private var appTag = ""
    private var appNameTag = ""
    private var iconUrlTag = ""
    private var appUrlTag = ""
    private var appName = ""
    private var appUrl = ""
    private var iconUrl = ""

    /**
     * Extracts every entry of the zip at zipFilePath under destDirectory. mkdir creates only the
     * last level, so the parent of destDirectory must already exist. A file entry creates no
     * parent folders, so a nested file extracts only if its directory entry came earlier in the
     * archive.
     */
    fun unzipArchive(zipFilePath: String, destDirectory: String) {
        val destPath = File(destDirectory)
        if (!destPath.exists()) {
            destPath.mkdir()
        }
        // The trailing separator stops a sibling folder whose name starts with the same
        // characters, such as b2 next to b, from passing the prefix check below.
        val destCanonicalPath = destPath.canonicalPath + File.separator
        ZipInputStream(FileInputStream(zipFilePath)).use { zipFile ->
            var zipEntry = zipFile.nextEntry
            while (zipEntry != null) {
                val filePath = destDirectory + File.separator + zipEntry.name
                // Resolves ".." and links before comparing. With destination /cache/b, the entry
                // "../x" resolves to /cache/x, which fails the "/cache/b/" prefix and is skipped.
                if (!File(filePath).canonicalPath.startsWith(destCanonicalPath)) {
                    // skip entries that would land outside the destination directory
                    zipFile.closeEntry()
                    zipEntry = zipFile.nextEntry
                    continue
                }

                if (!zipEntry.isDirectory) {
                    // if the entry is a file, extract it
                    BufferedOutputStream(FileOutputStream(filePath)).use { bos ->
                        val bytesIn = ByteArray(1024)
                        var read: Int
                        // On a ZipInputStream, read returns only bytes of the current entry and
                        // gives -1 at that entry's end, not the archive's end.
                        while ((zipFile.read(bytesIn, 0, bytesIn.size).also { read = it }) != -1) {
                            bos.write(bytesIn, 0, read)
                        }
                    }
                } else {
                    // if the entry is a directory, make the directory
                    val dir = File(filePath)
                    dir.mkdir()
                }
                zipFile.closeEntry()
                zipEntry = zipFile.nextEntry
            }
        }
    }

    /**
     * Streams the XML at url and rebuilds AppConstant.appState.apps. The opening apps tag replaces
     * the list with an empty one. Each closing app tag appends a PromoItem built from the latest
     * appname, appurl and iconurl texts. The closing apps tag ends the loop. On any exception the
     * list keeps whatever items were added so far, and the error goes to ErrorReporter.
     */
    fun parseAppsFeed1(url: String) {
        stopParsing = false
        appsTag = "apps"
        appTag = "app"
        iconUrlTag = "iconurl"
        appNameTag = "appname"
        appUrlTag = "appurl"
        try {
            parserFactory = XmlPullParserFactory.newInstance()
            parserFactory.isNamespaceAware = true
            xmlPullParser = parserFactory.newPullParser()
            // give the InputStreamReader to the XML pull parser
            dataUrl = URL(url)
            val connection =
                    dataUrl.openConnection()
            connection.useCaches = false
            // 25000 ms limits only how long connecting may take.
            connection.connectTimeout = 25000
            val dataStream = connection.getInputStream()
            inputReader = InputStreamReader(dataStream)
            xmlPullParser.setInput(inputReader)
            eventType = xmlPullParser.eventType
            // process each token
            while (eventType != XmlPullParser.END_DOCUMENT && !stopParsing) {
                when (eventType) {
                    XmlPullParser.START_DOCUMENT -> {
                    }
                    XmlPullParser.START_TAG -> {
                        currentTag = xmlPullParser.name
                        when {
                            currentTag == appsTag -> {
                                AppConstant.appState.apps = ArrayList<PromoItem>()
                            }
                            currentTag == appTag -> {
                                appCount++
                            }
                            currentTag == appNameTag -> {
                                // nextText leaves the parser on this field's END_TAG, and the
                                // next() at the end of the loop steps past it. The END_TAG branch
                                // therefore only sees app and apps closing tags.
                                appName = xmlPullParser.nextText()
                            }
                            currentTag == appUrlTag -> {
                                appUrl = xmlPullParser.nextText()
                            }
                            currentTag == iconUrlTag -> {
                                iconUrl = xmlPullParser.nextText()
                            }
                        }
                    }
                    XmlPullParser.END_TAG -> {
                        // If name is null, the tag from the previous event is kept for the checks
                        // below.
                        if (xmlPullParser.name != null) {
                            currentTag = xmlPullParser.name
                        }
                        when {
                            currentTag == appTag -> {
                                with(AppConstant.appState.apps) {
                                    add(PromoItem(appName, appUrl, iconUrl))
                                }
                            }
                            currentTag == appsTag -> {
                                // Whatever follows the closing apps tag is never read.
                                stopParsing = true
                            }
                        }
                    }
                }
                eventType = xmlPullParser.next()
            }
        } catch (e: Exception) {
            val reporter = ErrorReporter()
            reporter.execute("AppsXmlDataParser - parseXmlDataApps1", e.localizedMessage)
        } finally {
            // The check avoids an exception when the connection failed before any reader was
            // assigned.
            if (this::inputReader.isInitialized) inputReader.close()
        }
    }

    /**
     * Follows the same steps as parseAppsFeed1, but fills AppConstant.appState.moreApps and
     * reports failures under its own label.
     */
    fun parseAppsFeed2(url: String) {
        stopParsing = false
        appsTag = "apps"
        appTag = "app"
        iconUrlTag = "iconurl"
        appNameTag = "appname"
        appUrlTag = "appurl"
        try {
            parserFactory = XmlPullParserFactory.newInstance()
            parserFactory.isNamespaceAware = true
            xmlPullParser = parserFactory.newPullParser()
            // give the InputStreamReader to the XML pull parser
            dataUrl = URL(url)
            val connection =
                    dataUrl.openConnection()
            connection.useCaches = false
            connection.connectTimeout = 25000
            val dataStream = connection.getInputStream()
            inputReader = InputStreamReader(dataStream)
            xmlPullParser.setInput(inputReader)
            eventType = xmlPullParser.eventType
            // process each token
            while (eventType != XmlPullParser.END_DOCUMENT && !stopParsing) {
                when (eventType) {
                    XmlPullParser.START_DOCUMENT -> {
                    }
                    XmlPullParser.START_TAG -> {
                        currentTag = xmlPullParser.name
                        when {
                            currentTag == appsTag -> {
                                AppConstant.appState.moreApps = ArrayList<PromoItem>()
                            }
                            currentTag == appTag -> {
                                appCount++
                            }
                            currentTag == appNameTag -> {
                                appName = xmlPullParser.nextText()
                            }
                            currentTag == appUrlTag -> {
                                appUrl = xmlPullParser.nextText()
                            }
                            currentTag == iconUrlTag -> {
                                iconUrl = xmlPullParser.nextText()
                            }
                        }
                    }
                    XmlPullParser.END_TAG -> {
                        if (xmlPullParser.name != null) {
                            currentTag = xmlPullParser.name
                        }
                        when {
                            currentTag == appTag -> {
                                with(AppConstant.appState.moreApps) {
                                    add(PromoItem(appName, appUrl, iconUrl))
                                }
                            }
                            currentTag == appsTag -> {
                                stopParsing = true
                            }
                        }
                    }
                }
                eventType = xmlPullParser.next()
            }
        } catch (e: Exception) {
            val reporter = ErrorReporter()
            reporter.execute("AppsXmlDataParser - parseXmlDataApps2", e.localizedMessage)
        } finally {
            if (this::inputReader.isInitialized) inputReader.close()
        }
    }

    /**
     * The order matters only in that onPreExecute must have set prefs and bgFolder first. Every
     * step catches its own exceptions, so true is the usual result.
     */
    override fun doInBackground(vararg params: String): Boolean {
        try {
            parseAppsFeed1("https://promo.example/feed/apps1.php")
            parseAppsFeed2("https://promo.example/feed/apps2.php")
            downloadBackground("https://promo.example/appsdata/sceneryphotoeditor/bg1.zip")
            reportView()
            return true
        } catch (e: Exception) {
            return false
        }
    }

    override fun onPostExecute(result: Boolean?) {
        super.onPostExecute(result)
    }

    /**
     * On first run, stores an install date. It then posts a form-encoded view report with app name
     * and version, package, install date, brand and model. Failures are reported, never thrown.
     */
    private fun reportView() {
        try {
            // save install date
            var installDate: String = AppConstant.appState.prefs.getString("installdate", "") as String
            if (installDate.isEmpty()) {
                val date = Date()
                // Locale.US keeps the stored yyyy-MM-dd string in ASCII digits whatever the device
                // locale.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                installDate = dateFormat.format(date)
                AppConstant.appState.prefs
                    .edit()
                    .putString(
                        "installdate",
                        installDate
                    )
                    .apply()
            }
            // Construct data
            var data: String = URLEncoder.encode("appname", "UTF-8") + "=" + URLEncoder.encode(
                (AppConstant.appState.prefs.getString(
                    "appname",
                    ""
                ) + " (" + AppConstant.appState.prefs.getString("version", "")) + ")",
                "UTF-8"
            )
            data += ("&" + URLEncoder.encode("packagename", "UTF-8") + "=" + URLEncoder.encode(
                AppConstant.appState.prefs.getString(
                    "package",
                    ""
                ), "UTF-8"
            ))
            // toString makes the nullable getString result a String for encode.
            data += ("&" + URLEncoder.encode("installdate", "UTF-8") + "=" + URLEncoder.encode(
                AppConstant.appState.prefs.getString(
                    "installdate",
                    ""
                ).toString(), "UTF-8"
            ))
            data += ("&" + URLEncoder.encode("brand", "UTF-8") + "=" + URLEncoder.encode(
                Build.BRAND,
                "UTF-8"
            ))
            data += ("&" + URLEncoder.encode("model", "UTF-8") + "=" + URLEncoder.encode(
                Build.MODEL,
                "UTF-8"
            ))
            // Send data
            val url = URL("https://promo.example/feed/view.php")
            val conn = url.openConnection()
            conn.connectTimeout = 8000
            // With doOutput set and a body written, an HTTP connection sends the request as a
            // POST.
            conn.doOutput = true
            val writer = OutputStreamWriter(conn.getOutputStream())
            writer.write(data)
            writer.flush()
            writer.close()
            // Get the server's response
            BufferedReader(InputStreamReader(conn.getInputStream())).close()
        } catch (e: Exception) {
            val reporter = ErrorReporter()
            reporter.execute("AppsXmlDataParser - SendView", e.localizedMessage)
        }
    }

    /**
     * Copies input to output in 1024-byte chunks and closes both streams in the finally block,
     * even when the copy fails. It then unpacks the archive into bgFolder. Any failure while
     * copying or unzipping deletes the zip.
     */
    private fun copyStream(input: InputStream, output: OutputStream, zipPath: String) {
        try {
            try {
                val buffer = ByteArray(1024)
                while (true) {
                    val len = input.read(buffer, 0, 1024)
                    if (len == -1) {
                        break
                    }
                    output.write(buffer, 0, len)
                }
            } finally {
                input.close()
                output.close()
            }
            unzipArchive(zipPath, bgFolder.absolutePath)
        } catch (e: Exception) {
            // a partial archive would be taken for a whole one on the next start
            File(zipPath).delete()
            val reporter = ErrorReporter()
            reporter.execute("LoadRes - CopyStream", e.localizedMessage)
        }
    }

    /**
     * The file name is the text after the last '/', so ".../bg1.zip" gives "bg1.zip" inside
     * bgFolder. If that file exists, neither the download nor the unzip runs. The archive is
     * therefore fetched and unpacked once for as long as the cache keeps it.
     */
    private fun downloadBackground(fileUrl: String) {
        try {
            val fileName: String =
                    fileUrl.substring(fileUrl.lastIndexOf('/') + 1, fileUrl.length)
            val file: File = File(bgFolder, fileName)
            if (!file.exists()) {
                val url = URL(fileUrl)
                val urlConnection = url.openConnection()
                urlConnection.connect()
                val input: InputStream = BufferedInputStream(url.openStream(), 8192)
                val output: OutputStream = FileOutputStream(file)
                copyStream(input, output, file.absolutePath)
            }
        } catch (e: Exception) {
            val reporter = ErrorReporter()
            reporter.execute("LoadRes - download", e.localizedMessage)
        }
    }

    /**
     * Runs on the thread that calls execute, before doInBackground. SplashActivity.instance must
     * already be set. The preferences file is named after the package, and mkdirs also creates any
     * missing parent folders of the "b" folder in the cache.
     */
    override fun onPreExecute() {
        super.onPreExecute()
        AppConstant.appState.prefs =
                SplashActivity.instance.getSharedPreferences(SplashActivity.instance.packageName,
                        Context.MODE_PRIVATE)
        val cacheDir: File = SplashActivity.instance.cacheDir
        bgFolder = File(cacheDir.absolutePath + "/b")
        if (!bgFolder.exists()) {
            bgFolder.mkdirs()
        }
    }
}

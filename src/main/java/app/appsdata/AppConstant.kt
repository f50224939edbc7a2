/*
 * Keeps app-wide state in a companion object, and provides helpers that copy bundled asset folders
 * into the cache, check connectivity, build a pulsing animation and post a registration form. The
 * copy helpers read SplashActivity.instance, and the animation and registration steps use the
 * lateinit fields itemAnimation and prefs, so that state must be in place first. If it is not, the
 * helper only reports an error. Each helper catches its own exceptions and passes a tag and
 * message to ErrorReporter. Only copyStream rethrows, which lets the copy loops remove a partial
 * file.
 */
package app.appsdata

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import com.elrotor.sceneryphotoframes.SplashActivity
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.net.URL
import java.net.URLEncoder

class AppConstant {
    // Copies the contents of an InputStream into an OutputStream until EOF.
    fun copyStream(inputStream: InputStream, outputStream: OutputStream) {
        // A read or write failure is reported and then rethrown, so the caller still sees it and
        // can clean up.
        try {
            val buffer = ByteArray(1024)
            while (true) {
                // A read can return fewer bytes than the buffer holds, so only count bytes are
                // written. A 2048-byte stream takes at least two writes before read returns -1.
                val count = inputStream.read(buffer, 0, buffer.size)
                if (count == -1) {
                    return
                }
                outputStream.write(buffer, 0, count)
            }
        } catch (e: Exception) {
            ErrorReporter().execute("AppConstant - CopyStream", e.localizedMessage)
            throw e
        }
    }

    fun isNetworkAvailable(context: Context): Boolean {
        try {
            // A null or different service makes the cast throw. That is reported and treated as
            // offline.
            val service = context.getSystemService(Context.CONNECTIVITY_SERVICE)
            @Suppress("DEPRECATION")
            val activeNetworkInfo: NetworkInfo? = (service as ConnectivityManager).activeNetworkInfo
            // With no active network the value is null, which maps to false.
            return activeNetworkInfo?.isConnected ?: false
        } catch (e: Exception) {
            ErrorReporter().execute("AppConstant-isNetworkAvailable", e.localizedMessage)
            return false
        }
    }

    // Copies the bundled background assets (assets/b/) into the cache directory's b/ folder,
    // skipping files that are already there.
    fun copyBgAssets() {
        try {
            val sb = StringBuilder()
            sb.append(SplashActivity.instance.cacheDir.absolutePath).append("/b")
            val name = sb.toString()
            val outFile = File(name)
            // The result of mkdirs is not checked. If the folder cannot be made, FileOutputStream
            // throws inside the loop and each file is reported separately.
            if (!outFile.exists()) {
                outFile.mkdirs()
            }
            val assetManager = SplashActivity.instance.assets
            // The cast throws if list returns null, and the outer catch then ends the whole copy.
            for (filename in assetManager.list("b") as Array<String>) {
                var assetInStream: InputStream? = null
                try {
                    try {
                        val outInFile = File(outFile, filename)
                        // An existing file is kept whatever its size. Across launches, each asset
                        // is therefore copied only once.
                        if (!outInFile.exists()) {
                            assetInStream = assetManager.open("b/$filename")
                            // Destination: cache/b/<filename>
                            val outStream = FileOutputStream(outInFile)
                            // copyStream rethrows, so a failed copy skips the close below and goes
                            // to the inner catch.
                            copyStream(assetInStream, outStream)
                            try {
                                outStream.close()
                            } catch (e: IOException) {
                                ErrorReporter().execute("AppConstant - copyBgAssets-out.close", e.localizedMessage)
                            }
                        }
                    } catch (e: Exception) {
                        ErrorReporter().execute("AppConstant - copyBgAssets-for loop", e.localizedMessage)
                        // a truncated copy would be skipped as present on every later start
                        File(outFile, filename).delete()
                    }
                } finally {
                    // Runs for every asset, including skipped ones, where the stream is still null
                    // and nothing is closed.
                    if (assetInStream != null) {
                        try {
                            assetInStream.close()
                        } catch (_: IOException) {
                        }
                    }
                }
            }
        } catch (e: Exception) {
            ErrorReporter().execute("AppConstant - copyBgAssets()", e.localizedMessage)
        }
    }

    // Copies the bundled overlay assets (assets/o/) into the cache directory's o/ folder,
    // skipping files that are already there.
    fun copyOverlayAssets() {
        try {
            val sb = StringBuilder()
            // Same steps as copyBgAssets, but for the o folder, with its own error tags.
            sb.append(SplashActivity.instance.cacheDir.absolutePath).append("/o")
            val name = sb.toString()
            val outFile = File(name)
            if (!outFile.exists()) {
                outFile.mkdirs()
            }
            val assetManager = SplashActivity.instance.assets
            for (filename in assetManager.list("o") as Array<String>) {
                var assetInStream: InputStream? = null
                try {
                    try {
                        val outInFile = File(outFile, filename)
                        // As with backgrounds, a file already in the cache is never overwritten.
                        if (!outInFile.exists()) {
                            assetInStream = assetManager.open("o/$filename")
                            // Destination: cache/o/<filename>
                            val outStream = FileOutputStream(outInFile)
                            copyStream(assetInStream, outStream)
                            try {
                                outStream.close()
                            } catch (e: IOException) {
                                ErrorReporter().execute("AppConstant - copyOverlayAssets-out.close", e.localizedMessage)
                            }
                        }
                    } catch (e: Exception) {
                        ErrorReporter().execute("AppConstant - copyOverlayAssets-for loop", e.localizedMessage)
                        // a truncated copy would be skipped as present on every later start
                        File(outFile, filename).delete()
                    }
                } finally {
                    if (assetInStream != null) {
                        try {
                            assetInStream.close()
                        } catch (_: IOException) {
                        }
                    }
                }
            }
        } catch (e: Exception) {
            ErrorReporter().execute("AppConstant - copyOverlayAssets()", e.localizedMessage)
        }
    }

    fun loadAnimation() {
        try {
            // Width scales from 1.0 to 0.75 while height scales from 0.75 to 1.0, both around the
            // view's centre. Halfway through, at 625 ms, the linear interpolator gives 0.875 on
            // both axes.
            itemAnimation = ScaleAnimation(1.0f, 0.75f, 0.75f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            itemAnimation.duration = 1250
            itemAnimation.interpolator = LinearInterpolator()
            // Infinite repeats in REVERSE mode make the view swing back and forth without a jump
            // at the end of each cycle.
            itemAnimation.repeatCount = Animation.INFINITE
            itemAnimation.repeatMode = Animation.REVERSE
        } catch (e: Exception) {
            ErrorReporter().execute("AppConstant-loadAnimation", e.localizedMessage)
        }
    }

    // Posts the stored package name and token to the registration endpoint.
    fun sendRegistrationToServer() {
        try {
            // Each key and value is URL-encoded and joined as a form body. For example, a token
            // a+b becomes token=a%2Bb. A missing entry becomes an empty value. If prefs has not
            // been assigned, the lateinit read throws and the catch reports it.
            val data = URLEncoder.encode("package", "UTF-8") + "=" + URLEncoder.encode(prefs.getString("package", ""), "UTF-8") + "&" + URLEncoder.encode("token", "UTF-8") + "=" + URLEncoder.encode(prefs.getString("token", ""), "UTF-8")
            val url: URL = URL("https://registration.example/firebasetoken.php")
            val connection = url.openConnection()
            // Only the connect timeout is set, so reading the response has no limit of its own.
            connection.connectTimeout = 8000
            // Enabling output lets the body be written, which makes an HTTP connection send it as
            // a POST.
            connection.doOutput = true
            val writer = OutputStreamWriter(connection.getOutputStream())
            writer.write(data)
            writer.flush()
            writer.close()
            // Getting the input stream completes the request and fails on an error status. The
            // response body is discarded unread.
            BufferedReader(InputStreamReader(connection.getInputStream())).close()
        } catch (e: Exception) {
            ErrorReporter().execute("AppConstant - sendRegistrationToServer()", e.localizedMessage)
        }
    }

    /**
     * Fields here act as process-wide globals. Any class can read or overwrite them without
     * synchronisation.
     */
    companion object AppSettings {

        // The companion, as its Java callers name it
        @JvmField val appState = this

        var showAds = false
        var tokenSent = false
        var adLoaded = false
        var firstRun = false

        var inBackground = false

        /**
         * Reading this before some caller assigns a bitmap throws
         * UninitializedPropertyAccessException.
         */
        lateinit var photoBitmap: Bitmap
        /**
         * These defaults of 480 by 800 hold until a caller assigns real values.
         */
        var screenWidth = 480
        var screenHeight = 800
        var photoName = ""
        var photoPath = ""
        var bgPath = ""
        /**
         * These are declared as read-only List, so changing them means assigning a new list. apps
         * and moreApps below are mutable in place.
         */
        var overlayPaths: List<String?> = ArrayList<String?>()
        var bgPaths: List<String?> = ArrayList<String?>()
        var overlayNames: List<String?> = ArrayList<String?>()
        var apps: MutableList<PromoItem> = ArrayList()
        var moreApps: MutableList<PromoItem> = ArrayList()

        // Pulsing scale animation, built by loadAnimation()
        lateinit var itemAnimation: Animation
        var backgroundType: BackgroundType = BackgroundType.BGSecond

        // The album folder
        var albumDirPath = ""

        // Which panel of an editor is open
        @get:JvmName("isOverlayVisible")
        var overlayVisible = false
        /**
         * This flag has no JvmName annotation, so Java reads it through getBrightnessShown().
         */
        var brightnessShown = false
        @get:JvmName("isOpacityVisible")
        var opacityVisible = false
        @get:JvmName("isBordersVisible")
        var bordersVisible = false
        @get:JvmName("isStickersVisible")
        var stickersVisible = false
        @get:JvmName("isMasksVisible")
        var masksVisible = false

        //Settings for app
        lateinit var prefs: SharedPreferences

        var autoPlay: Boolean
            get() = false
            set(autoPlay) {
                applyAutoPlay(autoPlay)
            }

        var zoom: Int
            get() = 0
            set(zoom) {
                applyZoom(zoom)
            }

        var loop: Boolean
            get() = false
            set(loop) {
                applyLoop(loop)
            }

        fun applyAutoPlay(autoPlay: Boolean) {
        }

        fun applyZoom(zoom: Int) {
        }

        fun applyLoop(loop: Boolean) {
        }
    }
}

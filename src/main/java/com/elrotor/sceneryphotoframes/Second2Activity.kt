/*
 * Builds a framed photo on one screen: a background picture, the user's photo and a
 * semi-transparent overlay are stacked in a frame layout and can be flattened into a JPEG. The
 * photo is dragged and scaled through a touch listener that works on its image matrix, and two
 * seek bars control the opacity of the photo and of the overlay. A new photo goes through a
 * dialog, then either a gallery copy into the temp file named in the shared prefs or the camera,
 * then CropImage, then HandCropActivity, and finally the photo view. All of these steps share
 * AppConstant.appState, which holds the screen width, the paths, the decoded photo and the panel
 * flags.
 */
package com.elrotor.sceneryphotoframes

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.appsdata.AppConstant
import app.appsdata.Background2Adapter
import app.appsdata.ErrorReporter
import app.appsdata.MatrixTouchListener
import app.appsdata.OverlayAlphaListener
import app.appsdata.OverlayImageCallback
import app.appsdata.Photo1AlphaListener
import app.appsdata.Photo1MatrixCallback
import app.appsdata.StringOrder
import app.appsdata.ViewIds

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.elrotor.cropimage.CropImage

import unnamed.Second2DialogClickListener
import unnamed.Second2ToolbarClickListener

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Collections

class Second2Activity : AppCompatActivity() {

    /**
     * Set in onCreate; the hand-crop result branch uses it to reset the photo matrix, so that
     * branch throws (and reports) if onCreate failed before this assignment.
     */
    lateinit var touch1: MatrixTouchListener
    /**
     * Request codes that onActivityResult compares against; each launched activity's result is
     * routed by the code it was started with.
     */
    var cropRequestCode = 11
    var galleryRequestCode = 12
    /**
     * CropImage is started under this code, so a finished crop arrives in the camera branch of
     * onActivityResult.
     */
    var cameraRequestCode = 13
    var moreBgRequestCode=14
    var handCropRequestCode=15
    /**
     * Both callbacks are built when the activity object is constructed, before onCreate, and hold
     * a reference to it; the overlay adapter and the touch listener receive them.
     */
    val overlayCallback:OverlayCallback = OverlayImageCallback(this)
    val touchCallback:TouchCallback = Photo1MatrixCallback(this)

    /**
     * Static accessors that read the per-instance request codes of a given activity.
     */
    companion object {
        @JvmStatic
        fun getCropRequestCode(activity: Second2Activity): Int {
            return activity.cropRequestCode
        }
        @JvmStatic
        fun getGalleryRequestCode(activity: Second2Activity): Int {
            return activity.galleryRequestCode
        }
        @JvmStatic
        fun getMoreBgRequestCode(activity: Second2Activity): Int {
            return activity.moreBgRequestCode
        }
    }

    private val viewCache = HashMap<Int, View>()

    /**
     * Caches only non-null lookups, so an id that is missing is looked up again on every call.
     */
    fun findCachedViewById(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) viewCache[id] = view
        }
        return view
    }

    /**
     * Returns the absolute paths of the ".webp" files in the cache folder "o", sorted with
     * StringOrder. If the folder is missing it is created and the list is empty. The suffix check
     * is case-sensitive. On an exception the error is reported and whatever was collected so far
     * is returned, unsorted.
     */
    fun getOverlayFiles():ArrayList<String> {

        val imageList=ArrayList<String>()
        try {
            val overlayfolderstring=cacheDir.absolutePath + "/o"
            val overlayfolderfile= File(overlayfolderstring)
            if(overlayfolderfile.exists()) {
                val overlayfolderlist=overlayfolderfile.listFiles()
                if(overlayfolderlist!=null && overlayfolderlist.isNotEmpty()) {
                    for(file in overlayfolderlist) {
                        if(file.absolutePath.endsWith(".webp")) {
                            imageList.add(file.absolutePath)
                        }
                    }
                }
            } else {
                overlayfolderfile.mkdirs()
            }
            Collections.sort(imageList,StringOrder.INSTANCE)

        } catch (e:Exception) {
            ErrorReporter().execute("Second2Activity-getOvrlaysFromStorage",e.localizedMessage)
        }
        return imageList
    }

    /**
     * Draws the whole frame layout into an ARGB bitmap of its current size, writes it as JPEG at
     * quality 75 and only then opens ThirdActivity. A layout with zero width or height makes
     * createBitmap throw, so nothing is saved and no navigation happens.
     */
    fun saveLayoutToCache(){
        try {

            val bitmap = Bitmap.createBitmap(findViewById<FrameLayout>(ViewIds.layoutforsaving).width,findViewById<FrameLayout>(ViewIds.layoutforsaving).height,Bitmap.Config.ARGB_8888)
            findViewById<FrameLayout>(ViewIds.layoutforsaving).draw(Canvas(bitmap))
            // The use block closes the stream even if compress fails.
            FileOutputStream(File(cacheDir.absolutePath + "temp.jpg")).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG,75,outputStream)
                outputStream.flush()
            }
            startActivity(Intent(this, ThirdActivity::class.java))

        } catch (e:Exception) {
            ErrorReporter().execute("Second2Activity - save",e.localizedMessage)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One try covers all of the setup, so an exception stops every later step, including the
        // ad load and the photo dialog.
        try {

            setContentView(R.layout.activity_second2)


            val screenWidth = AppConstant.appState.screenWidth

            val bgFrame:ImageView = findViewById(ViewIds.bgframe)
            // The background is decoded from the file path stored in appState.bgPath.
            bgFrame.background = BitmapDrawable(resources, AppConstant.appState.bgPath)

            touch1= MatrixTouchListener(this,touchCallback)
            findViewById<ImageView>(ViewIds.photo1).setOnTouchListener(touch1)
            // Starts the photo from the listener's reset matrix.
            findViewById<ImageView>(ViewIds.photo1).imageMatrix = touch1.resetMatrices()

            AppConstant.appState.showAds = false
            // The panel flags in appState are set together with the visibility, so they start in
            // step with the hidden panels.
            findViewById<LinearLayout>(ViewIds.opacitylayout).visibility = View.GONE
            AppConstant.appState.opacityVisible = false
            val buttonsLayout:LinearLayout = findViewById(ViewIds.buttonslayout)
            val buttonsParams = buttonsLayout.layoutParams
            // The toolbar height is a fifth of the screen width, e.g. 1080 / 5 = 216 px.
            buttonsParams.height =  screenWidth / 5

            // Each toolbar icon is a twelfth of the screen width, e.g. 1080 / 12.0 = 90 px.
            findViewById<ImageView>(ViewIds.photobtn).layoutParams.height = (screenWidth / 12.0).toInt()
            findViewById<ImageView>(ViewIds.photobtn).layoutParams.width = (screenWidth / 12.0).toInt()
            findViewById<ImageView>(ViewIds.donebtn).layoutParams.height = (screenWidth / 12.0).toInt()
            findViewById<ImageView>(ViewIds.donebtn).layoutParams.width = (screenWidth / 12.0).toInt()
            findViewById<ImageView>(ViewIds.opacitybtn).layoutParams.height = (screenWidth / 12.0).toInt()
            findViewById<ImageView>(ViewIds.opacitybtn).layoutParams.width = (screenWidth / 12.0).toInt()
            findViewById<ImageView>(ViewIds.overlaybtn).layoutParams.height = (screenWidth / 12.0).toInt()
            findViewById<ImageView>(ViewIds.overlaybtn).layoutParams.width = (screenWidth / 12.0).toInt()
            findViewById<ImageView>(ViewIds.bgbtn).layoutParams.height = (screenWidth / 12.0).toInt()
            findViewById<ImageView>(ViewIds.bgbtn).layoutParams.width = (screenWidth / 12.0).toInt()

            // The index given to each listener selects the button: 0 background, 1 photo, 2 done,
            // 3 opacity, 4 overlay.
            findViewById<ImageView>(ViewIds.bgbtn).setOnClickListener(Second2ToolbarClickListener(0, this))
            findViewById<ImageView>(ViewIds.photobtn).setOnClickListener(Second2ToolbarClickListener(1, this))
            findViewById<ImageView>(ViewIds.donebtn).setOnClickListener(Second2ToolbarClickListener(2, this))
            findViewById<ImageView>(ViewIds.opacitybtn).setOnClickListener(Second2ToolbarClickListener(3, this))
            findViewById<ImageView>(ViewIds.overlaybtn).setOnClickListener(Second2ToolbarClickListener(4,this))



            // Loads the overlay list before the adapter is attached, so the overlay strip starts
            // from the files already in the cache.
            AppConstant.appState.overlayPaths = getOverlayFiles()
            AppConstant.appState.adLoaded = false

            findViewById<LinearLayout>(ViewIds.overlayLayout).visibility = View.GONE
            AppConstant.appState.overlayVisible = false
            findViewById<RecyclerView>(ViewIds.overlayRecyclerview).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false)
            findViewById<RecyclerView>(ViewIds.overlayRecyclerview).adapter = Background2Adapter(this,overlayCallback)

            // Overlay opacity: the seek bar starts at 50 of 100 and the overlay view starts at an
            // alpha of 0.33333334.
            findViewById<SeekBar>(ViewIds.opacityseekbar).max = 100
            findViewById<SeekBar>(ViewIds.opacityseekbar).progress = 50
            findViewById<ImageView>(ViewIds.overlay).alpha = 0.33333334f
            findViewById<SeekBar>(ViewIds.opacityseekbar).setOnSeekBarChangeListener(OverlayAlphaListener(this))

            // Photo opacity: the seek bar starts at 70 of 90 and the photo view starts at an alpha
            // of 80 / 100 = 0.8.
            findViewById<SeekBar>(ViewIds.photoopacityseekbar).max = 90
            findViewById<SeekBar>(ViewIds.photoopacityseekbar).progress = 70
            findViewById<ImageView>(ViewIds.photo1).alpha = (80.00 / 100.00).toFloat()
            findViewById<SeekBar>(ViewIds.photoopacityseekbar).setOnSeekBarChangeListener(Photo1AlphaListener(this))

            val adRequest = AdRequest.Builder().build()
            findViewById<AdView>(ViewIds.adView).loadAd(adRequest)
            // The photo-source dialog opens straight away, so the user picks a photo as soon as
            // the screen appears.
            showPhotoSelectDialog()

        } catch (e:Exception) {
           ErrorReporter().execute("Second2Activity - onCreate",e.localizedMessage)
        }
    }

    /**
     * Pauses and resumes the ad view together with the activity.
     */
    override fun onPause() {
        super.onPause()
        try {
            findViewById<AdView>(ViewIds.adView).pause()
        } catch (e:Exception) {
            ErrorReporter().execute("Second2Activity - onPause",e.localizedMessage)
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            findViewById<AdView>(ViewIds.adView).resume()
        } catch (e:Exception) {
            ErrorReporter().execute("Second2Activity - onResume",e.localizedMessage)
        }
    }

    /**
     * Offers the camera and gallery icons, each sized to a quarter of the screen width (1080 / 4 =
     * 270 px). The click listeners get index 0 or 1 and a reference holder for the dialog.
     */
    fun showPhotoSelectDialog() {
        try {
            /***********   dialog set up  *************/
            val dBuilder = AlertDialog.Builder(this)
            val dialogView = this.layoutInflater.inflate(R.layout.photodialoglayout,null)
            dBuilder.setView(dialogView)
            val alertDialog = dBuilder.create()

            val cameraImage = dialogView.findViewById<View>(R.id.camera) as ImageView

            val galleryImage = dialogView.findViewById<View>(R.id.gallery) as ImageView

            /**********       sizing   **************/
            val iconSize = AppConstant.appState.screenWidth / 4
            cameraImage.layoutParams.width = iconSize
            cameraImage.layoutParams.height = iconSize

            galleryImage.layoutParams.width = iconSize
            galleryImage.layoutParams.height = iconSize

            /**********    onClick   ********************/
            val dialogRef = kotlin.jvm.internal.Ref.ObjectRef<AlertDialog>()
            // The holder is filled before the listeners are attached, so they can reach the dialog
            // that is being shown.
            dialogRef.element = alertDialog
            cameraImage.setOnClickListener(Second2DialogClickListener(0,this,dialogRef))
            galleryImage.setOnClickListener(Second2DialogClickListener(1,this,dialogRef))
            alertDialog.show()

        } catch (e:Exception) {
            ErrorReporter().execute("PhotoselActivity - photo_select_dialog",e.localizedMessage)
        }

    }

    /**
     * Ensures the temp file named in the prefs exists, then opens CropImage on it. The result
     * returns under cameraRequestCode, not cropRequestCode.
     */
    fun startCropActivity() {

        try {

            val camImageFile = File(AppConstant.appState.prefs.getString("tempfilepath","").toString())
            if (!camImageFile.exists()) {
                camImageFile.createNewFile()
            }
            val intent = Intent(this, CropImage::class.java)
            intent.putExtra("image-path", camImageFile.absolutePath)
            intent.putExtra("scale", true)
            intent.putExtra("aspectX", 0)
            intent.putExtra("aspectY", 0)
            startActivityForResult(intent, cameraRequestCode)

        } catch (e:Exception) {
            e.printStackTrace()
            ErrorReporter().execute("Second2Activity-crop",e.localizedMessage)
        }
    }

    /**
     * Results other than RESULT_OK are ignored in every branch. Each branch has its own catch, so
     * a failure is reported under that branch's tag and the chain stops there.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {

            try {
                if (requestCode == galleryRequestCode) {

                    try {
                        // The gallery image is copied into the same temp file that the camera path
                        // uses, so cropping always reads one file.
                        val tempFile = File(AppConstant.appState.prefs.getString("tempfilepath", "").toString())
                        if(!tempFile.exists()) {
                            tempFile.createNewFile()
                        }
                        // A null intent or URI throws here; the error is reported and cropping is
                        // not started.
                        val selectedImageURI = data!!.data as Uri
                        (contentResolver.openInputStream(selectedImageURI) as InputStream).use { iStream ->
                            FileOutputStream(tempFile).use { ostream -> AppConstant().copyStream(iStream,ostream) }
                        }
                        startCropActivity()

                    } catch (e:Exception) {
                        ErrorReporter().execute("Second2Activity - onactivityresult-gallery",e.localizedMessage)
                    }



                } else if (requestCode == cameraRequestCode) {

                    try {
                        // Without an "image-path" extra the method returns and the photo is not
                        // decoded.
                        data!!.getStringExtra("image-path") ?: return
                        val tempFilePath = AppConstant.appState.prefs!!.getString("tempfilepath", "")
                        // decodeFile yields null for a missing or undecodable file, and that null
                        // is stored as the shared photo.
                        AppConstant.appState.photoBitmap = BitmapFactory.decodeFile(tempFilePath)
                        // HandCropActivity reads the photo from appState, so the decode must
                        // happen before this launch.
                        startActivityForResult(Intent(this,HandCropActivity::class.java), handCropRequestCode)
                        return

                    } catch (e:Exception) {
                        e.printStackTrace()
                        ErrorReporter().execute("Second2Activity-onactivityresut2", e.localizedMessage)
                    }

                } else if(requestCode==cropRequestCode) {
                    try {
                        // A result under cropRequestCode only opens CropImage again on the temp
                        // file.
                        startCropActivity()
                    } catch (e:Exception) {
                        ErrorReporter().execute("Second2Activity - onactivityresult-Camera",e.localizedMessage)
                        e.printStackTrace()
                    }
                } else if(requestCode==handCropRequestCode) {
                    try {
                        // Shows the photo as left in appState by the hand-crop step and resets its
                        // matrix, so earlier pan and zoom are dropped.
                        findViewById<ImageView>(ViewIds.photo1).setImageBitmap(AppConstant.appState.photoBitmap)
                        findViewById<ImageView>(ViewIds.photo1).imageMatrix = touch1.resetMatrices()
                    }
                    catch (e:Exception) {
                        ErrorReporter().execute("Second2Activity - onactivityresult-Camera",e.localizedMessage)
                        e.printStackTrace()
                    }
                } else if(requestCode==moreBgRequestCode) {
                    try {
                        // Re-reads the background path after another background is chosen.
                        findViewById<ImageView>(ViewIds.bgframe).background = BitmapDrawable(resources,AppConstant.appState.bgPath)
                    } catch(e:Exception) {
                        ErrorReporter().execute("Second2Activity-onactivityresut-REQUEST_CODE_MORE_BGIMAGE",e.localizedMessage)
                    }
                }
            } catch (e: Exception) {
                ErrorReporter().execute("Second2Activity - onActivityResult",e.localizedMessage)
            }
        }
    }


    /**
     * Marker types with no members declared here; they give the two callback fields their declared
     * types.
     */
    interface OverlayCallback

    interface TouchCallback
}

/*
 * Lets the user take or pick a face photo, crops it to a square and opens
 * FaceAnalysisLoadingActivity with the cropped image. The camera and gallery paths both end in
 * networkTask, which decodes the chosen Uri on the IO dispatcher behind a wait dialog and, if the
 * bitmap has a size, opens the crop screen. The crop screen's answer arrives in onActivityResult,
 * which reads the stored crop, rewrites it as a PNG in the cache and forwards its content Uri
 * string with the card type this screen was started with. The camera path depends on fileUri
 * surviving from launch to result, so it is kept in the saved instance state. Camera permission
 * answers are routed through EasyPermissions back into captureFromCamera.
 */
package ixlabex.facebeautyscore.facebeautycompare.activities

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import ixlabex.facebeautyscore.facebeautycompare.Enums.HomeActivity_Enum
import ixlabex.facebeautyscore.facebeautycompare.Enums.ISFROMSYMMETRIC
import ixlabex.facebeautyscore.facebeautycompare.Models.GetMyBitmap
import ixlabex.facebeautyscore.facebeautycompare.R
import ixlabex.facebeautyscore.facebeautycompare.databinding.ActivityMainfaceanalyzerBinding
import ixlabex.facebeautyscore.facebeautycompare.shapeCropper.CropImage
import ixlabex.facebeautyscore.facebeautycompare.shapeCropper.CropImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import java.io.BufferedInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * Implements the EasyPermissions callbacks so a granted camera request resumes captureFromCamera
 * and a permanent denial offers the app settings.
 */
class MainFaceAnalyzerActivity : BaseActivity(), EasyPermissions.PermissionCallbacks {

    /**
     * Null until onCreate inflates it; the click-listener setup relies on it being set by then.
     */
    var binding: ActivityMainfaceanalyzerBinding? = null
    /**
     * Content Uri of the camera output file, set by captureFromCamera and read by onCameraResult.
     * The camera app runs in between, so the value is saved in onSaveInstanceState and restored in
     * onCreate.
     */
    var fileUri: Uri? = null

    /**
     * String form of the Uri returned by saveCropImage, sent as MAINFACEANALYZER_STRINGPATH.
     */
    var finalPicturePathSend: String? = null
    private var cameraFilePath: String? = null
    var cameraImage: File? = null
    /**
     * Card chosen on the previous screen, read from INTENT_FROMHOMEONE; it picks which extras
     * follow the crop. If it stays null, a successful crop starts no screen.
     */
    var homeActivity_enum: HomeActivity_Enum? = null
    /**
     * Read from the start intent and forwarded only for the symmetry card.
     */
    var isfromsymmetric: ISFROMSYMMETRIC? = null
    /**
     * Parent of every decoding coroutine, so cancelling it in onDestroy stops any decode still
     * running.
     */
    private val decodeJob = Job()
    /**
     * Most recent wait dialog, kept so onDestroy can dismiss it if the activity dies mid-decode.
     */
    private var waitDialog: Dialog? = null


    /**
     * Both launchers are registered in field initializers, which meets the rule that registration
     * happens before the activity is started.
     */
    var launchCameraActivity: ActivityResultLauncher<Intent> =
        registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            onCameraResult(result)
        }

    var galleryActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
         onGalleryResult(result)

        }

    /**
     * Starts the capture at once when CAMERA is already granted; otherwise asks for it and lets
     * onPermissionsGranted continue.
     */
    private fun cameraTask() {
        Log.e("2yyy", "onClick: 2")
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
        captureFromCamera()

        } else {
            // The answer returns through onRequestPermissionsResult, which hands it to
            // EasyPermissions and from there to onPermissionsGranted or onPermissionsDenied.
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.rationale_camera),
                RC_CAMERA_PERM,
                Manifest.permission.CAMERA
            )
        }
    }

    private fun captureFromCamera() {
        try {
            // The authority is the package name plus ".provider"; the returned content Uri is what
            // the camera app writes into.
            fileUri = FileProvider.getUriForFile(
                this, application
                    .packageName + ".provider", createImageFile()
            )
        } catch (ex: IOException) {
            ex.printStackTrace()
            return
        }
        val intentCamera =
            Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        grantUriPermission(
            this.packageName,
            fileUri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
        // With EXTRA_OUTPUT the camera writes the full image into the file, so onCameraResult uses
        // fileUri rather than result.data.
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
        launchCameraActivity.launch(intentCamera)
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        val mediaStorageDir = cacheDir
        val mediaFile = File(mediaStorageDir, "CameraImage.jpg")
        cameraFilePath = mediaFile.absolutePath
        cameraImage = mediaFile
        Log.e("2yyy", "onClick: 3" + mediaFile.absolutePath)
        return mediaFile
    }

    /**
     * Reads from the app's private files directory through openFileInput and returns null when the
     * file is absent; use closes the stream after decoding.
     */
    private fun loadImageStoredBitmap(context: Context, fileName: String?): Bitmap? {
        try {
            val fileInputStream = context.openFileInput(fileName)
            val bufferedInputStream = BufferedInputStream(fileInputStream)
            Log.d("ImageRepository", " file found" + bufferedInputStream)
            return bufferedInputStream.use { BitmapFactory.decodeStream(it) }
        } catch (e: FileNotFoundException) {
            Log.d("ImageRepository", " file not found")
            return null
        }
    }

    /**
     * A cancelled capture or a null fileUri does nothing and leaves the screen as it was.
     */
    private fun onCameraResult(result: ActivityResult) {
        Log.e("Camera", "onActivityResult: " + fileUri)
        if (result != null && result.resultCode == Activity.RESULT_OK) {

            Log.e("Camera", "-----onActivityResult: " + fileUri)
            fileUri?.run {

                networkTask(this)


            }
        }
    }

    /**
     * The picked image's Uri is in result.data.data; a cancelled pick or a missing Uri does
     * nothing.
     */
    private fun onGalleryResult(result: ActivityResult) {
        Log.e("Camera", "onActivityResult: " + result)
        if (result != null && result.resultCode == Activity.RESULT_OK) {
            Log.e("Camera", "-----onActivityResult: " + result)

            result.data?.data?.run {
                networkTask(this)

            }
        }
    }

    /**
     * Decodes the Uri only to check that it holds a usable image; the crop screen is then opened
     * on the original Uri, not on the decoded bitmap.
     */
    private fun networkTask(uri: Uri) {

        var bitmap: Bitmap? = null
        var dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_please_wait)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Not cancelable by back or by touch, so the user waits until decoding ends.
        dialog.setCancelable(false)

        dialog.setCanceledOnTouchOutside(false)
        waitDialog = dialog
        // The dialog is not shown on a finishing activity, since a dialog needs a live window.
        if (!isFinishing) {

            dialog.show()
        }

        // Runs on the main dispatcher so the dismiss and the crop launch happen on the UI thread;
        // only the decode switches to IO.
        CoroutineScope(Dispatchers.Main + decodeJob).launch {


            withContext(Dispatchers.IO) {

                bitmap = GetMyBitmap().handleSamplingAndRotationBitmap(this@MainFaceAnalyzerActivity, uri)

            }

            // Dismissed whether or not a bitmap came back, so a failed decode also clears the wait
            // dialog.
            if (dialog.isShowing) {
                dialog.dismiss()
            }



            Log.e("onActivityResult", "onActivityResult: " + bitmap)
            bitmap?.run {
                // A null or zero-sized bitmap starts no crop, and the user simply stays on this
                // screen.
                if (this.width != 0 && this.height != 0) {

                    // An aspect ratio of 1024 to 1024 means a fixed square frame, and the
                    // requested output is 1020 by 1020 pixels.
                    CropImage.activity(uri)
                        .setFixAspectRatio(true)
                        .setAspectRatio(1024, 1024)
                        .setCropShape(CropImageView.CropShape.RECTANGLE)
                        .setRequestedSize(1020, 1020)
                        .start(this@MainFaceAnalyzerActivity)
                }
            }
        }


    }

    /**
     * Writes the crop to cache/cropImage/crop_image.png, overwriting the previous one, and returns
     * its content Uri; any exception returns null. PNG is lossless, so the quality value of 100
     * has no effect.
     */
    private fun saveCropImage(cropImage: Bitmap): Uri? {

        val imgCacheDir = File(cacheDir, "cropImage")
        try {

            imgCacheDir.mkdirs()

            val file = File(imgCacheDir, "crop_image.png")
            val fos = FileOutputStream(file)
            cropImage.compress(Bitmap.CompressFormat.PNG, 100, fos)

            fos.flush()
            fos.close()


            return FileProvider.getUriForFile(
                this, this@MainFaceAnalyzerActivity
                    .packageName + ".provider", file
            )


        } catch (e: Exception) {
            return null

        }


    }


    fun askPermissionsGalleryTask() {


        val pickPhoto = Intent()
        pickPhoto.type = "image/*"
        pickPhoto.action = Intent.ACTION_PICK

        galleryActivityLauncher.launch(pickPhoto)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 203: result of the crop screen, which stores the cropped bitmap as "currentCrop.png"
        if (requestCode == 203) {

            Log.d("WatModPosterActivity", "  CropImage result")

            if (resultCode == Activity.RESULT_OK) {

                // Reads the crop screen's stored output, not the Intent data, as the crop result.
                val loadCrop = loadImageStoredBitmap(
                    this@MainFaceAnalyzerActivity,
                    "currentCrop.png"
                )


                if (loadCrop != null) {


                    finalPicturePathSend = saveCropImage(loadCrop).toString()
                    // Every branch opens the same screen with the same path and IS_USER_CROPPED
                    // set to true. Only the symmetry branch also adds ISFROM_SYMMETRIC, and any
                    // other card value starts nothing.
                    if (homeActivity_enum == HomeActivity_Enum.IS_CARD_ONE) {
                        startActivity(
                            Intent(this@MainFaceAnalyzerActivity, FaceAnalysisLoadingActivity::class.java).
                            putExtra("MAINFACEANALYZER_STRINGPATH", finalPicturePathSend).
                            putExtra("INTENT_FROMHOMEONE", HomeActivity_Enum.IS_CARD_ONE)
                                .putExtra("IS_USER_CROPPED",true)

                        )
                    } else if (homeActivity_enum == HomeActivity_Enum.IS_CARD_FEATURE_SPOTLIGHT) {
                        startActivity(
                            Intent(this@MainFaceAnalyzerActivity, FaceAnalysisLoadingActivity::class.java)
                                .putExtra("MAINFACEANALYZER_STRINGPATH", finalPicturePathSend)
                                .putExtra(
                                    "INTENT_FROMHOMEONE",
                                    HomeActivity_Enum.IS_CARD_FEATURE_SPOTLIGHT
                                )
                                .putExtra("IS_USER_CROPPED",true)
                        )
                    } else if (homeActivity_enum == HomeActivity_Enum.IS_CARD_TWO) {
                        startActivity(
                            Intent(this@MainFaceAnalyzerActivity, FaceAnalysisLoadingActivity::class.java)
                                .putExtra("MAINFACEANALYZER_STRINGPATH", finalPicturePathSend)
                                .putExtra("INTENT_FROMHOMEONE", HomeActivity_Enum.IS_CARD_TWO)
                                .putExtra("IS_USER_CROPPED",true)
                        )

                    }
                    else if (homeActivity_enum == HomeActivity_Enum.IS_CARD_FOUR) {
                        startActivity(
                            Intent(this@MainFaceAnalyzerActivity, FaceAnalysisLoadingActivity::class.java)
                                .putExtra("MAINFACEANALYZER_STRINGPATH", finalPicturePathSend)
                                .putExtra("INTENT_FROMHOMEONE", HomeActivity_Enum.IS_CARD_FOUR)
                                .putExtra("IS_USER_CROPPED",true)
                        )

                    }else if(homeActivity_enum == HomeActivity_Enum.IS_CARD_SYMMETRY){

                        startActivity(
                            Intent(this@MainFaceAnalyzerActivity, FaceAnalysisLoadingActivity::class.java)
                                .putExtra("MAINFACEANALYZER_STRINGPATH", finalPicturePathSend)
                                .putExtra("ISFROM_SYMMETRIC", isfromsymmetric)
                                .putExtra("INTENT_FROMHOMEONE", HomeActivity_Enum.IS_CARD_SYMMETRY)
                                .putExtra("IS_USER_CROPPED",true)



                        )

                    }

                } else {
                    // Shown when the stored crop file is missing or cannot be read.
                    Toast.makeText(this@MainFaceAnalyzerActivity, "Empty Image", Toast.LENGTH_SHORT)
                        .show()
                }

            }

        }


    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the pending camera Uri across process death while the camera app is in front.
        outState.putParcelable("fileUri", fileUri)
    }

    override fun onDestroy() {
        // The coroutine is cancelled and the dialog dismissed before super, so no crop launch
        // follows a destroyed activity.
        decodeJob.cancel()
        waitDialog?.dismiss()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Restores the camera Uri so onCameraResult can still find the captured file after a
            // recreation.
            fileUri = savedInstanceState.getParcelable("fileUri")
        }



        binding =
            ActivityMainfaceanalyzerBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        setUpEdgeToEdge(findViewById(R.id.main),window)

        val ss =
            SpannableString("Note: For accurate results, keep your head straight and avoid tilt face photo while choose or select.")
        // Colours "Note:" at indices 0 to 4 and the rest from index 6 to the end at index 101,
        // which is the text's length; the space at index 5 keeps the default colour.
        ss.setSpan(ForegroundColorSpan(Color.parseColor("#FCDC7E")), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(ForegroundColorSpan(Color.parseColor("#C9BFAC")), 6, 101, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding?.txtDesc?.text = ss

        if (intent != null && intent.hasExtra("INTENT_FROMHOMEONE")) {
            // The symmetry card also shows the extra instruction block; other cards leave its
            // visibility as the layout sets it.
            homeActivity_enum = intent.getSerializableExtra("INTENT_FROMHOMEONE") as HomeActivity_Enum?
            if(homeActivity_enum==HomeActivity_Enum.IS_CARD_SYMMETRY){
                binding!!.llInstruction.visibility=View.VISIBLE


            }

            // Read for every card, and null when the extra is absent.
            isfromsymmetric = intent.getSerializableExtra("ISFROM_SYMMETRIC") as ISFROMSYMMETRIC?

        }



        binding!!.backbtn.setOnClickListener {
            onBackClicked(it)
        }
        binding!!.tvCamera.setOnClickListener {
            onCameraClicked(it)
        }
        binding!!.tvGallery.setOnClickListener {
            onGalleryClicked(it)
        }
    }

    private fun onBackClicked(it: View) {

        onBackPressedDispatcher.onBackPressed()

    }
private fun onGalleryClicked(it: View) {

        askPermissionsGalleryTask()

    }
 private fun onCameraClicked(it: View) {
        Log.e("2yyy", "onClick: 1")

        cameraTask()


    }
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {

        // Only the camera request code continues; any other grant is ignored.
        if (requestCode == RC_CAMERA_PERM) {

            captureFromCamera()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // A settings dialog appears only after a permanent denial; an ordinary denial does
        // nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Forwards the raw result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    companion object {
        private const val RC_CAMERA_PERM = 123
        /**
         * Returns a folder named by R.string.folder_name inside the app's media directory on
         * external storage, creating it if absent.
         */
        fun getStoringLocation(context: Context): File {
            val mediaDirs = context.getExternalMediaDirs()
            var mediaDir: File = File(
                "/storage/emulated/0/Android/media/"
                        + context.packageName + "/"
            )
            for (checkMediaDir in mediaDirs) {
                // The first media directory under the primary storage path wins; if none matches,
                // the path built above is used as is.
                if (checkMediaDir.absolutePath.startsWith("/storage/emulated/0/Android/media/")) {
                    mediaDir = checkMediaDir
                    break  // found!
                }
            }
            val storingLocation =
                File(mediaDir.absolutePath + "/" + context.resources.getString(R.string.folder_name))
            if (!storingLocation.exists()) {
                storingLocation.mkdirs()
            }
            return storingLocation
        }
    }
}

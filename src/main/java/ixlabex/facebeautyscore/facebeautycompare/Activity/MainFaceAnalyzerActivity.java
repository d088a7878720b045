/*
 * Lets the user pick a face photo with the camera or the system document picker, decodes it, and
 * forwards its URI to FaceAnalysisLoadingActivity tagged with the card enum from the launching
 * intent. The camera path first checks the camera permission through EasyPermissions. It then
 * creates a temporary JPEG in app media storage and hands its FileProvider URI, kept in fileUri,
 * to the camera app. Both result callbacks pass their URI to NetworkTask, which shows a wait
 * dialog, builds the bitmap, and starts the next screen only when a bitmap came back.
 */
package ixlabex.facebeautyscore.facebeautycompare.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.nativetemplates.utils.AdsHelper;

import ixlabex.facebeautyscore.facebeautycompare.Classes.BaseTask;
import ixlabex.facebeautyscore.facebeautycompare.Classes.TaskRunner;
import ixlabex.facebeautyscore.facebeautycompare.Enums.HomeActivity_Enum;
import ixlabex.facebeautyscore.facebeautycompare.Models.GetMyBitmap;
import ixlabex.facebeautyscore.facebeautycompare.R;
import ixlabex.facebeautyscore.facebeautycompare.databinding.ActivityMainfaceanalyzerBinding;
import ixlabex.facebeautyscore.facebeautycompare.utils.SubscriptionManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MainFaceAnalyzerActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    ActivityMainfaceanalyzerBinding binding;
    Context context;
    /**
     * String form of the URI that was last sent to the next screen.
     */
    String finalPicturePathSend;

    Uri mimgPath;
    private String cameraFilePath;
    private String imageNamePath;
    private ArrayList<String> mImagePaths;
    /**
     * Content URI of the pending camera output; set before the camera is launched, read by the
     * camera callback, and saved across recreation.
     */
    Uri fileUri = null;
    File cameraImage;
    /**
     * Request code that links the camera permission request to onPermissionsGranted.
     */
    private static final int RC_CAMERA_PERM = 123;
    /**
     * Card chosen on the home screen, which selects the extra sent onward; it is set only when the
     * intent carries INTENT_FROMHOMEONE and stays null otherwise.
     */
    HomeActivity_Enum homeActivity_enum;

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on every resume, so ads are hidden once premium turns true; this path only
        // hides them and never shows them again.
        if (SubscriptionManager.getInstance(this).isPremium())
        {
            binding.flAds.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored first because the camera callback can run right after recreation and reads
        // fileUri to locate the captured file.
        if (savedInstanceState != null) {
            fileUri = savedInstanceState.getParcelable("fileUri");
        }
        binding = ActivityMainfaceanalyzerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        // A native ad is loaded only for users who are not premium.
        if (SubscriptionManager.getInstance(this).isPremium())
        {
            binding.flAds.setVisibility(View.GONE);
        }else {
            binding.flAds.setVisibility(View.VISIBLE);
            AdsHelper.loadNativeAdWithoutCallback(this, this, binding.flAds, false);
        }

        if (getIntent() != null && getIntent().hasExtra("INTENT_FROMHOMEONE")) {
            homeActivity_enum = (HomeActivity_Enum) getIntent().getSerializableExtra("INTENT_FROMHOMEONE");

        }


        binding.backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        binding.tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("2yyy", "onClick: " + "1");
                cameraTask();
            }

        });

        binding.tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askPermissionsGalleryTask();


            }

        });
    }


    /**
     * Opens the system document picker filtered to image MIME types; the picker grants access to
     * the chosen URI, so no runtime permission is requested on this path.
     */
    public void askPermissionsGalleryTask() {

        galleryActivityLauncher.launch(new String[]{ "image/*"});

    }

    /**
     * Captures straight away when the camera permission is held; otherwise the request result
     * comes back through onRequestPermissionsResult and onPermissionsGranted.
     */
    public void cameraTask() {
        Log.e("2yyy", "onClick: " + "2");
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            captureFromCamera();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera),
                    RC_CAMERA_PERM, Manifest.permission.CAMERA);
        }
    }

    private File createImageFile() throws IOException {
        String imageFileName = "JPG_" + System.currentTimeMillis() + "_";
        File storageDir = getStoringLocation(this);
        // createTempFile creates an empty file on disk and inserts a random part between prefix
        // and suffix, for example JPG_<millis>_<random>.jpg; its path is also kept in
        // cameraFilePath and cameraImage.
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        cameraFilePath = image.getAbsolutePath();
        cameraImage = image;
        Log.e("2yyy", "onClick: " + "3" + cameraFilePath);
        return image;
    }

    /**
     * Takes the first external media directory whose path lies on primary emulated storage,
     * appends the folder_name resource, and creates that directory when it is absent.
     */
    public static File getStoringLocation(Context context) {
        File mediafile;
        File[] imageDirArray = context.getExternalMediaDirs();
        // Fallback used when no entry of getExternalMediaDirs matches, for example when it lists
        // only removable volumes.
        File imageStorageLocation = new File("/storage/emulated/0/Android/media/" + context.getPackageName() + "/");
        for (File file : imageDirArray) {
            String path = file.getAbsolutePath();
            if (path.contains("/storage/emulated/0/Android/media/")) {
                imageStorageLocation = file;
                break;
            }
        }
        mediafile = new File(imageStorageLocation.getAbsolutePath() + "/" + context.getResources().getString(R.string.folder_name));
        if (!mediafile.exists()) {
            mediafile.mkdirs();
        }
        return mediafile;
    }

    private void captureFromCamera() {
        try {
            // The authority is the package name plus ".provider", which has to match a
            // FileProvider declared for the app; an IOException from file creation is rethrown
            // unchecked.
            fileUri = FileProvider.getUriForFile(this, getApplication().getPackageName() + ".provider", createImageFile());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        grantUriPermission(getPackageName(), fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // With EXTRA_OUTPUT the camera writes the full image into this URI instead of returning
        // data, so the callback relies on fileUri rather than the result intent.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        launchCameraActivity.launch(takePictureIntent);
    }


    /**
     * Registered as a field initializer so that registration happens before the activity starts,
     * as the Activity Result API requires.
     */
    ActivityResultLauncher<Intent> launchCameraActivity = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    Log.e("Camera", "onActivityResult: " + fileUri);
                    // Any other code, such as RESULT_CANCELED (0) when the user backs out of the
                    // camera, does nothing.
                    if (result.getResultCode() == Activity.RESULT_OK)  //-1
                    {
                        Log.e("Camera", "-----onActivityResult: " + fileUri);

                        TaskRunner taskRunner = new TaskRunner();
                        Uri result_uri = fileUri;
                        taskRunner.executeAsync(new NetworkTask(MainFaceAnalyzerActivity.this, result_uri));


                    }
                }
            });

    ActivityResultLauncher<String[]> galleryActivityLauncher = registerForActivityResult(
            new ActivityResultContracts.OpenDocument(),
            new ActivityResultCallback<Uri>() {

                @Override
                public void onActivityResult(Uri result) {
                    // OpenDocument delivers null when the user closes the picker without choosing.
                    if (result != null) {
                        Log.e("onActivityResult", "-----------onActivityResult: "+result );
                        TaskRunner taskRunner = new TaskRunner();

                        Uri result_uri = result;
                        taskRunner.executeAsync(new NetworkTask(MainFaceAnalyzerActivity.this, result_uri));
                    }
                }
            });


    /**
     * Builds the bitmap for one URI: setUiForLoading shows a non-cancelable dialog, call decodes
     * the image, and setDataAfterLoading dismisses the dialog and moves on.
     */
    public class NetworkTask extends BaseTask {
        Context c1;
        Bitmap bitmap;
        Dialog progress;

        Uri result_uri;

        public NetworkTask(Context ctx, Uri result_uri) {
            c1 = ctx;
            this.result_uri = result_uri;
        }

        @Override
        public void setUiForLoading() {
            Log.e("Image_list", "setUiForLoading: ");
            // Show progress bar during loading
            progress = new Dialog(MainFaceAnalyzerActivity.this);
            progress.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progress.setContentView(R.layout.layout_please_wait);
            progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progress.setCancelable(false);
            progress.setCanceledOnTouchOutside(false);

            // Showing a dialog on a finishing activity can fail with a bad window token, so the
            // dialog is shown only while the activity is alive.
            if (!isFinishing()) {
                if (progress != null) {
                    progress.show();
                }
            }
        }

        @Override
        public Bitmap call() {

            Log.e("Image_list", "call: ");

            GetMyBitmap getMyBitmap = new GetMyBitmap();
            // The result is stored in the bitmap field, and setDataAfterLoading reads that field
            // rather than its result parameter.
            bitmap = getMyBitmap.handleSamplingAndRotationBitmap(MainFaceAnalyzerActivity.this, result_uri);

            return bitmap;
        }

        @Override
        public void setDataAfterLoading(Object result) {


            // If the dialog was never shown because the activity was finishing, dismiss is
            // skipped.
            if (progress.isShowing()) {
                progress.dismiss();
            }

            // Handle the result after bitmap processing
            Log.e("onActivityResult", "onActivityResult: " + bitmap);
            if (bitmap != null) {
                Log.e("onActivityResult", "inside: " + result_uri);
                finalPicturePathSend = String.valueOf(result_uri);

                // Only IS_CARD_ONE, IS_CARD_TWO and IS_CARD_FOUR lead onward; any other value
                // starts no activity.
                if (homeActivity_enum.equals(HomeActivity_Enum.IS_CARD_ONE)) {
                    startActivity(new Intent(MainFaceAnalyzerActivity.this, FaceAnalysisLoadingActivity.class).putExtra("MAINFACEANALYZER_STRINGPATH", finalPicturePathSend).putExtra("INTENT_FROMHOMEONE", HomeActivity_Enum.IS_CARD_ONE));
                } else if (homeActivity_enum.equals(HomeActivity_Enum.IS_CARD_TWO)) {
                    startActivity(new Intent(MainFaceAnalyzerActivity.this, FaceAnalysisLoadingActivity.class).putExtra("MAINFACEANALYZER_STRINGPATH", finalPicturePathSend).putExtra("INTENT_FROMHOMEONE", HomeActivity_Enum.IS_CARD_TWO));
                } else if (homeActivity_enum.equals(HomeActivity_Enum.IS_CARD_FOUR)) {
                    startActivity(new Intent(MainFaceAnalyzerActivity.this, FaceAnalysisLoadingActivity.class).putExtra("MAINFACEANALYZER_STRINGPATH", finalPicturePathSend).putExtra("INTENT_FROMHOMEONE", HomeActivity_Enum.IS_CARD_FOUR));
                }

            } else {
                // Reached when decoding returned no bitmap for the URI.
                Toast.makeText(MainFaceAnalyzerActivity.this, "Empty Image", Toast.LENGTH_SHORT).show();
            }
        }

    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera URI so it survives process death or a configuration change
        // during capture.
        outState.putParcelable("fileUri", fileUri);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only the camera request code is handled; the gallery path never asks for a permission.
        if (requestCode == RC_CAMERA_PERM) {
            captureFromCamera();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // On a permanent denial the user is sent to the app settings screen; after a plain denial
        // nothing happens and tapping camera asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions can dispatch to onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


}

/*
 * Lets the user pick two face photos, each from the camera or the document picker, and shows them
 * in two previews. It then checks both photos with the HMS ML Kit face analyzer before opening a
 * similarity screen or a beauty-comparison screen. Tapping a card stores its slot in card_number
 * and opens a chooser dialog. The camera path writes into a FileProvider uri, while the gallery
 * path first decodes the picked uri in MYNetworkTask and only then fills the slot. Slot 1 keeps
 * its uri text in PathForOne and shows it in tempPreview; slot 2 uses PathforTwo and compPreview.
 * The action buttons run NetworkTask, which starts both analyses, waits on a shared latch until
 * both callbacks have stored their face counts, then routes on those counts; ads appear only for
 * non-premium users.
 */
package ixlabex.facebeautyscore.facebeautycompare.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.nativetemplates.utils.AdsHelper;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.face.MLFace;
import com.huawei.hms.mlsdk.face.MLFaceAnalyzer;
import com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting;

import ixlabex.facebeautyscore.facebeautycompare.Classes.BaseTask;
import ixlabex.facebeautyscore.facebeautycompare.Classes.TaskRunner;
import ixlabex.facebeautyscore.facebeautycompare.Enums.HomeActivity_Enum;
import ixlabex.facebeautyscore.facebeautycompare.Models.GetMyBitmap;
import ixlabex.facebeautyscore.facebeautycompare.R;
import ixlabex.facebeautyscore.facebeautycompare.databinding.ActivityFaceVerificationBinding;
import ixlabex.facebeautyscore.facebeautycompare.utils.SubscriptionManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Handles its own view clicks and, through EasyPermissions, the outcome of the camera permission
 * request.
 */
public class FaceVerificationActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    private static final String TAG = "FaceVerificationActivity";
    private static final int RC_CAMERA_PICK = 0x91;
    public static final int RC_GALLERY_PICK = 113;
    private static final int FACEMAX = 3;
    ActivityFaceVerificationBinding binding;
    /**
     * Overwritten by analyzer() and then by analyzer2(), so after both calls it refers only to the
     * second instance.
     */
    private MLFaceAnalyzer analyzer;
    /**
     * Counted down once by each analysis callback, on success or failure, and created fresh with a
     * count of 2 at the start of every NetworkTask.call.
     */
    private CountDownLatch faceLatch;
    /**
     * Uri text of slot 1 and slot 2, set by the camera and gallery handlers and passed on as
     * intent extras. They are also compared as text to detect the same picture chosen twice.
     */
    String PathForOne = null, PathforTwo = null;
    /**
     * Face counts from the latest analysis of each slot; 0 means no face was found or the analysis
     * failed.
     */
    int path1size = 0, path2size = 0;
    /**
     * Slot that the next camera or gallery result fills; 1 means slot 1, and any other value goes
     * to slot 2.
     */
    int card_number = 1;
    /**
     * Last bitmap decoded by MYNetworkTask.call, checked afterwards only for null.
     */
    Bitmap bitmap;
    private static final int RC_WRITE_READ_EXTERNAL_STORAGE_IMG = 562;
    private static final String[] READ_WRITE_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final String[] READ_WRITE_STORAGE_33 = {Manifest.permission.READ_MEDIA_IMAGES};
    public ArrayList<String> mImagePaths;
    private static final int RC_CAMERA_PERM = 0xde;
    private String cameraFilePath;
    File cameraImage;
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};
    /**
     * Target of the current camera capture. The camera result callback reads it, so it is set
     * before the camera is launched.
     */
    Uri fileUri = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-evaluated on each resume, so the ad container follows the current subscription state
        // when returning from another screen.
        if (SubscriptionManager.getInstance(this).isPremium()) {
            binding.flAds.setVisibility(View.GONE);
        } else {
            binding.flAds.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFaceVerificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Only non-premium users get a native ad loaded into flAds and a possible interstitial.
        if (!SubscriptionManager.getInstance(this).isPremium()) {
            binding.flAds.setVisibility(View.VISIBLE);

            AdsHelper.loadNativeAdWithoutCallback(this, this, binding.flAds, false);
            AdsHelper.showInterstitialIfLoadedWithCountWithoutCallback(this);
        } else {
            binding.flAds.setVisibility(View.GONE);
        }

        binding.cardOne.setOnClickListener(this);
        binding.cardTwo.setOnClickListener(this);
        binding.back.setOnClickListener(this);
        binding.btnCompare.setOnClickListener(this);
        binding.btnVerify.setOnClickListener(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("ytyty", "onActivityResult: " + requestCode);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.card_one) {
            selectImageDialog(1);
        } else if (v.getId() == R.id.card_two) {
            selectImageDialog(2);
        } else if (v.getId() == R.id.btn_verify) {
            // Both previews must already hold a drawable. Verify passes true, so a successful
            // result opens the similarity screen.
            if (binding.compPreview.getDrawable() != null && binding.tempPreview.getDrawable() != null) {
                new TaskRunner().executeAsync(new NetworkTask(this, true));
            } else {
                Toast.makeText(this, getResources().getText(R.string.please_select_picture), Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.btn_compare) {
            if (binding.compPreview.getDrawable() != null && binding.tempPreview.getDrawable() != null) {
                // Same check; false routes to the beauty comparison, which refuses the same uri in
                // both slots.
                new TaskRunner().executeAsync(new NetworkTask(this, false));
            } else {
                Toast.makeText(this, getResources().getText(R.string.please_select_picture), Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, so every back path, including displayFailure and the
        // more-than-one-face case, closes this screen.
        finish();
    }


    public void selectImageDialog(int img_number) {
        // Stored before the dialog opens, so whichever picker is then chosen knows the target
        // slot.
        this.card_number = img_number;
        Dialog dialog_select_image = new Dialog(this);
        dialog_select_image.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_select_image.setContentView(R.layout.select_img_bottom_sheet);
        dialog_select_image.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Back and outside touches do not close it; it closes only through the close icon or by
        // choosing camera or gallery.
        dialog_select_image.setCancelable(false);
        dialog_select_image.setCanceledOnTouchOutside(false);
        ImageView close = dialog_select_image.findViewById(R.id.tv_close);
        CardView btn_camera = dialog_select_image.findViewById(R.id.cardcamera);
        CardView btn_gallery = dialog_select_image.findViewById(R.id.cardgallery);
        btn_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_select_image.dismiss();
                cameraTask();
            }
        });
        btn_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_select_image.dismiss();
                // OpenDocument filtered to images; the chosen uri arrives in
                // galleryActivityLauncher.
                galleryActivityLauncher.launch(new String[]{"image/*"});

            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_select_image.dismiss();
            }
        });
        dialog_select_image.show();
    }

    /**
     * Registered in a field initializer, which runs before the activity starts, as the Activity
     * Result API requires. The camera writes to the EXTRA_OUTPUT uri, so the callback ignores the
     * returned intent and uses fileUri. A capture that does not return RESULT_OK changes nothing.
     */
    ActivityResultLauncher<Intent> launchCameraActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            Log.e("Camera", "onActivityResult: " + fileUri);
            if (result.getResultCode() == RESULT_OK) {
                Log.e("2yyy", "onActivityResult: " + fileUri);
                if (card_number == 1) {
                    onCameraClick(fileUri);
                } else {
                    onCameraClick2(fileUri);
                }
            }
        }
    });


    public void cameraTask() {
        Log.e("2yyy", "onClick: " + 2);
        // With permission the camera opens at once. Otherwise the answer returns through
        // onRequestPermissionsResult and reaches onPermissionsGranted with RC_CAMERA_PERM.
        if (hasCameraPermission()) { //for camera
            captureFromCamera();
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.rationale_camera),
                    RC_CAMERA_PERM,
                    Manifest.permission.CAMERA);
        }
    }

    private void captureFromCamera() {
        try {
            // The authority is the package name plus ".provider", which FileProvider resolves
            // against a provider declared with that authority. A failure to create the file is
            // rethrown as a RuntimeException.
            fileUri = FileProvider.getUriForFile(this, getApplication().getPackageName() + ".provider", createImageFile());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        grantUriPermission(getPackageName(), fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The camera app writes the full image to this uri rather than returning image data in the
        // result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        launchCameraActivity.launch(intent);
    }

    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this, CAMERA_PERMISSIONS);
    }

    private File createImageFile() throws IOException {
        // createTempFile adds a unique part between prefix and suffix, giving names like
        // JPG_<millis>_<digits>.jpg.
        String imgName = "JPG_" + System.currentTimeMillis() + "_";
        File storageDir = getStoringLocation(this);
        File image = File.createTempFile(imgName, ".jpg", storageDir);
        // The path and the file are kept in fields as well as returned; the uri built from the
        // returned file is what the callback uses.
        cameraFilePath = image.getAbsolutePath();
        cameraImage = image;
        return image; // final image created
    }

    // Uses the primary external media directory and creates the app folder inside it.
    public static File getStoringLocation(Context context) {
        // Prefers the external media directory on primary shared storage. When no entry matches,
        // for example when only removable-card directories are listed, the fixed path built from
        // the package name is used.
        File[] dirs = context.getExternalMediaDirs();
        File results = new File("/storage/emulated/0/Android/media/" + context.getPackageName() + "/");
        for (File f : dirs) {
            if (f.getAbsolutePath().contains("/storage/emulated/0/Android/media/")) {
                results = f;
                break;
            }
        }

        // Appends the folder named by the folder_name string resource and creates it, with any
        // parents, when it is missing.
        File folder = new File(results.getAbsolutePath() + "/" + context.getResources().getString(R.string.folder_name));

        if (!folder.exists()) {
            folder.mkdirs();
        }

        return folder;
    }


    private boolean hasReadAndWritePermissionsIMG() {

        // READ_MEDIA_IMAGES exists only from API 33 (TIRAMISU); older versions check
        // READ_EXTERNAL_STORAGE instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return EasyPermissions.hasPermissions(this, READ_WRITE_STORAGE_33);
        } else {
            return EasyPermissions.hasPermissions(this, READ_WRITE_STORAGE);
        }
    }


    public void onCameraClick(Uri bitmap1) {
        // String.valueOf keeps the uri as text, which analyzer() later turns back into a Uri with
        // Uri.parse.
        PathForOne = String.valueOf(bitmap1);
        if (bitmap1 != null) {
            // Glide shows a placeholder while loading and the face_image drawable if loading
            // fails, so tempPreview holds a drawable either way.
            Glide.with(this).load(bitmap1).placeholder(R.drawable.placeholder).fitCenter()
                    .apply(RequestOptions.errorOf(R.drawable.face_image)).into(binding.tempPreview);
        }
        checkValidations();
    }

    /**
     * Slot-2 counterpart of onCameraClick, filling PathforTwo and compPreview.
     */
    public void onCameraClick2(Uri bitmap2) {
        PathforTwo = String.valueOf(bitmap2);
        if (bitmap2 != null) {
            Glide.with(this).load(bitmap2).placeholder(R.drawable.placeholder).fitCenter()
                    .apply(RequestOptions.errorOf(R.drawable.face_image)).into(binding.compPreview);
        }
        checkValidations();
    }

    /**
     * Reached from MYNetworkTask only after the picked uri decoded to a non-null bitmap; otherwise
     * it matches onCameraClick.
     */
    public void onGalleryClick(Uri bitmap1) {
        PathForOne = String.valueOf(bitmap1);

        if (bitmap1 != null) {
            Glide.with(this).load(bitmap1).placeholder(R.drawable.placeholder).fitCenter()
                    .apply(RequestOptions.errorOf(R.drawable.face_image)).into(binding.tempPreview);
        }
        checkValidations();

    }

    /**
     * Slot-2 counterpart of onGalleryClick, filling PathforTwo and compPreview.
     */
    public void onGalleryClick2(Uri bitmap2) {
        PathforTwo = String.valueOf(bitmap2);
        if (bitmap2 != null) {
            Glide.with(this).load(bitmap2).placeholder(R.drawable.placeholder).fitCenter()
                    .apply(RequestOptions.errorOf(R.drawable.face_image)).into(binding.compPreview);
        }
        checkValidations();
    }


    /**
     * Only logs whether both previews hold drawables; it changes no state.
     */
    private void checkValidations() {
        if (binding.compPreview.getDrawable() != null && binding.tempPreview.getDrawable() != null) {
            Log.e(TAG, "checkValidations:if " + binding.compPreview.getDrawable() + "---" + binding.tempPreview.getDrawable());
        } else {
            Log.e(TAG, "checkValidations: " + binding.compPreview.getDrawable() + "---" + binding.tempPreview.getDrawable());
        }
    }


    private void analyzer() {
        // Decodes the slot-1 uri through GetMyBitmap before analysis.
        Bitmap bitmap = new GetMyBitmap().handleSamplingAndRotationBitmap(FaceVerificationActivity.this, Uri.parse(PathForOne));

        // Identical analyzer settings are used in analyzer2.
        MLFaceAnalyzerSetting setting =
                new MLFaceAnalyzerSetting.Factory()
                        .setPerformanceType(2)
                        .setFeatureType(2)
                        .setKeyPointType(0)
                        .setShapeType(3)
                        .setMinFaceProportion(0.1f)
                        .setPoseDisabled(true)
                        .setTracingAllowed(true)
                        .create();


        // Stored in the shared analyzer field. NetworkTask.call copies it before analyzer2()
        // replaces it, so both instances can be stopped.
        analyzer = MLAnalyzerFactory.getInstance().getFaceAnalyzer(setting);

        MLFrame frame = MLFrame.fromBitmap(bitmap);
        // Returns at once; the result arrives in the listeners below.
        Task<List<MLFace>> task = analyzer.asyncAnalyseFrame(frame);

        task.addOnSuccessListener(new OnSuccessListener<List<MLFace>>() {
            @Override
            public void onSuccess(List<MLFace> faces) {
                // Both branches amount to path1size = faces.size(); for example, two detected
                // faces give 2 and none give 0.
                if (faces.size() > 0) {
                    path1size = faces.size();
                } else {
                    path1size = 0;
                }
                Log.e("Image_list", "facesize" + faces.size());
                // Each outcome counts the latch down once, so call() waits for both slots.
                faceLatch.countDown();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // A failed analysis counts as no face, which later leads to displayFailure(false).
                path1size = 0;
                faceLatch.countDown();
            }
        });
    }

    private void analyzer2() {
        // Slot-2 twin of analyzer(), writing path2size from the analysis of PathforTwo.
        Bitmap bitmap = new GetMyBitmap().handleSamplingAndRotationBitmap(FaceVerificationActivity.this, Uri.parse(PathforTwo));

        MLFaceAnalyzerSetting setting =
                new MLFaceAnalyzerSetting.Factory()
                        .setPerformanceType(2)
                        .setFeatureType(2)
                        .setKeyPointType(0)
                        .setShapeType(3)
                        .setMinFaceProportion(0.1f)
                        .setPoseDisabled(true)
                        .setTracingAllowed(true)
                        .create();


        analyzer = MLAnalyzerFactory.getInstance().getFaceAnalyzer(setting);

        MLFrame frame = MLFrame.fromBitmap(bitmap);
        Task<List<MLFace>> task = analyzer.asyncAnalyseFrame(frame);

        task.addOnSuccessListener(new OnSuccessListener<List<MLFace>>() {
            @Override
            public void onSuccess(List<MLFace> faces) {
                if (faces.size() > 0) {
                    path2size = faces.size();
                } else {
                    path2size = 0;
                }
                Log.e("Image_list", "facesize2--" + faces.size());
                faceLatch.countDown();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                path2size = 0;
                faceLatch.countDown();
            }
        });
    }

    private void stopAnalyzer(MLFaceAnalyzer faceAnalyzer) {
        // Any exception from stop() is logged and swallowed, so stopping the first analyzer cannot
        // prevent stopping the second.
        try {
            faceAnalyzer.stop();
        } catch (Exception e) {
            Log.e(TAG, "stopAnalyzer: " + e);
        }
    }

    /**
     * isCompare true means the same picture was picked for both slots; false means a slot had no
     * face. Both cases end by finishing the activity.
     */
    private void displayFailure(boolean isCompare) {

        if (isCompare) {
            Toast.makeText(FaceVerificationActivity.this, getResources().getString(R.string.selectdifferentface), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(FaceVerificationActivity.this, getResources().getString(R.string.nofacefound), Toast.LENGTH_LONG).show();
        }

        onBackPressed();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only the camera request code leads anywhere; the capture starts once that permission is
        // granted.
        if (requestCode == RC_CAMERA_PERM) {
            captureFromCamera();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A permanent denial opens the app settings dialog; an ordinary denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * OpenDocument gives null when the user backs out without choosing. A chosen uri is decoded on
     * a task first, so an image that cannot be decoded never fills a slot.
     */
    ActivityResultLauncher<String[]> galleryActivityLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocument(), new ActivityResultCallback<Uri>() {
        @Override
        public void onActivityResult(Uri result_uri) {
            if (result_uri != null) {
                TaskRunner taskRunner = new TaskRunner();
                taskRunner.executeAsync(new FaceVerificationActivity.MYNetworkTask(FaceVerificationActivity.this, result_uri));
            } else {
                Log.d(TAG, "onActivityResult: the result is null for some reason");
            }
        }
    });


    /**
     * Decodes a picked gallery uri and, if that yields a bitmap, fills the slot chosen by
     * card_number.
     */
    public class MYNetworkTask extends BaseTask {
        Dialog progress;
        Context context;
        Uri result_uri;

        public MYNetworkTask(Context context, Uri result_uri) {
            this.context = context;
            this.result_uri = result_uri;
        }

        @Override
        public void setUiForLoading() {
            Log.e("Image_list", "setUiForLoading: ");
            // Non-cancelable please-wait dialog, dismissed in setDataAfterLoading.
            this.progress = new Dialog(FaceVerificationActivity.this);
            progress.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progress.setContentView(R.layout.layout_please_wait);
            progress.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            progress.setCancelable(false);
            progress.setCanceledOnTouchOutside(false);
            if (!isFinishing() && progress != null) {
                progress.show();
            }
        }

        @Override
        public Bitmap call() {
            Log.e("Image_list", "call: ");
            // The result is also stored in the activity's bitmap field, and setDataAfterLoading
            // reads that field rather than its argument.
            bitmap = new GetMyBitmap().handleSamplingAndRotationBitmap(FaceVerificationActivity.this, result_uri);
            return bitmap;
        }

        @Override
        public void setDataAfterLoading(Object o) {
            if (progress.isShowing()) {
                progress.dismiss();
            }
            Log.e("onActivityResult", "onActivityResult: " + bitmap);
            // A null decode shows an "Empty Image" toast and leaves both slots unchanged.
            if (bitmap != null) {
                Log.e("onActivityResult", "onActivityResult: " + o);
                Log.e("onActivityResult", "onActivityResult: " + HomeActivity_Enum.IS_CARD_ONE);
                if (card_number == 1) {
                    onGalleryClick(result_uri);
                } else {
                    onGalleryClick2(result_uri);
                }
            } else {
                Toast.makeText(FaceVerificationActivity.this, "Empty Image", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Runs both face analyses and routes to the next screen from the face counts. isfromsimilar
     * chooses the similarity screen over the beauty comparison.
     */
    public class NetworkTask extends BaseTask {
        Dialog progress;
        Context context;
        boolean isfromsimilar = false;

        public NetworkTask() {
        }

        public NetworkTask(Context context, boolean isfromsimilar) {
            this.context = context;
            this.isfromsimilar = isfromsimilar;
        }

        @Override
        public void setUiForLoading() {
            Log.e("Image_list", "setUiForLoading: ");
            this.progress = new Dialog(FaceVerificationActivity.this);
            progress.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progress.setContentView(R.layout.dialog_progress);
            progress.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            progress.setCancelable(false);
            progress.setCanceledOnTouchOutside(false);
            if (!isFinishing() && progress != null) {
                progress.show();
            }
        }

        @Override
        public List<String> call() {
            Log.e("Image_list", "call: ");
            // A new latch on each run; both analyses must count down before await returns.
            faceLatch = new CountDownLatch(2);
            analyzer();
            // Captured now because analyzer2() overwrites the analyzer field.
            MLFaceAnalyzer firstAnalyzer = analyzer;
            analyzer2();
            try {
                faceLatch.await();
            } catch (InterruptedException e) {
                // On interruption the flag is restored, and routing proceeds with whatever counts
                // were stored so far.
                Thread.currentThread().interrupt();
            }
            stopAnalyzer(firstAnalyzer);
            stopAnalyzer(analyzer);
            // No value is returned; the results travel through path1size and path2size.
            return null;
        }

        @Override
        public void setDataAfterLoading(Object o) {
            if (progress.isShowing()) {
                progress.dismiss();
            }
            Log.e("My_Path", "path---1: " + PathForOne);
            Log.e("My_Path", "path---2: " + PathforTwo);
            Log.e("My_Path", "size---1: " + path1size);
            Log.e("My_Path", "size---2: " + path2size);
            // Routing example: counts 1 and 1 go on to the next screen, 1 and 2 show the
            // more-than-one-face toast and finish, and 0 in either slot calls
            // displayFailure(false).
            if (path1size > 0 && path2size > 0) {

                if (path1size == 1 && path2size == 1) {

                    if (isfromsimilar) {
                        startActivity(new Intent(FaceVerificationActivity.this, TwoFaceSimilarityActivity.class)
                                .putExtra("PATHFORONE", PathForOne)
                                .putExtra("PATHFORTWO", PathforTwo));
                    } else {
                        // Equal uri text means the same picture was picked for both slots, so the
                        // comparison is refused.
                        if (PathForOne.equals(PathforTwo)) {
                            displayFailure(true);
                        } else {
                            startActivity(new Intent(FaceVerificationActivity.this, TwoFaceCompareBeautyActivity.class)
                                    .putExtra("MAINFACEANALYZER_STRINGPATH", PathForOne)
                                    .putExtra("MAINFACEANALYZER_STRINGPATH2", PathforTwo));
                        }
                    }

                    // After routing, an interstitial may be shown to non-premium users only.
                    if (!SubscriptionManager.getInstance(FaceVerificationActivity.this).isPremium()) {
                        AdsHelper.showInterstitialIfLoadedWithCountWithoutCallback(FaceVerificationActivity.this);
                    }
                } else {
                    Toast.makeText(FaceVerificationActivity.this, getResources().getString(R.string.morethan1facefound), Toast.LENGTH_LONG).show();
                    onBackPressed();
                }
            } else {
                displayFailure(false);
            }
        }

    }


}

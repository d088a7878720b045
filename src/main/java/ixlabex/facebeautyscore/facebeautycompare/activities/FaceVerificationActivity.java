/*
 * Lets the user fill two image slots, each from the camera or a document picker, and previews them
 * with Glide. It then uses ML Kit face detection to check that each image holds exactly one face
 * before opening either a similarity screen or a beauty comparison screen. A tap on a card stores
 * the slot in card_number, and the camera or gallery callback later reads it to write PathForOne
 * or PathforTwo and load the matching preview. Verify and compare run NetworkTask, which decodes
 * both stored URIs again, counts faces into path1size and path2size, and waits on a two-count
 * latch before choosing where to go. Camera captures are written to a FileProvider file whose URI,
 * together with the slot number, is kept across recreation through the saved instance state. Ads
 * appear only when SubscriptionManager reports no premium.
 */
package ixlabex.facebeautyscore.facebeautycompare.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;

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
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import unnamed.AdCloseListener;
import unnamed.AdsHelper;

/**
 * Registers itself as the click listener for both cards and all buttons, and as the
 * EasyPermissions callback that receives camera permission answers.
 */
public class FaceVerificationActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    ActivityFaceVerificationBinding binding;
    public ArrayList<String> mImagePaths;
    /**
     * Last temporary file made by createImageFile for a camera capture.
     */
    File cameraImage;
    /**
     * Built lazily by whichever analyzer runs first, then shared by both analyzers and closed in
     * onDestroy.
     */
    private FaceDetector faceDetector;
    /**
     * Written by MYNetworkTask.call and read in its setDataAfterLoading to tell whether the picked
     * image decoded; detection does not use it and decodes again from the stored URI.
     */
    Bitmap bitmap;
    /**
     * String forms of the image URIs for slot one and slot two. They stay null until a slot is
     * filled, then are parsed back with Uri.parse for detection and passed as extras to the next
     * screen.
     */
    String PathForOne = null, PathforTwo=null;
    /**
     * Face counts from the latest detection run for each slot. A value of 0 stands for no face, an
     * unreadable image, a failed detection or a timeout.
     */
    int path1size =0,path2size=0;
    private static final String TAG = "FaceVerificationActivity";
    /**
     * Slot the next picked image goes to: 1 fills the first card (tempPreview), and any other
     * value fills the second (compPreview). Set in selectImageDialog and kept across recreation.
     */
    int card_number=1;
    /**
     * Content URI the camera writes into. The capture callback ignores the returned intent and
     * reads this field, which is why it is saved in onSaveInstanceState.
     */
    Uri fileUri=null;

    /**
     * Registered as a field initializer, before the activity starts, as the Activity Result API
     * requires. On RESULT_OK it routes fileUri to the slot in card_number; a cancelled capture
     * leaves both slots unchanged.
     */
    ActivityResultLauncher<Intent> launchCameraActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            Log.e("Camera", "onActivityResult: " + fileUri);
            if (result.getResultCode() == RESULT_OK) {
                Log.e("2yyy", "onActivityResult: " + fileUri);
                if (card_number==1) {
                    onCameraClick(fileUri);
                } else {
                    onCameraClick2(fileUri);
                }
            }
        }
    });

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("ytyty", "onActivityResult: " + requestCode);
    }

    /**
     * The picker returns null when the user backs out. A non-null URI is first decoded by
     * MYNetworkTask through TaskRunner, so only an image that decodes reaches a preview slot.
     */
    ActivityResultLauncher<String[]> galleryActivityLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocument(), new ActivityResultCallback<Uri>() {
        @Override
        public void onActivityResult(Uri result_uri) {
            if (result_uri != null) {
                new TaskRunner().executeAsync(new MYNetworkTask(FaceVerificationActivity.this, result_uri));
            } else {
                Log.d(TAG, "onActivityResult: the result is null for some reason");
            }
        }
    });

    /**
     * READ_EXTERNAL_STORAGE is checked below Android 13; READ_MEDIA_IMAGES replaces it from API
     * 33.
     */
    private static final String[] READ_WRITE_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};
    /**
     * Request code that links the camera permission request in cameraTask to onPermissionsGranted.
     */
    private static final int RC_CAMERA_PERM = 222;
    private String cameraFilePath;
    private static final String[] READ_WRITE_STORAGE_33 = {Manifest.permission.READ_MEDIA_IMAGES};
    private static final int FACEMAX = 3;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFaceVerificationBinding.inflate(getLayoutInflater());
        // Restores the pending camera URI and target slot before any result callback can need
        // them; on a fresh start card_number keeps its default of 1.
        if (savedInstanceState != null) {
            fileUri = savedInstanceState.getParcelable("fileUri");
            card_number = savedInstanceState.getInt("card_number", 1);
        }
        setContentView(binding.getRoot());
        setUpEdgeToEdge(findViewById(R.id.main), getWindow());
        // The native ad is requested only here; onResume later just shows or hides its container.
        if (!SubscriptionManager.getInstance(this).isPremium()) {
            binding.flAds.setVisibility(View.VISIBLE);
            AdsHelper.showNativeAd(this, this, binding.flAds);
        } else {
            binding.flAds.setVisibility(View.GONE);
        }
        binding.cardOne.setOnClickListener(this);
        binding.cardTwo.setOnClickListener(this);
        binding.back.setOnClickListener(this);
        binding.btnCompare.setOnClickListener(this);
        binding.btnVerify.setOnClickListener(this);
    }

    /**
     * Handles a gallery pick: setUiForLoading shows a blocking wait dialog, call decodes the URI,
     * and setDataAfterLoading dismisses the dialog and fills the slot. setUiForLoading must run
     * before setDataAfterLoading, which reads the dialog without a null check.
     */
    public class MYNetworkTask extends BaseTask {
        Uri result_uri;
        Context context;
        Dialog progress;

        public MYNetworkTask(Context context, Uri result_uri) {
            this.context = context;
            this.result_uri = result_uri;
        }

        @Override
        public Bitmap call() {
            Log.e("Image_list", "call: ");
            GetMyBitmap b = new GetMyBitmap();
            // Stores the decoded bitmap in the activity field as well as returning it;
            // setDataAfterLoading tests that field, not its argument.
            bitmap = b.handleSamplingAndRotationBitmap(FaceVerificationActivity.this, result_uri);
            return bitmap;
        }

        @Override
        public void setDataAfterLoading(Object data) {
            if (progress.isShowing()) {
                progress.dismiss();
            }
            Log.e("onActivityResult", "onActivityResult: " + bitmap);
            // Null means the URI could not be decoded; the slot and its preview then stay as they
            // were and only a toast is shown.
            if (bitmap != null) {
                Log.e("onActivityResult", "onActivityResult: " + data);
                Log.e("onActivityResult", "onActivityResult: " + HomeActivity_Enum.IS_CARD_ONE);

                // card_number picks the slot, as it was set when the card was tapped.
                if (card_number==1) {
                    onGalleryClick(result_uri);
                } else {
                    onGalleryClick2(result_uri);
                }
            } else {
                Toast.makeText(FaceVerificationActivity.this, "Empty Image", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void setUiForLoading() {
            Log.e("Image_list", "setUiForLoading: ");
            progress = new Dialog(FaceVerificationActivity.this);
            progress.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progress.setContentView(R.layout.layout_please_wait);
            progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Neither back nor an outside touch closes this dialog; only setDataAfterLoading
            // dismisses it.
            progress.setCancelable(false);
            progress.setCanceledOnTouchOutside(false);
            // Showing a dialog over a finishing activity can throw a window error, so showing is
            // skipped then.
            if (!isFinishing()) {
                if (progress != null) {
                    progress.show();
                }
            }
        }
    }

    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this, CAMERA_PERMISSIONS);
    }

    /**
     * Starts a capture at once if camera permission is held. Otherwise it asks with
     * RC_CAMERA_PERM, and onPermissionsGranted resumes the capture when the user agrees.
     */
    public void cameraTask() {
        // Check for camera permissions
        Log.e("2yyy", "onClick: 2");
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            captureFromCamera();
        } else {
            // this will ask for permission
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera), RC_CAMERA_PERM, Manifest.permission.CAMERA);
        }
    }


    /**
     * Creates the target file first; if that throws, it returns without launching the camera and
     * leaves fileUri as it was.
     */
    private void captureFromCamera() {
        try {
            // The authority is the package name plus ".provider". It must match a FileProvider
            // declared for the app, and the file must lie in a directory that provider exposes.
            fileUri = FileProvider.getUriForFile(this, getApplication().getPackageName() + ".provider", createImageFile());
        } catch (IOException ex) {
            ex.printStackTrace();
            return;
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        grantUriPermission(getPackageName(), fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // EXTRA_OUTPUT makes the camera app write the full-size photo to this URI instead of
        // returning a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        launchCameraActivity.launch(intent);
    }

    /**
     * Called through EasyPermissions after the user answers; only the camera request code leads to
     * a capture.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == RC_CAMERA_PERM) {
            captureFromCamera();
        }
    }

    /**
     * After a "don't ask again" answer the system prompt no longer appears, so AppSettingsDialog
     * sends the user to the app settings; a plain denial does nothing.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }


    /**
     * For a clock value of 1234 the prefix is "JPG_1234_". createTempFile adds a unique random
     * part before ".jpg", so two captures in the same millisecond still get different files. The
     * File is kept in cameraImage and its path in cameraFilePath.
     */
    private File createImageFile() throws IOException {
        String timeStamp = String.valueOf(System.currentTimeMillis());
        String imageFileName = "JPG" + "_" + timeStamp + "_";
        File storageDir = getStoringLocation(FaceVerificationActivity.this);
        cameraImage = File.createTempFile(imageFileName, ".jpg", storageDir);
        cameraFilePath = cameraImage.getAbsolutePath();
        return cameraImage;
    }

    /**
     * getExternalMediaDirs lists one media directory per volume, and the first whose path contains
     * the primary emulated storage path wins. If none does, the same path is built by hand. The
     * method returns a subfolder named by R.string.folder_name, creating it and any missing
     * parents when absent.
     */
    public static File getStoringLocation(Context context) {
        File[] libs = context.getExternalMediaDirs();
        File file = new File("/storage/emulated/0/Android/media/" + context.getPackageName() + "/");
        for (File lib : libs) {
            if (lib.getAbsolutePath().contains("/storage/emulated/0/Android/media/")) {
                file = lib;
                break;
            }
        }

        File file1 = new File(file.getAbsolutePath() + "/" + context.getResources().getString(R.string.folder_name));
        if (!file1.exists()) {
            file1.mkdirs();
        }
        return file1;
    }

    /**
     * Fills slot one from a camera URI. The path string is recorded before the null test, and the
     * preview loads only for a non-null URI; Glide shows the placeholder while loading and
     * face_image if the load fails.
     */
    public void onCameraClick(Uri camera_file_uri) {
        PathForOne = String.valueOf(camera_file_uri);
        if (camera_file_uri != null) {
            Glide.with(this).load(camera_file_uri).
                    placeholder(R.drawable.placeholder).fitCenter().
                    apply(RequestOptions.errorOf(R.drawable.face_image)).
                    into(binding.tempPreview);
        }
        checkValidations();
    }
    /**
     * Same as onCameraClick, but for slot two and compPreview.
     */
    public void onCameraClick2(Uri camera_file_uri) {
        PathforTwo = String.valueOf(camera_file_uri);
        if (camera_file_uri != null) {
            Glide.with(this).load(camera_file_uri).
                    placeholder(R.drawable.placeholder).fitCenter().
                    apply(RequestOptions.errorOf(R.drawable.face_image)).
                    into(binding.compPreview);
        }
        checkValidations();
    }

    /**
     * Gallery counterpart for slot one, reached only after MYNetworkTask decoded the URI.
     */
    public void onGalleryClick(Uri camera_file_uri) {
        PathForOne = String.valueOf(camera_file_uri);
        if (camera_file_uri != null) {
            Glide.with(this).load(camera_file_uri).
                    placeholder(R.drawable.placeholder).fitCenter().
                    apply(RequestOptions.errorOf(R.drawable.face_image)).
                    into(binding.tempPreview);
        }
        checkValidations();
    }
    /**
     * Gallery counterpart for slot two, writing PathforTwo and compPreview.
     */
    public void onGalleryClick2(Uri camera_file_uri) {
        PathforTwo = String.valueOf(camera_file_uri);
        if (camera_file_uri != null) {
            Glide.with(this).load(camera_file_uri).
                    placeholder(R.drawable.placeholder).fitCenter().
                    apply(RequestOptions.errorOf(R.drawable.face_image)).
                    into(binding.compPreview);
        }
        checkValidations();
    }
    private void checkValidations() {
        if (binding.compPreview.getDrawable() != null && binding.tempPreview.getDrawable() != null) {
            Log.e(TAG, "checkValidations:if " + binding.compPreview.getDrawable() + "---" + binding.tempPreview.getDrawable());
        } else {
            Log.e(TAG, "checkValidations: " + binding.compPreview.getDrawable() + "---" + binding.tempPreview.getDrawable());
            if (binding.tempPreview.getDrawable() != null) {
                if (binding.compPreview.getDrawable() == null) {
                    binding.tempPreview.getDrawable();
                }
            }
        }
    }

    /**
     * Verify and compare both need a drawable in each preview, which is the only marker of a
     * filled slot. They differ only in the flag given to NetworkTask: true leads to the similarity
     * screen, false to the beauty comparison.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.card_one) {
            selectImageDialog(1);
        } else if (v.getId() == R.id.card_two) {
            selectImageDialog(2);
        } else if (v.getId() == R.id.btn_verify) {
            if (binding.compPreview.getDrawable() != null &&
                    binding.tempPreview.getDrawable() != null) {
                new TaskRunner().executeAsync(new NetworkTask(this, true));
            } else {
                Toast.makeText(this, getResources().getText(R.string.please_select_picture), Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.btn_compare) {
            if (binding.compPreview.getDrawable() != null &&
                    binding.tempPreview.getDrawable() != null) {
                new TaskRunner().executeAsync(new NetworkTask(this, false));
            } else {
                Toast.makeText(this, getResources().getText(R.string.please_select_picture), Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.back) {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * Static forwarders used by NetworkTask.call; each calls the matching private method on the
     * given activity.
     */
    public static void runFirstFaceAnalysis(FaceVerificationActivity activity, CountDownLatch latch) {
        activity.analyzer(latch);
    }

    public static void runSecondFaceAnalysis(FaceVerificationActivity activity, CountDownLatch latch) {
        activity.analyzer2(latch);
    }

    public static void showFailureMessage(FaceVerificationActivity activity, boolean showSelectDifferentFace) {
        activity.displayFailure(showSelectDifferentFace);
    }

    /**
     * Runs face detection on both slots and turns the two face counts into navigation or an error
     * message, with isfromsimilar picking the destination. As with MYNetworkTask, setUiForLoading
     * creates the progress dialog that setDataAfterLoading dismisses.
     */
    public class NetworkTask extends BaseTask {
        boolean isfromsimilar;
        Context context;
        Dialog progress;
        public NetworkTask() {}

        public NetworkTask(Context context, boolean isfromsimilartask) {
            this.context = context;
            this.isfromsimilar = isfromsimilartask;
        }

        @Override
        public List<String> call() {
            Log.e("Image_list", "call: ");
            // Count 2: analyzer and analyzer2 each count down once on every exit (null bitmap,
            // detection success, detection failure or exception), so await returns once both are
            // settled.
            CountDownLatch latch = new CountDownLatch(2);
            runFirstFaceAnalysis(FaceVerificationActivity.this, latch);
            runSecondFaceAnalysis(FaceVerificationActivity.this, latch);
            try {
                // The 15-second limit stops the task from waiting forever on a detector that never
                // answers. On timeout or interrupt both counts are set to 0, so the result becomes
                // the no-face message.
                if (!latch.await(15, TimeUnit.SECONDS)) {
                    Log.e("Image_list", "Face detection timeout");
                    path1size = 0;
                    path2size = 0;
                }
            } catch (InterruptedException e) {
                path1size = 0;
                path2size = 0;
                Log.e("Image_list", "Face detection interrupted: " + e.getMessage());
            }
            // Results travel through path1size and path2size, not through the return value.
            return null;
        }


        @Override
        public void setDataAfterLoading(Object data) {
            if (progress.isShowing()) {
                progress.dismiss();
            }
            Log.e("My_Path", "path---1: " + PathForOne);
            Log.e("My_Path", "path---2: " + PathforTwo);

            Log.e("My_Path", "size---1: " + path1size);
            Log.e("My_Path", "size---2: " + path2size);

            // Worked cases: counts 1 and 1 continue; 1 and 2, or 3 and 1, show the
            // more-than-one-face message and go back; 0 in either slot shows the no-face message
            // and goes back.
            if (path1size > 0 && path2size > 0) {
                if (path1size==1 && path2size==1) {
                    if (isfromsimilar) {
                        startActivity(new Intent(FaceVerificationActivity.this, TwoFaceSimilarityActivity.class).putExtra("PATHFORONE", PathForOne).putExtra("PATHFORTWO", PathforTwo));
                    } else {
                        // Compare mode rejects the same image in both slots by comparing the URI
                        // strings; equal strings give the select-a-different-face message.
                        Boolean path_same = PathForOne.equals(PathforTwo);
                        if (path_same) {
                            showFailureMessage(FaceVerificationActivity.this, true);
                        } else {
                            startActivity(new Intent(FaceVerificationActivity.this, TwoFaceCompareBeautyActivity.class).putExtra("MAINFACEANALYZER_STRINGPATH", PathForOne).putExtra("MAINFACEANALYZER_STRINGPATH2", PathforTwo));
                        }
                    }
                    // Show ads after analysis is complete
                    if (!SubscriptionManager.getInstance(FaceVerificationActivity.this).isPremium()) {
                        AdsHelper.showInterstitial(FaceVerificationActivity.this, new unnamed.AdCloseListener() {
                            @Override
                            public void onAdClose() {
                                unnamed.AdCloseListener.super.onAdClose();
                            }
                        });
                    }
                }else {
                    Toast.makeText(FaceVerificationActivity.this, getResources().getString(R.string.morethan1facefound),Toast.LENGTH_LONG).show();
                    getOnBackPressedDispatcher().onBackPressed();

                }
            } else {
                showFailureMessage(FaceVerificationActivity.this, false);
            }
        }

        @Override
        public void setUiForLoading() {
            Log.e("Image_list", "setUiForLoading: ");
            progress = new Dialog(FaceVerificationActivity.this);
            progress.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progress.setContentView(R.layout.dialog_progress);
            progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progress.setCancelable(false);
            progress.setCanceledOnTouchOutside(false);
            if (!isFinishing()) {
                if (progress != null) {
                    progress.show();
                }
            }
        }


    }

    /**
     * Chooses which read permission to check: READ_MEDIA_IMAGES from API 33 (TIRAMISU) up,
     * READ_EXTERNAL_STORAGE below it.
     */
    private boolean hasReadAndWritePermissionsIMG() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return EasyPermissions.hasPermissions(FaceVerificationActivity.this, READ_WRITE_STORAGE_33);
        } else {
            return EasyPermissions.hasPermissions(this, READ_WRITE_STORAGE);
        }
    }

    /**
     * Saves the pending camera target and slot, so a camera result delivered after recreation
     * still goes to the right slot.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("fileUri", fileUri);
        outState.putInt("card_number", card_number);
    }

    /**
     * Reflects the current premium state in the ad container's visibility; it only shows or hides
     * the container and never reloads the ad.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (SubscriptionManager.getInstance(FaceVerificationActivity.this).isPremium()) {
            binding.flAds.setVisibility(View.GONE);
        } else {
            binding.flAds.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets card_number before the chooser opens, so whichever source the user picks later fills
     * this slot.
     */
    public void selectImageDialog(int CARD_NUMBER) {
        card_number=CARD_NUMBER;
        Dialog dialog_select_image = new Dialog(this);
        dialog_select_image.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_select_image.setContentView(R.layout.select_img_bottom_sheet);
        dialog_select_image.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable: the dialog closes only through its close icon or one of the two cards,
        // and each of them dismisses it first.
        dialog_select_image.setCancelable(false);
        dialog_select_image.setCanceledOnTouchOutside(false);
        ImageView tv_close = dialog_select_image.findViewById(R.id.tv_close);
        CardView cardcamera = dialog_select_image.findViewById(R.id.cardcamera);
        CardView cardgallery = dialog_select_image.findViewById(R.id.cardgallery);
        cardcamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_select_image.dismiss();
                cameraTask();
            }
        });
        cardgallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_select_image.dismiss();

                // Only image MIME types are offered by the document picker.
                galleryActivityLauncher.launch(new String[]{"image/*"});
            }
        });
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_select_image.dismiss();
            }
        });
        dialog_select_image.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwards the result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Releases the detector only if an analyzer ever created it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (faceDetector != null) {
            faceDetector.close();
        }
    }

    /**
     * The flag only picks the message: true gives select-different-face (same image twice), false
     * gives no-face. Both cases then go back.
     */
    private void displayFailure(boolean move_back) {
        if (move_back) {
            Toast.makeText(FaceVerificationActivity.this, getResources().getString(R.string.selectdifferentface), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(FaceVerificationActivity.this, getResources().getString(R.string.nofacefound), Toast.LENGTH_LONG).show();
        }
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Decodes slot one's stored URI again and counts its faces into path1size. Detection finishes
     * through listeners, so the method can return before path1size is set; the latch signals
     * completion.
     */
    private void analyzer(CountDownLatch latch) {
        GetMyBitmap g = new GetMyBitmap();
        Bitmap bitmap_main = g.handleSamplingAndRotationBitmap(FaceVerificationActivity.this, Uri.parse(PathForOne));
        
        if (bitmap_main == null) {
            // If bitmap could not be loaded, treat as no face found
            path1size = 0;
            latch.countDown();
            return;
        }
        
        // Created on first use and reused by analyzer2 and later runs. It uses fast mode with
        // landmarks and classification off, since only the number of faces is read.
        if (faceDetector == null) {
            FaceDetectorOptions options = new FaceDetectorOptions.Builder()
                    .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
                    .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_NONE)
                    .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_NONE)
                    .build();
            faceDetector = FaceDetection.getClient(options);
        }
        
        try {
            // A rotation of 0 tells the detector to take the bitmap exactly as it was decoded.
            InputImage inputImage = InputImage.fromBitmap(bitmap_main, 0);
            faceDetector.process(inputImage)
                    .addOnSuccessListener(faces -> {
                        path1size = faces.size();
                        Log.e("Image_list", "facesize" + faces.size());
                        latch.countDown();
                    })
                    .addOnFailureListener(e -> {
                        // If face detection fails, treat as no face found
                        path1size = 0;
                        Log.e("Image_list", "Face detection failed: " + e.getMessage());
                        latch.countDown();
                    });
        } catch (Exception e) {
            // If any exception occurs, treat as no face found
            path1size = 0;
            Log.e("Image_list", "Error: " + e.getMessage());
            latch.countDown();
        }
    }

    /**
     * Mirror of analyzer for slot two: it decodes PathforTwo, writes path2size, and shares
     * faceDetector and the latch.
     */
    private void analyzer2(CountDownLatch latch) {
        GetMyBitmap g = new GetMyBitmap();
        Bitmap bitmap_main = g.handleSamplingAndRotationBitmap(FaceVerificationActivity.this, Uri.parse(PathforTwo));
        
        if (bitmap_main == null) {
            // If bitmap could not be loaded, treat as no face found
            path2size = 0;
            latch.countDown();
            return;
        }
        
        if (faceDetector == null) {
            FaceDetectorOptions options = new FaceDetectorOptions.Builder()
                    .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
                    .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_NONE)
                    .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_NONE)
                    .build();
            faceDetector = FaceDetection.getClient(options);
        }
        
        try {
            InputImage inputImage = InputImage.fromBitmap(bitmap_main, 0);
            faceDetector.process(inputImage)
                    .addOnSuccessListener(faces -> {
                        path2size = faces.size();
                        Log.e("Image_list", "facesize2--" + faces.size());
                        latch.countDown();
                    })
                    .addOnFailureListener(e -> {
                        // If face detection fails, treat as no face found
                        path2size = 0;
                        Log.e("Image_list", "Face detection failed: " + e.getMessage());
                        latch.countDown();
                    });
        } catch (Exception e) {
            // If any exception occurs, treat as no face found
            path2size = 0;
            Log.e("Image_list", "Error: " + e.getMessage());
            latch.countDown();
        }
    }
}

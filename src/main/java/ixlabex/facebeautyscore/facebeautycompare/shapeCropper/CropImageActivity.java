/*
 * onCreate copies the builder's extras into the CropImageView and into reqWidth and reqHeight. It
 * then decodes the source on a background task and hands the bitmap to the view. The menu's crop
 * item calls cropImage, which uses the stored requested size to get the scaled crop, saves it and
 * ends the screen.
 */
package ixlabex.facebeautyscore.facebeautycompare.shapeCropper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import java.io.FileOutputStream;
import java.io.IOException;

import ixlabex.facebeautyscore.facebeautycompare.Classes.BaseTask;
import ixlabex.facebeautyscore.facebeautycompare.Classes.TaskRunner;
import ixlabex.facebeautyscore.facebeautycompare.Models.GetMyBitmap;
import ixlabex.facebeautyscore.facebeautycompare.R;
import ixlabex.facebeautyscore.facebeautycompare.databinding.CropImageActivityBinding;

/**
 * The crop screen started by CropImage.ActivityBuilder.start. Crop (menu crop_image_menu) writes
 * the cropped bitmap to the private file "currentCrop.png" and finishes with RESULT_OK; back
 * finishes with RESULT_CANCELED.
 */
public class CropImageActivity extends AppCompatActivity {
    CropImageActivityBinding binding;
    /**
     * Both stay 0 when the builder gave no size, which makes getCroppedImage skip scaling.
     */
    int reqWidth;
    int reqHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CropImageActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        Uri source = intent.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        reqWidth = intent.getIntExtra(CropImage.CROP_IMAGE_EXTRA_REQUESTED_WIDTH, 0);
        reqHeight = intent.getIntExtra(CropImage.CROP_IMAGE_EXTRA_REQUESTED_HEIGHT, 0);
        // The ratio settings must be in place before the bitmap arrives, because setImageBitmap
        // uses them once to place the initial window and later changes do not move it.
        binding.cropImageView.setFixedAspectRatio(intent.getBooleanExtra(CropImage.CROP_IMAGE_EXTRA_FIX_ASPECT_RATIO, false));
        binding.cropImageView.setAspectRatio(intent.getIntExtra(CropImage.CROP_IMAGE_EXTRA_ASPECT_RATIO_X, 1),
                intent.getIntExtra(CropImage.CROP_IMAGE_EXTRA_ASPECT_RATIO_Y, 1));
        // Without this extra the view keeps its own default shape.
        if (intent.hasExtra(CropImage.CROP_IMAGE_EXTRA_SHAPE)) {
            binding.cropImageView.setCropShape((CropImageView.CropShape) intent.getSerializableExtra(CropImage.CROP_IMAGE_EXTRA_SHAPE));
        }

        // Decoded (sampled and turned upright) off the main thread.
        new TaskRunner().executeAsync(new BaseTask<Bitmap>() {
            @Override
            public Bitmap call() {
                return new GetMyBitmap().handleSamplingAndRotationBitmap(CropImageActivity.this, source);
            }

            @Override
            public void setDataAfterLoading(Bitmap result) {
                // A failed decode leaves the view empty; crop then does nothing, so the user can
                // only go back.
                if (result != null) {
                    binding.cropImageView.setImageBitmap(result);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.crop_image_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.crop_image_menu_crop) {
            cropImage();
            return true;
        }
        // Any other item, such as home, gets the default handling.
        return super.onOptionsItemSelected(item);
    }

    private void cropImage() {
        Bitmap cropped = binding.cropImageView.getCroppedImage(reqWidth, reqHeight);
        // Nothing to crop until the image has loaded.
        if (cropped == null) {
            return;
        }
        // MODE_PRIVATE replaces the file's previous contents, and try-with-resources closes the
        // stream even if compress throws.
        try (FileOutputStream out = openFileOutput(CropImage.CROP_IMAGE_FILE_NAME, MODE_PRIVATE)) {
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            // The result is set only after the write. On an IOException the screen still finishes
            // without a result, so the caller sees RESULT_CANCELED.
            setResult(RESULT_OK);
        } catch (IOException e) {
            Log.e("CropImageActivity", "cropImage: ", e);
        }
        // Finishing on both success and failure returns control to the caller's onActivityResult.
        finish();
    }
}

/*
 * Drives the full-face screen. onCreate wires the buttons and, given an image path extra, loads
 * the bitmap on the IO dispatcher. It then runs ML Kit detection with contours and landmarks and
 * hands the single face to DrawRightSideFaceLinesTotal. Part scores computed in the base class
 * arrive through updateData, which writes each one into its own text view on the UI thread.
 * onResume re-reads the subscription state so checkPremium can switch between the detail panel and
 * the pro panel.
 */
package ixlabex.facebeautyscore.facebeautycompare.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.activity.enableEdgeToEdge

import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions

import ixlabex.facebeautyscore.facebeautycompare.Classes.Tvg
import ixlabex.facebeautyscore.facebeautycompare.Enums.ISFROMSYMMETRIC
import ixlabex.facebeautyscore.facebeautycompare.R
import ixlabex.facebeautyscore.facebeautycompare.databinding.ActivitySymmetryAnalysisBinding
import ixlabex.facebeautyscore.facebeautycompare.utils.PremiumDialog
import ixlabex.facebeautyscore.facebeautycompare.utils.SubscriptionManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.jvm.internal.Ref

/**
 * Full-face symmetry of an image passed in by path: loads it, detects one face and shows the
 * eyebrow, nose, lip and eye scores, their total and its status word. Share and save capture
 * layoutCardRoot. The part scores are for premium users.
 */
class SymmetryAnalysisActivity : BaseSymmetryActivity() {
    /**
     * Filled by OnCreateLoadBitmap; if it is still null after loading, the screen shows a toast
     * and goes back.
     */
    var bitmap: Bitmap? = null
    var binding: ActivitySymmetryAnalysisBinding? = null
    var path: String? = null
    private var isPremium = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivitySymmetryAnalysisBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setUpEdgeToEdge(findViewById(R.id.main), window)
        Tvg.change(binding?.facebeautyScore, intArrayOf(Color.parseColor("#FFEDC0"), Color.parseColor("#FFD12C")))
        binding?.backbtn?.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding?.sharebtn?.setOnClickListener {
            // Each tap starts its own main-thread coroutine, so repeated taps can run share or
            // save more than once.
            CoroutineScope(Dispatchers.Main).launch { OnCreateShare(this@SymmetryAnalysisActivity).run() }
        }
        binding?.downloadbtn?.setOnClickListener {
            CoroutineScope(Dispatchers.Main).launch { OnCreateSave(this@SymmetryAnalysisActivity, Ref.BooleanRef()).run() }
        }
        binding?.btnGetPremium?.setOnClickListener {
            startActivity(Intent(this, SubscriptionPlanActivity::class.java))
        }
        binding?.llPro?.setOnClickListener {
            PremiumDialog(this, getString(R.string.symmetry_proinfo)).show()
        }
        // Without the path extra, the screen only wires its buttons and loads nothing.
        if (intent != null && intent.hasExtra("MAINFACEANALYZER_STRINGPATH")) {
            path = intent.getStringExtra("MAINFACEANALYZER_STRINGPATH")
            // Picks the status words; Home sends ISFROM_FACE.
            isfromsymmetric = intent.getSerializableExtra("ISFROM_SYMMETRIC") as ISFROMSYMMETRIC?
            loadFaceImages(path, binding!!.faceImage, binding!!.blurImageView)

            CoroutineScope(Dispatchers.Main).launch {
                // Loading runs off the main thread, and the coroutine resumes on Main afterwards,
                // so the null check, the Toast and detection start on the UI thread.
                withContext(Dispatchers.IO) {
                    OnCreateLoadBitmap(this@SymmetryAnalysisActivity).run()
                }
                OnCreateDelay().run()
                if (bitmap == null) {
                    Toast.makeText(this@SymmetryAnalysisActivity, "Empty bitmap", Toast.LENGTH_SHORT).show()
                    onBackPressedDispatcher.onBackPressed()
                    return@launch
                }
                // The nose score reads the image width from beautyscorebitmap.
                beautyscorebitmap = bitmap
                // Contours for the part scores, landmarks as in the per-part screen.
                val highAccuracyOpts = FaceDetectorOptions.Builder()
                    .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
                    .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
                    .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
                    .build()
                // The complete listener runs after either success or failure, so the detector is
                // closed in both cases.
                val detector = FaceDetection.getClient(highAccuracyOpts)
                detector.process(InputImage.fromBitmap(bitmap!!, 0))
                    .addOnSuccessListener { faces ->
                        // Scores only when exactly one face is found.
                        if (faces.size != 1) {
                            // Zero faces and several faces both end here with the not-valid text
                            // and no scores.
                            binding?.txtNotValid?.visibility = View.VISIBLE
                            return@addOnSuccessListener
                        }
                        CoroutineScope(Dispatchers.Main).launch {
                            try {
                                DrawRightSideFaceLinesTotal(Ref.ObjectRef(), Ref.ObjectRef(), Ref.ObjectRef(), Ref.ObjectRef(),
                                    this@SymmetryAnalysisActivity, faces[0]).run()
                                // Copies whatever facebeautyScore shows into txtFaceScore once the
                                // drawing run has returned.
                                binding!!.txtFaceScore.text = binding!!.facebeautyScore.text
                            } catch (e: Exception) {
                                // A missing contour read through !! ends here, with no score shown.
                                Log.e("TAG", "onSuccess  exception: " + e.message)
                                binding?.txtNotValid?.visibility = View.VISIBLE
                            }
                        }
                    }
                    .addOnFailureListener { e ->
                        Log.e("TAG", "onFailure: " + e.message)
                    }
                    .addOnCompleteListener { detector.close() }
            }
        }
    }

    /**
     * The scoring runs on the IO dispatcher, so the part's score is set on the main thread. The
     * value names the part.
     */
    override fun updateData(score: Int, i1: Int, i2: Int, i3: Int, i4: Int, value: String) {
        runOnUiThread {
            // A value other than the four part names changes nothing.
            when (value) {
                "Eyebrow" -> binding!!.txtEyebrowScore.text = score.toString()
                "Nose" -> binding!!.txtNoseScore.text = score.toString()
                "Lip" -> binding!!.txtLipsScore.text = score.toString()
                "Eyes" -> binding!!.txtEyesScore.text = score.toString()
            }
        }
    }

    /**
     * Read on every resume, so coming back from the subscription screen updates the panels.
     */
    override fun onResume() {
        super.onResume()
        isPremium = SubscriptionManager.getInstance(this).isPremium
        checkPremium()
    }

    /**
     * Premium users see the part scores; others see the pro panel in their place.
     */
    fun checkPremium() {
        if (isPremium) {
            binding?.llDetails?.visibility = View.VISIBLE
            binding?.llPro?.visibility = View.GONE
            binding?.txtPremium?.visibility = View.GONE
        } else {
            binding?.llDetails?.visibility = View.GONE
            binding?.llPro?.visibility = View.VISIBLE
            binding?.txtPremium?.visibility = View.VISIBLE
        }
    }
}

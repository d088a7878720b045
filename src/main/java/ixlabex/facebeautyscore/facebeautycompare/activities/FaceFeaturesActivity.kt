/*
 * Shows one facial feature (face outline, lips, eyebrows, eyes or nose) traced in white over a
 * photo whose path arrives in the launching intent, together with a text picked from a resource
 * list. onCreate reads the intent, builds the paints and progress dialog, and starts
 * networkTaskFav. That method decodes the photo on an IO coroutine and hands it to faceAnalyze for
 * ML Kit contour detection. The success callback onFacesDetected draws the chosen contour onto a
 * mutable copy and fills the view and texts on the main thread; an empty result or an error ends
 * in handleNoFaceDetected, which leaves the screen. Once a result is shown, the save and share
 * buttons capture the result layout as a bitmap and write it to storage or hand it to a share
 * chooser.
 */
package ixlabex.facebeautyscore.facebeautycompare.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.core.content.FileProvider
import androidx.core.net.toUri

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceContour
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions

import ixlabex.facebeautyscore.facebeautycompare.Classes.Tvg
import ixlabex.facebeautyscore.facebeautycompare.Classes.UtilClass
import ixlabex.facebeautyscore.facebeautycompare.R
import ixlabex.facebeautyscore.facebeautycompare.databinding.ActivityFacefeaturesBinding
import ixlabex.facebeautyscore.facebeautycompare.huwaibody.camera.LensEngine
import ixlabex.facebeautyscore.facebeautycompare.huwaibody.util.CommonUtils
import ixlabex.facebeautyscore.facebeautycompare.Models.GetMyBitmap
import ixlabex.facebeautyscore.facebeautycompare.utils.ReadMoreOption
import ixlabex.facebeautyscore.facebeautycompare.utils.SubscriptionManager

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Arrays

import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FaceFeaturesActivity : BaseActivity() {
    private var lensEngine: LensEngine? = null
    /**
     * Time of the last accepted save or share tap, from SystemClock.elapsedRealtime(). Both
     * buttons share it, so a share tap within one second of a save is ignored as well.
     */
    private var mLastClickTime: Long = 0


    /**
     * Refreshed in onResume from SubscriptionManager. checkPremium and informationTextSet read it
     * to choose between the full text and the truncated text.
     */
    var isPremium: Boolean = false

    var eyelist: List<String>? = null
    var faceshapelist: List<String>? = null
    var eyebrowlist: List<String>? = null
    var path: String? = null
    /**
     * Sampled and rotated decode of the photo at path. It is kept together with a mutable copy in
     * templateBitmapCopy.
     */
    var bitmap: Bitmap? = null
    var templateBitmapCopy: Bitmap? = null
    /**
     * A second, separate decode of the same photo. It is the image sent to face detection, and the
     * source that onFacesDetected copies before drawing on it.
     */
    var beautyscorebitmap: Bitmap? = null
    /**
     * Set when the intent carries a feature position. Only then does networkTaskFav set the header
     * text and recolor the feature paints.
     */
    var is_check: Boolean = false
    private lateinit var textPaint: Paint
    private lateinit var keypointPaint: Paint
    private val isFaceFeatureChecked: Boolean = true
    private val isFacePointsChecked: Boolean = true
    private lateinit var faceFeaturePaintText: Paint
    private lateinit var faceFeaturePaint: Paint

    /**
     * Non-cancelable progress dialog. It is shown while decoding and detecting, and is dismissed
     * either by onFacesDetected or by handleNoFaceDetected.
     */
    var progress: Dialog? = null
    var reviewInfo: ReviewInfo? = null
    lateinit var manager: ReviewManager
    var countCroppedResult: Int = 0
    val TAG: String = FaceFeaturesActivity::class.java.getName()

    var binding: ActivityFacefeaturesBinding? = null
    var Lines: List<String>? = null
    /**
     * Selects the feature: 0 face outline, 1 lips, 2 eyebrows, 3 eyes, 4 nose. The same index is
     * used by drawSelectedContour, the text lists and the facefeaturearray header.
     */
    var pathPosition: Int = 0
    var noselist: List<String>? = null
    var lipslist: List<String>? = null
    /**
     * Indices into the five text lists, in the order face, lips, eyebrows, eyes, nose. They come
     * from intent extras and keep 0 when an extra is missing.
     */
    public var random1: Int = 0
    public var random2: Int = 0
    public var random3: Int = 0
    public var random4: Int = 0
    public var random5: Int = 0

    var nosePaint: Paint? = null
    var noseBasePaint: Paint? = null
    var lipPaint: Paint? = null
    var eyePaint: Paint? = null
    var facePaint: Paint? = null
    var borderPaint: Paint? = null
    var eyebrowPaint: Paint? = null
    var faceArrayList = ArrayList<Face>()


    /**
     * Derives a stroke width of 0.8% of the face box's shorter side. It is clamped between 1 dp
     * and the smaller of 3 dp and 0.4% of the bitmap's shorter side. The max() keeps that upper
     * bound from falling below 1 dp, so coerceIn never receives an empty range. Example at 2 px
     * per dp: a 400x500 face on a 1000x1500 bitmap gives 3.2. The range is 2 to max(2, min(6, 4))
     * = 4, so the width stays 3.2.
     */
    private fun createContourPaint(face: Face, bitmap: Bitmap): Paint {
        val faceSize: Float =
            min(face.getBoundingBox().width(), face.getBoundingBox().height()).toFloat().coerceAtLeast(1f)
        // Calculate a scaling factor based on the image size
        val imageSizeFactor: Float = min(bitmap.width, bitmap.height).toFloat().coerceAtLeast(1f)
        val minWidth: Float = CommonUtils.dp2px(this, 1f).toFloat().coerceAtLeast(1f)
        val strokeWidth: Float = (faceSize * 0.008f).coerceIn(
            minWidth, max(
                minWidth, min(
                    CommonUtils.dp2px(this, 3f).toFloat(),
                    imageSizeFactor * 0.004f
                )
            )
        )
        Log.d(
            TAG,
            ("Contour stroke width: " + strokeWidth + ", faceBox=" + face.getBoundingBox()
                .width() + "x" + face.getBoundingBox()
                .height() + ", bitmap=" + bitmap.width + "x" + bitmap.height)
        )


        val paint = Paint()
        paint.color = Color.WHITE
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        paint.isAntiAlias = true
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        return paint
    }

    /**
     * Shows a short toast, then dispatches back. The callback registered in onCreate turns that
     * back press into finish().
     */
    private fun displayFailure() {
        Toast.makeText(this, "Enable to detect!", Toast.LENGTH_SHORT).show()
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Keeps the ReviewInfo only when the review-flow request succeeded; on failure reviewInfo
     * keeps its previous value.
     */
    private fun storeReviewInfo(task: Task<ReviewInfo?>) {
        if (task.isSuccessful) {
            reviewInfo = task.result
        }
    }

    /**
     * The detection-error path and the empty-result path both end in handleNoFaceDetected, so the
     * user sees the same message either way.
     */
    private fun onDetectionFailedOnUi() {
        handleNoFaceDetected()
    }

    /**
     * Runs as the ML Kit success listener. Only the first detected face is drawn. The copy is
     * needed because a Canvas can draw only into a mutable bitmap, and it also leaves
     * beautyscorebitmap untouched.
     */
    private fun onFacesDetected(faces: List<Face?>) {
        Log.e("FaceFeturesActivity", "  addOnSuccessListener")

        if (!faces.isEmpty()) {
            Log.e("FaceFeturesActivity", "  faces size::" + faces.size)
            val face = faces.get(0)!!
            Log.e("FaceFeturesActivity", "  face::" + face)
            val mutableBitmap = beautyscorebitmap?.copy(Bitmap.Config.ARGB_8888, true)
            if (mutableBitmap != null) {
                Log.e("FaceFeturesActivity", "  mutableBitmap not null")

                val canvas = Canvas(mutableBitmap)

                val facePaint = createContourPaint(face, mutableBitmap)
                drawSelectedContour(face, canvas, facePaint, pathPosition)

                // Dismissing the dialog, revealing rootll and filling the text are grouped in one
                // main-thread coroutine. The text list is chosen by pathPosition and indexed by
                // the matching random value; for example pathPosition 2 shows
                // eyebrowlist[random3].
                CoroutineScope(Dispatchers.Main).launch {
                    if (progress != null && progress!!.isShowing) {
                        Log.e("FaceFeaturesActivity", "  rootLl visible::")

                        progress?.dismiss()
                    }
                    if (mutableBitmap != null) {
                        binding?.rootll?.visibility = View.VISIBLE

                        binding?.faceImage?.setImageBitmap(mutableBitmap)
                    } else {
                        Log.e(
                            TAG, "annotatedBitmap is null: "
                        )
                    }
                    if (pathPosition == 0) {
                        informationTextSet(faceshapelist!!.get(random1))
                    } else if (pathPosition == 1) {
                        informationTextSet(lipslist!!.get(random2))
                    } else if (pathPosition == 2) {
                        informationTextSet(eyebrowlist!!.get(random3))
                    } else if (pathPosition == 3) {
                        informationTextSet(eyelist!!.get(random4))
                    } else if (pathPosition == 4) {
                        informationTextSet(noselist!!.get(random5))
                    }
                }
            }
        } else {
            Log.e("FaceFeturesActivity", "  faces is empty")
            // No face found: leave the screen through the same handler that the error path uses.
            runOnUiThread { this.onNoFacesOnUi() }
        }
    }

    private fun onNoFacesOnUi() {
        handleNoFaceDetected()
    }

    private fun onFaceDetectionError(e: Exception) {
        Log.e("FaceFeturesActivity", "Face detection failed->", e)
        runOnUiThread { this.onDetectionFailedOnUi() }
    }

    /**
     * Concatenates the points of every contour belonging to the chosen feature into one list and
     * joins consecutive points, so the last point of one contour is joined to the first point of
     * the next. A position outside 0..4 collects nothing and draws nothing.
     */
    private fun drawSelectedContour(face: Face, canvas: Canvas, paint: Paint, position: Int) {
        val allPoints = ArrayList<PointF>()

        // Get the points for the selected contour
        when (position) {
            0 -> {
                face.getContour(FaceContour.FACE)?.let { allPoints.addAll(it.points) }
            }

            // Lips use only the outer edges: the top of the upper lip and the bottom of the lower
            // lip.
            1 -> {
                face.getContour(FaceContour.UPPER_LIP_TOP)?.let { allPoints += it.points }
                face.getContour(FaceContour.LOWER_LIP_BOTTOM)?.let { allPoints += it.points }

            }

            2 -> {
                face.getContour(FaceContour.LEFT_EYEBROW_TOP)?.let { allPoints.addAll(it.points) }
                face.getContour(FaceContour.LEFT_EYEBROW_BOTTOM)?.let { allPoints.addAll(it.points) }
                face.getContour(FaceContour.RIGHT_EYEBROW_TOP)?.let { allPoints.addAll(it.points) }
                face.getContour(FaceContour.RIGHT_EYEBROW_BOTTOM)?.let {
                    allPoints.addAll(
                        it.points
                    )
                }
            }

            3 -> {
                face.getContour(FaceContour.LEFT_EYE)?.let { allPoints.addAll(it.points) }
                face.getContour(FaceContour.RIGHT_EYE)?.let { allPoints.addAll(it.points) }
            }

            4 -> {
                face.getContour(FaceContour.NOSE_BRIDGE)?.let { allPoints.addAll(it.points) }
                face.getContour(FaceContour.NOSE_BOTTOM)?.let { allPoints.addAll(it.points) }
            }
        }

        // Connect adjacent points with lines
        if (allPoints.size > 1) {
            // With n points this draws n-1 segments, then closes the loop from the last point back
            // to the first. For 3 points that gives 0-1, 1-2 and 2-0. With exactly 2 points, the
            // closing line retraces the single segment.
            for (i in 0 until allPoints.size - 1) {
                val start = allPoints[i]
                val end = allPoints[i + 1]
                canvas.drawLine(start.x, start.y, end.x, end.y, paint)
            }

            // Connect the last point to the first point to form a closed shape
            val firstPoint = allPoints[0]
            val lastPoint = allPoints[allPoints.size - 1]
            canvas.drawLine(lastPoint.x, lastPoint.y, firstPoint.x, firstPoint.y, paint)
        }
    }

    /**
     * Draws an open polyline with no closing segment. Fewer than two points draw nothing.
     */
    private fun drawContour(points: List<PointF>, canvas: Canvas, paint: Paint) {
        if (points.size < 2) return
        for (i in 0 until points.size - 1) {
            val start = points[i]
            val end = points[i + 1]
            canvas.drawLine(start.x, start.y, end.x, end.y, paint)
        }
    }

    /**
     * The order matters here. The progress dialog and the intent values (path, pathPosition) must
     * be in place before networkTaskFav runs, because it calls progress!! and reads path!!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityFacefeaturesBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        setUpEdgeToEdge(findViewById(R.id.main), window)
        // Hides the banner at creation time; onResume applies the same premium check again through
        // checkPremium.
        if (SubscriptionManager.getInstance(this).isPremium()) {
            binding?.bannerAdView?.visibility = View.GONE
        }

        manager = ReviewManagerFactory.create(this)
        progress = Dialog(this)
        progress!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        progress!!.setContentView(R.layout.dialog_progress)
        progress!!.getWindow()
            ?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        progress!!.setCancelable(false)
        progress!!.setCanceledOnTouchOutside(false)
        // Retrieve array of face features
        val data = getResources().getStringArray(R.array.data_face)
        faceshapelist = Arrays.asList(*data)
        val data1 = getResources().getStringArray(R.array.data_lips)
        lipslist = Arrays.asList(*data1)

        val data2 = getResources().getStringArray(R.array.data_eyesbrown)
        eyebrowlist = Arrays.asList(*data2)

        val data3 = getResources().getStringArray(R.array.data_eye)
        eyelist = Arrays.asList(*data3)

        val data4 = getResources().getStringArray(R.array.data_nose)
        noselist = Arrays.asList(*data4)
        // The review flow is requested up front; its result is stored asynchronously by
        // storeReviewInfo.
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task: Task<ReviewInfo?> ->
            storeReviewInfo(
                task
            )
        }
        Tvg.change(
            binding?.getshape, intArrayOf(
                Color.parseColor("#F87389"), Color.parseColor("#FFB65A"),
                Color.parseColor("#C0CD8C"), Color.parseColor("#71DAD5"), Color.parseColor("#2DB8B4")
            )
        )
        // Text and keypoint paints are sized in dp, so they scale with screen density.
        this.textPaint = Paint()
        this.textPaint.setColor(-1)
        this.textPaint.setTextSize(CommonUtils.dp2px(this, 2f).toFloat())
        this.textPaint.setTypeface(Typeface.DEFAULT)

        this.faceFeaturePaintText = Paint()
        this.faceFeaturePaintText.setColor(-1)
        this.faceFeaturePaintText.setTextSize(CommonUtils.dp2px(this, 2f).toFloat())
        this.faceFeaturePaintText.setTypeface(Typeface.DEFAULT)
        this.faceFeaturePaint = Paint()
        this.faceFeaturePaint.setColor(faceFeaturePaintText.getColor())
        this.faceFeaturePaint.setStyle(Paint.Style.STROKE)
        this.faceFeaturePaint.setStrokeWidth(CommonUtils.dp2px(this, 2f).toFloat())
        val strokeWidth =
            CommonUtils.dp2px(this, 2f)
        // The per-feature paints start out fully transparent. networkTaskFav turns white only the
        // ones matching pathPosition.
        facePaint = Paint()
        facePaint!!.color = Color.parseColor("#00000000")
        facePaint!!.style = Paint.Style.STROKE
        facePaint!!.strokeWidth = strokeWidth.toFloat()
        keypointPaint = Paint()
        keypointPaint.color = Color.parseColor("#00000000")

        keypointPaint.style = Paint.Style.FILL
        keypointPaint.strokeWidth = CommonUtils.dp2px(this, 1f).toFloat()
        //border
        borderPaint = Paint()
        borderPaint!!.color = Color.parseColor("#00000000")
        borderPaint!!.style = Paint.Style.STROKE
        borderPaint!!.strokeWidth = strokeWidth.toFloat()

        //for lips
        lipPaint = Paint()
        lipPaint!!.color = Color.parseColor("#00000000")
        lipPaint!!.style = Paint.Style.STROKE
        lipPaint!!.strokeWidth = strokeWidth.toFloat()
        //for eyebrow
        eyebrowPaint = Paint()
        eyebrowPaint!!.color = Color.parseColor("#00000000")
        eyebrowPaint!!.style = Paint.Style.STROKE
        eyebrowPaint!!.strokeWidth = strokeWidth.toFloat()
        //for eye
        eyePaint = Paint()
        eyePaint!!.color = Color.parseColor("#00000000")
        eyePaint!!.style = Paint.Style.STROKE
        eyePaint!!.strokeWidth = strokeWidth.toFloat()
        //for nose
        nosePaint = Paint()
        nosePaint!!.color = Color.parseColor("#00000000")
        nosePaint!!.style = Paint.Style.STROKE
        nosePaint!!.strokeWidth = strokeWidth.toFloat()

        noseBasePaint = Paint()
        noseBasePaint!!.color = Color.parseColor("#00000000")
        noseBasePaint!!.style = Paint.Style.STROKE
        noseBasePaint!!.strokeWidth = strokeWidth.toFloat()
        // Hides the result area behind the dialog until detection either shows it or gives up.
        if (!this.isFinishing) {
            if (progress != null) {
                progress!!.show()
                binding!!.rootll.visibility = View.INVISIBLE
            }
        }



        if (getIntent() != null) {
            // The current field value (0) serves as the default, so a missing extra selects the
            // first entry of that list.
            random1 = getIntent().getIntExtra(UtilClass.RANDOM1, random1)
            random2 = getIntent().getIntExtra(UtilClass.RANDOM2, random2)
            random3 = getIntent().getIntExtra(UtilClass.RANDOM3, random3)
            random4 = getIntent().getIntExtra(UtilClass.RANDOM4, random4)
            random5 = getIntent().getIntExtra(UtilClass.RANDOM5, random5)

            // The indices are copied to static fields in UtilClass so that other code can read the
            // same choices.
            UtilClass.RANDOMVALUE1 = random1
            UtilClass.RANDOMVALUE2 = random2
            UtilClass.RANDOMVALUE3 = random3
            UtilClass.RANDOMVALUE4 = random4
            UtilClass.RANDOMVALUE5 = random5

            if (getIntent().hasExtra("MAINFACEANALYZER_STRINGPATH")) {
                path = getIntent().getStringExtra("MAINFACEANALYZER_STRINGPATH")
                // Shows the full image right away as a preview, skipping both caches so the
                // current file contents are read every time.
                Glide.with(this).load(path!!.toUri()).placeholder(R.drawable.placeholder)
                    .fitCenter().diskCacheStrategy(
                        DiskCacheStrategy.NONE
                    ).skipMemoryCache(true).apply(RequestOptions.errorOf(R.drawable.face_image))
                    .into(binding!!.faceImage)

                // Decodes the same image at only 5x5 pixels with center crop. Once the blur view
                // stretches it, only broad color patches remain.
                Glide.with(this).load(path!!.toUri()).override(5, 5)
                    .error(R.drawable.placeholder).centerCrop().diskCacheStrategy(
                        DiskCacheStrategy.NONE
                    ).skipMemoryCache(true).into(binding!!.blurImageView)
            }

            if (getIntent().hasExtra("INTENTTOFACEFEATUREACTIVITY")) {
                // Setting this extra is what enables the header text and paint coloring in
                // networkTaskFav; without it, pathPosition stays 0.
                pathPosition = getIntent().getIntExtra("INTENTTOFACEFEATUREACTIVITY", 0)
                is_check = true
            }
        }
        networkTaskFav()

        binding!!.back.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding!!.downloadbtn.setOnClickListener {
            // One-second debounce. Exceptions from saving are swallowed, so a failed tap shows
            // nothing beyond what myFinishImage itself reports.
            if (SystemClock.elapsedRealtime() - mLastClickTime >= 1000) {
                mLastClickTime = SystemClock.elapsedRealtime()
                try {
                    finishImage()
                } catch (ignore: Exception) {
                }
            }
        }
        binding!!.sharebtn.setOnClickListener {
            if (SystemClock.elapsedRealtime() - mLastClickTime >= 1000) {
                mLastClickTime = SystemClock.elapsedRealtime()
                try {
                    shareImage()
                } catch (_: Exception) {
                }
            }
        }
        // Every back press, including those dispatched by displayFailure and handleNoFaceDetected,
        // goes through this callback and finishes the activity.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onFinishOperation()
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // Read on every resume, so returning from a purchase updates which text view is visible.
        isPremium = SubscriptionManager.getInstance(this).isPremium
        checkPremium()
    }

    /**
     * Premium shows the full text view and hides the truncated view and the banner; non-premium
     * shows the reverse.
     */
    fun checkPremium() {
        Log.e("isPremium", "checkPremium: " + isPremium)
        if (isPremium) {
            binding?.faceFeaturesAfterPremium?.visibility = View.VISIBLE
            binding?.faceFeatures?.visibility = View.GONE
            binding?.bannerAdView?.visibility = View.GONE
        } else {
            binding?.faceFeaturesAfterPremium?.visibility = View.GONE
            binding?.faceFeatures?.visibility = View.VISIBLE
            binding?.bannerAdView?.visibility = View.VISIBLE
        }
    }

    /**
     * Accurate mode with all contours is required, because drawSelectedContour reads contour
     * points. The bitmap is passed with rotation 0, exactly as decoded. The detector is closed in
     * the complete listener, which runs after either success or failure. The listeners are added
     * without an executor, so they run on the main thread. Nothing happens when beautyscorebitmap
     * is null.
     */
    fun faceAnalyze() {
        if (beautyscorebitmap != null) {

            Log.e("FaceFeturesActivity", "  beautyscorebitmap is not null")
            val options = FaceDetectorOptions.Builder()
                .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
                .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
                .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
                .build()
            val detector = FaceDetection.getClient(options)
            val image = InputImage.fromBitmap(beautyscorebitmap!!, 0)
            if (image == null) {
                Log.e("FaceFeturesActivity", "  image is null")
            }

            detector.process(image)
                .addOnSuccessListener { faces -> this.onFacesDetected(faces) }
                .addOnFailureListener { e ->
                    onFaceDetectionError(
                        e
                    )
                }
                .addOnCompleteListener { detector.close() }
        }
    }

    /**
     * Requires path to be set. Both decodes and the header lookup run on Dispatchers.IO. UI
     * changes from inside that block are posted with runOnUiThread, and faceAnalyze is started
     * from the IO thread once the bitmaps exist.
     */
    fun networkTaskFav() {
        progress!!.show()
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                val getMyBitmap = GetMyBitmap()
                bitmap =
                    getMyBitmap.handleSamplingAndRotationBitmap(this@FaceFeaturesActivity, path!!.toUri());
                templateBitmapCopy = bitmap!!.copy(Bitmap.Config.ARGB_8888, true)

                beautyscorebitmap =
                    getMyBitmap.handleSamplingAndRotationBitmap(this@FaceFeaturesActivity, path!!.toUri());
                // Stores the source path in a static UtilClass field for code outside this
                // activity.
                UtilClass.STRINGTEMPBITMAPFORFEATURE = path;
                if (is_check) {
                    val data = resources.getStringArray(R.array.facefeaturearray)
                    Lines = Arrays.asList(*data)
                    // The header comes from facefeaturearray at the same index as the feature,
                    // with newlines replaced by spaces so it fits on one line.
                    val lins = Lines!![pathPosition]
                    // Show the header on a single line
                    val lines = lins.replace("\n".toRegex(), " ")
                    runOnUiThread { binding!!.headertxt.setText(lines) }
                    if (pathPosition == 0) {
                        facePaint?.setColor(Color.parseColor("#FFFFFF"));
                        borderPaint?.setColor(Color.parseColor("#FFFFFF"));
                    } else if (pathPosition == 1) {
                        lipPaint?.setColor(Color.parseColor("#FFFFFF"));
                    } else if (pathPosition == 2) {
                        eyebrowPaint?.setColor(Color.parseColor("#FFFFFF"));
                    } else if (pathPosition == 3) {
                        eyePaint?.setColor(Color.parseColor("#FFFFFF"));
                    } else if (pathPosition == 4) {
                        nosePaint?.setColor(Color.parseColor("#FFFFFF"));
                        noseBasePaint?.setColor(Color.parseColor("#FFFFFF"));
                    }
                }
                faceAnalyze()

            }
        }
    }

    /**
     * Always puts the full text in the premium view. For non-premium users it also fills
     * faceFeatures with a truncated version carrying a "Buy premium to read more" label;
     * checkPremium decides which of the two views is visible.
     */
    fun informationTextSet(fridaytabledata: String?) {

        Log.e("informationTextSet", "----informationTextSet:")
        binding?.faceFeaturesAfterPremium?.text = fridaytabledata

        if (!isPremium) {
            val readMoreOption = ReadMoreOption.Builder(this)
                .textLength(4, 1)
                .moreLabel("Buy premium to read more")
                .lessLabel("LESS")
                .moreLabelColor(Color.parseColor("#FFD543"))
                .lessLabelColor(Color.BLUE)
                .labelUnderLine(true)
                .expandAnimation(true)
                .build()
            readMoreOption.addReadMoreTo(binding!!.faceFeatures, fridaytabledata)
        }
    }

    /**
     * Writes the bitmap as PNG to cache/images/shared_image.png, overwriting the previous share
     * each time. It returns a FileProvider URI whose authority is the package name plus
     * ".provider". Any exception, including a null bitmap, yields null, which myShareImage reports
     * as "try again".
     */
    fun getImageToShare(bitmap: Bitmap?): Uri? {
        val imagefolder = File(cacheDir, "images")
        var uri: Uri? = null
        try {
            imagefolder.mkdirs()
            val file = File(imagefolder, "shared_image.png")
            val outputStream = FileOutputStream(file)
            bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            outputStream.flush()
            outputStream.close()
            uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file)
        } catch (e: Exception) {
        }
        return uri
    }


    /**
     * Dismisses the dialog, reveals the layout, explains the failure in a long toast, then
     * dispatches back, which finishes the activity through the registered callback.
     */
    private fun handleNoFaceDetected() {

        if (progress != null && progress!!.isShowing()) {
            progress!!.dismiss()
        }
        if (binding != null) {
            binding!!.rootll.visibility = View.VISIBLE
        }

        Toast.makeText(
            this@FaceFeaturesActivity,
            "No clear face found in this photo. Please try another image.",
            Toast.LENGTH_LONG
        ).show()


        onBackPressedDispatcher.onBackPressed()
    }

    private fun finishImage() {
        myFinishImage()
    }

    private fun shareImage() {
        myShareImage()
    }


    private fun onFinishOperation() {
        finish()
    }

    fun myFinishImage() {
        // The view is rendered to a bitmap on the main thread before switching threads, because
        // view drawing must happen on the UI thread. Only the file work moves to IO.
        val bitmap = UtilClass.convertViewToBitmap(binding!!.rootll);
        val ctx: Context = this
        CoroutineScope(Dispatchers.Main).launch {
            val myfile: File? = withContext(Dispatchers.IO) {
                val file: File = UtilClass.createDir(ctx)
                try {
                    val outputStream: FileOutputStream = FileOutputStream(file)
                    // Saved as JPEG at quality 100 into the file created by UtilClass.createDir.
                    // An IOException makes the block return null, which leads to the "try again"
                    // toast.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                    outputStream.flush()
                    outputStream.close()
                    MediaScannerConnection.scanFile(
                        ctx,
                        arrayOf<String?>(file.getAbsolutePath()),
                        arrayOf<String?>("image/jpeg"),
                        null
                    )
                    // Tell the media scanner about the new file so that it is immediately
                    // available to the user.
                } catch (e: IOException) {
                    e.printStackTrace()
                    return@withContext null
                }
                file
            }
            if (myfile != null) {
                Toast.makeText(
                    ctx,
                    ctx.getResources().getString(R.string.savedgallery),
                    Toast.LENGTH_SHORT
                )
                    .show()
            } else {
                Toast.makeText(
                    ctx,
                    ctx.getResources().getString(R.string.tryagain),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }

    fun myShareImage() {
        // Captures rootll the same way as saving, then builds the share file on IO and launches a
        // send chooser with the image stream, the app name as subject and a store-link text.
        val bitmap = UtilClass.convertViewToBitmap(binding!!.rootll);
        CoroutineScope(Dispatchers.Main).launch {


            // Perform background task
            val uri = withContext(Dispatchers.IO) {
                getImageToShare(bitmap)
            }
            if (uri == null) {
                Toast.makeText(this@FaceFeaturesActivity, resources.getString(R.string.tryagain), Toast.LENGTH_SHORT).show()
                return@launch
            }
            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.putExtra(
                Intent.EXTRA_SUBJECT,
                applicationContext.resources.getString(R.string.app_name)
            )
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "Download " + applicationContext.resources.getString(R.string.app_name) + " application from " + "  - https://play.google.com/store/apps/details?id=" + getPackageName()
            )
            intent.setType("image/png")
            startActivity(Intent.createChooser(intent, "Share Via"))
        }
    }

    /**
     * Maps a detector x coordinate into faceOverlay space. When the overlay reports facing 1, the
     * result is mirrored. Example: overlay width 1080, width scale 2, x 100 gives 1080 - 200 =
     * 880; for any other facing it gives 200.
     */
    fun translateX(x: Float): Float {
        return if (binding!!.faceOverlay.getCameraFacing() == 1) {
            binding!!.faceOverlay.getWidth() - scaleX(x)
        } else {
            scaleX(x)
        }
    }

    /**
     * The y axis is only scaled, never mirrored.
     */
    fun translateY(y: Float): Float {
        return scaleY(y)
    }

    fun scaleX(horizontal: Float): Float {
        return horizontal * binding!!.faceOverlay.getWidthScaleValue()
    }

    fun scaleY(vertical: Float): Float {
        return vertical * binding!!.faceOverlay.getHeightScaleValue()
    }
}

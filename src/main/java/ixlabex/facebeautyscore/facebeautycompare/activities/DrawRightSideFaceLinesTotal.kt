/*
 * Computes the face symmetry score shown on screen. It fills four holders through
 * DrawRightSideFaceLinesScores on the IO dispatcher, adds their scores and scales the sum. It then
 * writes the number, a status word from the activity and several newly visible views into the
 * activity binding.
 */
package ixlabex.facebeautyscore.facebeautycompare.activities

import android.util.Log
import android.view.View

import com.google.mlkit.vision.face.Face

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class DrawRightSideFaceLinesTotal(private val eyebrowData: Ref.ObjectRef<BaseSymmetryActivity.SymmetricalData?>, private val noseDetail: Ref.ObjectRef<BaseSymmetryActivity.SymmetricalData?>,
                                  private val lipsDetail: Ref.ObjectRef<BaseSymmetryActivity.SymmetricalData?>, private val eyesDetail: Ref.ObjectRef<BaseSymmetryActivity.SymmetricalData?>,
                                  private val activity: SymmetryAnalysisActivity, private val face: Face) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            DrawRightSideFaceLinesScores(eyebrowData, activity, face, noseDetail, lipsDetail, eyesDetail).run()
        }
        // Every holder must be non-null here, which holds only after the IO block above has
        // completed.
        var score = eyebrowData.element!!.score + noseDetail.element!!.score + lipsDetail.element!!.score + eyesDetail.element!!.score;
        // Integer division: parts of 80, 90, 70 and 60 sum to 300 and give 100, and a sum of 301
        // also gives 100.
        score /= 3

        Log.d("XYZ", "   sumOfAllPart--1::" + score)

        Log.d("XYZ", "   sumOfAllPart--2::" + (Math.abs(Math.abs(score)) * 0.75))
        // Only values above 100 are scaled. A sum of 360 gives 120, and 120 × 0.75 gives 90, while
        // exactly 100 is kept.
        if (score > 100) {
            score = (Math.abs(Math.abs(score)) * 0.75).roundToInt();
        }
        Log.d("XYZ", "   sumOfAllPart::$score")
        // The views are updated after withContext has returned to the caller's context.
        val binding = activity.binding!!
        binding.facebeautyScore.text = score.toString()
        binding.faceadjective.text = activity.getSymmetricalStatus(score)
        binding.llComplement.visibility = View.VISIBLE
        binding.medalLl.visibility = View.VISIBLE
        binding.slScrollView.visibility = View.VISIBLE
        binding.sharebtn.visibility = View.VISIBLE
        binding.downloadbtn.visibility = View.VISIBLE
    }
}

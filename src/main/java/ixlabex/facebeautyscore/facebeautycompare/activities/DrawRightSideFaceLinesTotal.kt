package ixlabex.facebeautyscore.facebeautycompare.activities

import android.util.Log
import android.view.View

import com.google.mlkit.vision.face.Face

import unnamed.et2
import unnamed.jr3
import unnamed.ly
import unnamed.y11

class DrawRightSideFaceLinesTotal(private val eyebrowData: jr3<SymmetryAnalysisActivity.SymmetricalData?>, private val noseDetail: jr3<SymmetryAnalysisActivity.SymmetricalData?>,
                                  private val lipsDetail: jr3<SymmetryAnalysisActivity.SymmetricalData?>, private val eyesDetail: jr3<SymmetryAnalysisActivity.SymmetricalData?>,
                                  private val activity: SymmetryAnalysisActivity, private val face: Face) {

    suspend fun run() {
        ly.g(y11.b()) {
            DrawRightSideFaceLinesScores(eyebrowData, activity, face, noseDetail, lipsDetail, eyesDetail).run()
        }
        // The four part scores are summed, then divided by 3. For example, 80+90+70+60 = 300 gives
        // 100.
        var score = eyebrowData.a!!.score + noseDetail.a!!.score + lipsDetail.a!!.score + eyesDetail.a!!.score;
        score /= 3

        Log.d("XYZ", "   sumOfAllPart--1::" + score)

        Log.d("XYZ", "   sumOfAllPart--2::" + (Math.abs(Math.abs(score)) * 0.75))
        // Only results above 100 are scaled. For example, 120 becomes 120 * 0.75 = 90 before
        // et2.c; 100 or less is shown unchanged.
        if (score > 100) {
            score = et2.c(Math.abs(Math.abs(score)) * 0.75);
        }
        Log.d("XYZ", "   sumOfAllPart::$score")
        // These views are made visible only here, so share and download appear only after a score
        // is set.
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

/*
 * Shows a menu of face-region cards and turns each tap into a launch of MainFaceAnalyzerActivity
 * in symmetry mode. onCreate inflates the view binding and applies edge-to-edge layout. It then
 * wires the back button and five cards (eyebrow, eyes, nose, lips, whole face) to static handler
 * methods. Every card handler sends the same two Intent extras: INTENT_FROMHOMEONE set to
 * IS_CARD_SYMMETRY, and ISFROM_SYMMETRIC set to the chosen region, so the analyzer has to read
 * both keys to pick its mode.
 */
package ixlabex.facebeautyscore.facebeautycompare.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.activity.EdgeToEdge;

import ixlabex.facebeautyscore.facebeautycompare.Enums.HomeActivity_Enum;
import ixlabex.facebeautyscore.facebeautycompare.Enums.ISFROMSYMMETRIC;
import ixlabex.facebeautyscore.facebeautycompare.R;
import ixlabex.facebeautyscore.facebeautycompare.databinding.ActivityFacesSymmetryBinding;

public final class FacesSymmetryActivity extends BaseActivity {
    /**
     * Assigned in onCreate and read by the click wiring below; it stays null until onCreate runs
     * and is also reachable through the getter and setter.
     */
    private ActivityFacesSymmetryBinding binding;

    public final ActivityFacesSymmetryBinding getBinding() {
        return this.binding;
    }

    public final void setBinding(ActivityFacesSymmetryBinding activityFacesSymmetryBinding) {
        this.binding = activityFacesSymmetryBinding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge is switched on before the content view is set. The inherited
        // setUpEdgeToEdge then gets the root view with id main and the window; findViewById only
        // finds that view after setContentView, so the order matters.
        EdgeToEdge.enable(this);
        this.binding = ActivityFacesSymmetryBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());

        View viewFindViewById = findViewById(R.id.main);
        Window window = getWindow();
        setUpEdgeToEdge(viewFindViewById, window);

        // Each view is read through a null check before its listener is attached, so a missing
        // binding or view is left without a listener instead of failing.
        ActivityFacesSymmetryBinding activityFacesSymmetryBinding = this.binding;
        View view = activityFacesSymmetryBinding != null ? activityFacesSymmetryBinding.back : null;
        if (view != null) {
            view.setOnClickListener(clicked -> FacesSymmetryActivity.goBack$lambda$0(this, clicked));
        }
        ActivityFacesSymmetryBinding activityFacesSymmetryBinding2 = this.binding;
        View view2 = activityFacesSymmetryBinding2 != null ? activityFacesSymmetryBinding2.cvEyeBrow : null;
        if (view2 != null) {
            view2.setOnClickListener(clicked -> FacesSymmetryActivity.openEyebrowAnalysis$lambda$1(this, clicked));
        }
        ActivityFacesSymmetryBinding activityFacesSymmetryBinding3 = this.binding;
        View view3 = activityFacesSymmetryBinding3 != null ? activityFacesSymmetryBinding3.cvEye : null;
        if (view3 != null) {
            view3.setOnClickListener(clicked -> FacesSymmetryActivity.openEyesAnalysis$lambda$2(this, clicked));
        }
        ActivityFacesSymmetryBinding activityFacesSymmetryBinding4 = this.binding;
        View view4 = activityFacesSymmetryBinding4 != null ? activityFacesSymmetryBinding4.cvNose : null;
        if (view4 != null) {
            view4.setOnClickListener(clicked -> FacesSymmetryActivity.openNoseAnalysis$lambda$3(this, clicked));
        }
        ActivityFacesSymmetryBinding activityFacesSymmetryBinding5 = this.binding;
        View view5 = activityFacesSymmetryBinding5 != null ? activityFacesSymmetryBinding5.cvLips : null;
        if (view5 != null) {
            view5.setOnClickListener(clicked -> FacesSymmetryActivity.openLipsAnalysis$lambda$4(this, clicked));
        }
        ActivityFacesSymmetryBinding activityFacesSymmetryBinding6 = this.binding;
        View view6 = activityFacesSymmetryBinding6 != null ? activityFacesSymmetryBinding6.cvFace : null;
        if (view6 != null) {
            view6.setOnClickListener(clicked -> FacesSymmetryActivity.openFaceAnalysis$lambda$5(this, clicked));
        }
    }

    /**
     * Goes through the OnBackPressedDispatcher, so any enabled back callbacks run first; with
     * none, the activity's default back handling applies.
     */
    public static void goBack$lambda$0(FacesSymmetryActivity this$0, View view) {
        this$0.getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * These handlers differ only in the ISFROM_SYMMETRIC value, and the clicked view argument is
     * unused. Adding a region means a new ISFROMSYMMETRIC value, card and handler that send the
     * same two extras.
     */
    public static void openEyebrowAnalysis$lambda$1(FacesSymmetryActivity this$0, View view) {
        this$0.startActivity(new Intent(this$0, MainFaceAnalyzerActivity.class).putExtra("INTENT_FROMHOMEONE", HomeActivity_Enum.IS_CARD_SYMMETRY).putExtra("ISFROM_SYMMETRIC", ISFROMSYMMETRIC.ISFROM_EYEBROW));
    }

    public static void openEyesAnalysis$lambda$2(FacesSymmetryActivity this$0, View view) {
        this$0.startActivity(new Intent(this$0, MainFaceAnalyzerActivity.class).putExtra("INTENT_FROMHOMEONE", HomeActivity_Enum.IS_CARD_SYMMETRY).putExtra("ISFROM_SYMMETRIC", ISFROMSYMMETRIC.ISFROM_EYES));
    }

    public static void openNoseAnalysis$lambda$3(FacesSymmetryActivity this$0, View view) {
        this$0.startActivity(new Intent(this$0, MainFaceAnalyzerActivity.class).putExtra("INTENT_FROMHOMEONE", HomeActivity_Enum.IS_CARD_SYMMETRY).putExtra("ISFROM_SYMMETRIC", ISFROMSYMMETRIC.ISFROM_NOSE));
    }

    public static void openLipsAnalysis$lambda$4(FacesSymmetryActivity this$0, View view) {
        this$0.startActivity(new Intent(this$0, MainFaceAnalyzerActivity.class).putExtra("INTENT_FROMHOMEONE", HomeActivity_Enum.IS_CARD_SYMMETRY).putExtra("ISFROM_SYMMETRIC", ISFROMSYMMETRIC.ISFROM_LIPS));
    }

    /**
     * Sends the same extras as the home screen's symmetry card, so both entry points open the
     * whole-face analysis the same way.
     */
    public static void openFaceAnalysis$lambda$5(FacesSymmetryActivity this$0, View view) {
        this$0.startActivity(new Intent(this$0, MainFaceAnalyzerActivity.class).putExtra("INTENT_FROMHOMEONE", HomeActivity_Enum.IS_CARD_SYMMETRY).putExtra("ISFROM_SYMMETRIC", ISFROMSYMMETRIC.ISFROM_FACE));
    }
}

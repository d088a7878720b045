/*
 * Shows a non-cancelable premium upsell dialog sized to 80% of the screen width. The cancel image
 * dismisses it, and the premium image dismisses it and opens SubscriptionPlanActivity with the
 * context given at construction.
 */
package ixlabex.facebeautyscore.facebeautycompare.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import ixlabex.facebeautyscore.facebeautycompare.activities.SubscriptionPlanActivity;
import ixlabex.facebeautyscore.facebeautycompare.databinding.LayoutDailogPremiumBinding;

public class PremiumDialog extends Dialog implements View.OnClickListener {

    Context context;
    String str_information;
    LayoutDailogPremiumBinding binding;

    public PremiumDialog(Context context,String str_information) {
        super(context);
        this.context = context;
        this.str_information= str_information;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, which would otherwise throw.
        requestWindowFeature(1);
        binding=LayoutDailogPremiumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // For example, a 1080 pixel wide display gives a width of 864; the cast drops any
        // fraction.
        int i = (int) (((double) displayMetrics.widthPixels) * 0.80d);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(i, -2);
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With this false, back presses and outside touches do not close it, so the two images are
        // the only way out.
        setCancelable(false);

        binding.imgCancel.setOnClickListener(view -> {
            dismiss();
        });

        binding.imgPremium.setOnClickListener(v -> {
            // Dismissed first so the dialog is not left showing behind the subscription screen.
            dismiss();
            Intent intent = new Intent(context, SubscriptionPlanActivity.class);
            context.startActivity(intent);
        });
    }

    @Override
    public void onClick(View v) {

    }
}

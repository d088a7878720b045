/*
 * A ProgressBar that animates its progress from the current value to a target with ObjectAnimator.
 * The shorter startLcpProgressAnim overloads fill in a 3000 ms duration and a 1500 ms start delay.
 */
package ixlabex.facebeautyscore.facebeautycompare.Classes;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CustomProgressBar extends ProgressBar {

    private static final long DEFAULT_DURATION = 3000;
    private static final long DEFAULT_DELAY = 1500;

    //constructors
    public CustomProgressBar(Context context) {
        super(context);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //setters
    public synchronized void setProgress(float progress) {

        // ObjectAnimator.ofFloat uses this float overload as the setter for the "progress"
        // property. The cast drops the fraction, so 42.9 shows as 42.
        super.setProgress((int) progress);
    }

    @Override
    public synchronized void setProgress(int progress) {

        super.setProgress(progress);
    }

    public void startLcpProgressAnim(long duration, long delay, float progressTo) {
        // The animation starts from getProgress(), so one begun mid-way continues from where the
        // bar stands, for example from 20 up to the target of 80.
        ObjectAnimator animation = ObjectAnimator.ofFloat(this, "progress",
                this.getProgress(), progressTo);
        animation.setDuration(duration);
        animation.setStartDelay(delay);
        animation.start();
    }

    public void startLcpProgressAnim(long delay, int progressTo) {
        startLcpProgressAnim(DEFAULT_DURATION, delay, progressTo);
    }

    /**
     * Given only a target, the bar waits 1500 ms and then moves over 3000 ms.
     */
    public void startLcpProgressAnim(int progressTo) {
        startLcpProgressAnim(DEFAULT_DELAY, progressTo);
    }


}

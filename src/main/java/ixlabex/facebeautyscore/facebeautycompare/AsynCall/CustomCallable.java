package ixlabex.facebeautyscore.facebeautycompare.AsynCall;

import java.util.concurrent.Callable;

/**
 * Extends Callable so call() supplies the result R that setDataAfterLoading receives.
 */
public interface CustomCallable<R> extends Callable<R> {
    //perform UI operation before background operation
    void setUiForLoading();
    //perform UI operation after background operation
    void setDataAfterLoading(R result);
}

package ixlabex.facebeautyscore.facebeautycompare.Classes;

import ixlabex.facebeautyscore.facebeautycompare.AsynCall.CustomCallable;

/**
 * No-op defaults, so subclasses override only what they need. call() yields null unless it is
 * overridden.
 */
public abstract class BaseTask<R> implements CustomCallable<R> {

    //perform background operation
    @Override
    public R call() {

        return null;
    }

    //perform UI operation before background operation
    @Override
    public void setUiForLoading() {

    }

    //perform UI operation after background operation
    @Override
    public void setDataAfterLoading(R result) {

    }
}

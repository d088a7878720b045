package ixlabex.facebeautyscore.facebeautycompare.Classes;

/**
 * No-op defaults, so subclasses override only what they need. call() yields null unless it is
 * overridden.
 */
public abstract class BaseTask<R> implements TaskRunner.CustomCallable<R> {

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

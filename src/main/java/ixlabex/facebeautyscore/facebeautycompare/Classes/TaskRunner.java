package ixlabex.facebeautyscore.facebeautycompare.Classes;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import ixlabex.facebeautyscore.facebeautycompare.AsynCall.CustomCallable;

/**
 * Runs a CustomCallable: setUiForLoading() on the calling (main) thread, call() on a worker
 * thread, then setDataAfterLoading(result) back on the main thread. If call() throws, the error
 * is logged and setDataAfterLoading is not called.
 */
public class TaskRunner {
    private static final Executor executor = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public <R> void executeAsync(CustomCallable<R> callable) {
        callable.setUiForLoading();
        executor.execute(() -> {
            try {
                final R result = callable.call();
                handler.post(() -> callable.setDataAfterLoading(result));
            } catch (Exception e) {
                Log.e("TaskRunner", "executeAsync: ", e);
            }
        });
    }
}

/*
 * Stand-in for HMS tasks (com.huawei.hmf.tasks, not served): success callback of a Task.
 */
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}

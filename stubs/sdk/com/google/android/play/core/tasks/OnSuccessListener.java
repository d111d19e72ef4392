// Stand-in for the Play Core library's task success listener (com.google.android.play.core.tasks,
// dropped from the Play libraries on the class path, which use com.google.android.gms.tasks).
package com.google.android.play.core.tasks;

public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}

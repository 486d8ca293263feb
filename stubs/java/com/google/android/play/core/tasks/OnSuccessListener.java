// Stand-in for the old Play Core in-app update library, which is not served here.
package com.google.android.play.core.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}

// Stand-in for the Facebook SDK's FacebookCallback (com.facebook), which needs Facebook's app and servers: see README.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}

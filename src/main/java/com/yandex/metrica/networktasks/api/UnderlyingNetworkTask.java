/*
 * Declares five void callbacks; only onRequestError takes an argument, a nullable Throwable.
 */
package com.yandex.metrica.networktasks.api;

import androidx.annotation.Nullable;

public interface UnderlyingNetworkTask {

    void onRequestError(@Nullable Throwable error);

    void onTaskFinished();

    void onSuccessfulTaskFinished();

    void onUnsuccessfulTaskFinished();

    void onTaskRemoved();
}

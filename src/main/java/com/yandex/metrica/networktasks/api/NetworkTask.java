/*
 * Tracks the lifecycle of one network job as an integer state guarded by the object's monitor, and
 * forwards lifecycle events to its UnderlyingNetworkTask. Every change goes through transitionTo,
 * which applies only when isTransitionAllowed accepts the target for the current state. fail,
 * finish and remove each attempt one transition and fire callbacks only when it succeeds. The
 * executor, the policies, the name and the tags are stored for callers and are not used here.
 */
package com.yandex.metrica.networktasks.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.List;
import java.util.concurrent.Executor;

import state.StateCodeMapper;

public class NetworkTask {
    public final Executor executor;

    public final IExecutionPolicy executionPolicy;

    public final ExponentialBackoffPolicy backoffPolicy;

    public final UnderlyingNetworkTask underlyingTask;

    public final String name;

    public final List<String> tags;

    /**
     * Starts at 1 and, within this class, is written only by transitionTo under the object's lock.
     */
    public int state;

    public NetworkTask(@NonNull Executor executor,
                       @NonNull IExecutionPolicy executionPolicy,
                       @NonNull ExponentialBackoffPolicy backoffPolicy,
                       @NonNull UnderlyingNetworkTask underlyingTask,
                       @NonNull List<String> tags,
                       @NonNull String name) {
        this.state = 1;
        this.executor = executor;
        this.executionPolicy = executionPolicy;
        this.backoffPolicy = backoffPolicy;
        this.underlyingTask = underlyingTask;
        this.name = name;
        this.tags = tags;
    }

    @NonNull
    @VisibleForTesting
    public final synchronized boolean transitionTo(final int state) {
        // The check and the assignment share one synchronized call, so no other transition can
        // slip in between them.
        if (isTransitionAllowed(state)) {
            this.state = state;
            return true;
        } else {
            return false;
        }
    }

    @NonNull
    public final synchronized boolean isTransitionAllowed(int... aState) {
        Boolean result = true;
        int state = this.state;

        for (int aST : aState) {
            Boolean aResult;
            switch (StateCodeMapper.toCode(aST)) {
                case 0:
                    aResult = null;
                    break;
                case 1:
                    aResult = state == 1;
                    break;
                case 2:
                case 6:
                    if (state == 2) {
                        aResult = true;
                    } else if (state == 9) {
                        aResult = false;
                    } else {
                        aResult = null;
                    }
                    break;
                case 3:
                    if (state == 3 || state == 5 || state == 6) {
                        aResult = true;
                    } else if (state == 9) {
                        aResult = false;
                    } else {
                        aResult = null;
                    }
                    break;
                case 4:
                case 5:
                    if (state == 4) {
                        aResult = true;
                    } else if (state == 9) {
                        aResult = false;
                    } else {
                        aResult = null;
                    }
                    break;
                case 7:
                    if (state == 5 || state == 6 || state == 7 || state == 2 || state == 3 || state == 4) {
                        aResult = true;
                    } else if (state == 9) {
                        aResult = false;
                    } else {
                        aResult = null;
                    }
                    break;
                // Code 8 is accepted from every current state except 1 and 9.
                case 8:
                    if (state == 1) {
                        aResult = null;
                    } else {
                        aResult = state != 9;
                    }
                    break;
                // Codes outside 0 to 8 are refused here, and code 0 is refused through its null
                // result.
                default:
                    aResult = false;
            }

            // Both false and null count as a refusal: the first target that does not yield TRUE
            // ends the loop and becomes the result. For example, a target coded 5 gives true from
            // state 4, false from state 9 and null from state 3, so the call returns false in both
            // refusing cases.
            if (!Boolean.TRUE.equals(aResult)) {
                result = aResult;
                break;
            }
        }

        return Boolean.TRUE.equals(result);
    }

    public final void fail(@Nullable Throwable error) {
        // onRequestError is skipped when the move to 6 is refused.
        if (transitionTo(6)) {
            underlyingTask.onRequestError(error);
        }
    }

    public final void finish() {
        int stateBeforeFinishTransition;
        boolean isFinished;
        // Reading the old state and transitioning under one lock means the captured value is
        // exactly the state that was replaced; transitionTo re-enters the same monitor. The
        // callbacks then run outside the lock.
        synchronized (this) {
            stateBeforeFinishTransition = state;
            isFinished = transitionTo(8);
        }

        if (isFinished) {
            underlyingTask.onTaskFinished();

            // onTaskFinished fires on every accepted finish. A prior state of 5 adds the success
            // callback, 6 or 7 adds the unsuccessful one, and any other prior state adds neither.
            if (stateBeforeFinishTransition == 5) {
                underlyingTask.onSuccessfulTaskFinished();
            } else if (stateBeforeFinishTransition != 6 && stateBeforeFinishTransition != 7) {
                return;
            } else {
                underlyingTask.onUnsuccessfulTaskFinished();
            }
        }
    }

    public final void remove() {
        // onTaskRemoved runs only when the move to 9 is accepted.
        if (transitionTo(9)) {
            underlyingTask.onTaskRemoved();
        }
    }
}

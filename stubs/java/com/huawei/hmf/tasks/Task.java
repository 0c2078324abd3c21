// Replaces Huawei's Task (com.huawei.hmf.tasks, "com.huawei.hmf:tasks"), which no registry serves
// here: a finished result, either successful with a value or failed with an exception.
package com.huawei.hmf.tasks;

public class Task<TResult> {
    private final TResult result;
    private final Exception exception;

    public Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public TResult getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }
}

// Working replacement for xUtils 3's org.xutils.common.Callback (the callback types the app implements).
// CommonCallback extends Callback so that the bare name CancelledException resolves inside the app's
// anonymous callbacks that only import Callback.
package org.xutils.common;

public interface Callback {

    interface CommonCallback<ResultType> extends Callback {
        void onSuccess(ResultType result);

        void onError(Throwable ex, boolean isOnCallback);

        void onCancelled(CancelledException cex);

        void onFinished();
    }

    class CancelledException extends RuntimeException {
    }
}

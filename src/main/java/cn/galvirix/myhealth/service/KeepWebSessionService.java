/*
 * Runs a repeating task on a main-thread Handler that calls the static listener's excuteAlive and
 * then schedules itself again after interval milliseconds. The listener is set and cleared from
 * outside. Each start command reads the "interval" extra (default 500), drops any pending run and
 * posts a new one at once. onDestroy removes the pending run, which ends the chain.
 */
package cn.galvirix.myhealth.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

/**
 * 保持会话的服务: 每隔一段时间回调一次 excuteAlive(在主线程)
 */
public class KeepWebSessionService extends Service {
    static keepAliveListener listener;//由 KeepWebSessoinHelper 设置
    private Handler handler = new Handler();
    private int interval;//间隔(毫秒)

    /**
     * The task schedules its next run even while listener is null, so ticks keep going until
     * onDestroy.
     */
    private Runnable aliveTask = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.excuteAlive();
            }
            handler.postDelayed(this, interval);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        interval = intent.getIntExtra("interval", 500);
        // Removing before posting keeps a single chain of ticks when the service receives another
        // start command.
        handler.removeCallbacks(aliveTask);
        handler.post(aliveTask);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(aliveTask);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** 定时回调 */
    public interface keepAliveListener {
        void excuteAlive();
    }
}

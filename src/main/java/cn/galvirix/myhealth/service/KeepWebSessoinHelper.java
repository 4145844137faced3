/*
 * Starts and stops KeepWebSessionService by writing its static listener and sending intents to
 * serviceClass. Starting always replaces the listener. The start intent, which carries the
 * interval extra, is sent only when no running service matches serviceName, so a service that is
 * already running keeps its old interval. Stopping clears the listener before asking the system to
 * stop the service.
 */
package cn.galvirix.myhealth.service;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

/**
 * 启动、停止保持会话的服务
 */
public class KeepWebSessoinHelper {

    /** 启动服务, 每 interval 毫秒回调一次 listener; 已在运行的服务只换回调 */
    public static void startKeepWebService(Context context, int interval, Class<?> serviceClass, String serviceName,
                                           KeepWebSessionService.keepAliveListener listener) {
        KeepWebSessionService.listener = listener;
        // The running check compares serviceName with the component's class name, so callers must
        // pass the fully qualified class name.
        if (!isServiceRunning(context, serviceName)) {
            Intent intent = new Intent(context, serviceClass);
            intent.putExtra("interval", interval);
            context.startService(intent);
        }
    }

    /** 停止服务(没在运行时 stopService 不做什么) */
    public static void stopKeepWebService(Context context, Class<?> serviceClass, String serviceName) {
        KeepWebSessionService.listener = null;
        context.stopService(new Intent(context, serviceClass));
    }

    // 服务是否在运行
    private static boolean isServiceRunning(Context context, String serviceName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Returns true on the first running service whose class name matches, and false when none
        // does.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(serviceName)) {
                return true;
            }
        }
        return false;
    }
}

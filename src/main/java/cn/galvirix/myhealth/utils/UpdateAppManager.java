/*
 * Shows an update dialog and, once the user confirms, downloads the new APK on a background thread
 * into the app's files directory. Percent progress and the final message go back to the main
 * thread through a main-looper Handler. A finished download is streamed into a PackageInstaller
 * session and committed. A receiver registered for that commit opens the system confirmation
 * screen when the installer asks for one. checkUpdateInfo must run before any download, because it
 * creates the dialog and the views that the progress and result callbacks touch.
 */
package cn.galvirix.myhealth.utils;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.galvirix.myhealth.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * app 更新:版本号,更新对话框,下载新版本
 */
public class UpdateAppManager {
    private Context mContext;
    private BaseDialog dialog;
    private TextView tv_app_state;
    private ProgressBar pb_app_state;
    /**
     * Set by the cancel button and never cleared, so after a cancel this instance stops every
     * later download at its first read.
     */
    private boolean cancelled;// 取消下载
    private Handler handler = new Handler(Looper.getMainLooper());

    public UpdateAppManager(Context context) {
        this.mContext = context;
    }

    /**
     * 当前版本号(versionName)
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // "0" is reported when the app's own package info cannot be found.
            return "0";
        }
    }

    /**
     * 显示更新对话框
     */
    public void checkUpdateInfo() {
        dialog = new BaseDialog(mContext);
        dialog.setContentView(R.layout.app_state_dialog);
        // Outside touches don't close the dialog; the back key still can, and that path leaves
        // cancelled unset.
        dialog.setCanceledOnTouchOutside(false);
        tv_app_state = (TextView) dialog.findViewById(R.id.tv_app_state);
        pb_app_state = (ProgressBar) dialog.findViewById(R.id.pb_app_state);
        final TextView tv_app_update = (TextView) dialog.findViewById(R.id.tv_app_update);
        TextView tv_app_cancel = (TextView) dialog.findViewById(R.id.tv_app_cancel);
        tv_app_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button keeps a second tap from starting another thread that writes
                // to the same file.
                tv_app_update.setEnabled(false);
                tv_app_state.setText("正在下载新版本...");
                pb_app_state.setVisibility(View.VISIBLE);
                downloadApp();
            }
        });
        tv_app_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelled = true;
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // 下载新版本到应用目录,显示进度
    private void downloadApp() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File apk = new File(mContext.getFilesDir(), "myhealth.apk");
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(AppConfig.URLS.APP_DOWNLOAD).openConnection();
                    // -1 when the server sends no length; progress then stays at 0 for the whole
                    // download.
                    int length = conn.getContentLength();
                    InputStream in = conn.getInputStream();
                    FileOutputStream out = new FileOutputStream(apk);
                    byte[] buffer = new byte[1024];
                    int count = 0;
                    int n;
                    // cancelled is checked before each read, so a cancel stops the copy within one
                    // 1 KB chunk; the loop also ends when read returns -1 at the end of the
                    // stream.
                    while (!cancelled && (n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        count += n;
                        // With 2,048,000 bytes in total and 1,024,000 read, this posts 50.
                        showProgress(length > 0 ? count * 100 / length : 0);
                    }
                    out.close();
                    in.close();
                    // After a cancel the partial file stays on disk and no message is shown; the
                    // cancel button has already dismissed the dialog.
                    if (!cancelled) {
                        showResult("新版本下载完成!");
                        installApp(apk);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showResult("下载失败!");
                }
            }
        }).start();
    }

    // 下载完成的新版本交给系统安装器
    private void installApp(File apk) throws IOException {
        PackageInstaller installer = mContext.getPackageManager().getPackageInstaller();
        // A full-install session expects a complete APK.
        int id = installer.createSession(new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL));
        PackageInstaller.Session session = installer.openSession(id);
        // The name only labels the file inside the session; passing the file length lets the
        // installer know the size up front.
        OutputStream out = session.openWrite("myhealth.apk", 0, apk.length());
        InputStream in = new FileInputStream(apk);
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        // fsync makes sure the written bytes reach storage before the session is committed.
        session.fsync(out);
        out.close();
        in.close();
        // 安装需要用户确认时,打开系统的确认界面
        String action = mContext.getPackageName() + ".INSTALL";
        // Registered on the application context so the receiver keeps working after the activity
        // that showed the dialog goes away.
        mContext.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The installer puts a confirmation intent in EXTRA_INTENT when the user has to
                // approve; status broadcasts without one are ignored here.
                Intent confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                if (confirm != null) {
                    context.startActivity(confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        }, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
        Intent status = new Intent(action).setPackage(mContext.getPackageName());
        // FLAG_MUTABLE lets the installer add its status extras to the broadcast; using the
        // session id as the request code gives each session its own PendingIntent.
        session.commit(PendingIntent.getBroadcast(mContext, id, status, PendingIntent.FLAG_MUTABLE).getIntentSender());
        // Closing after commit releases this handle only; the install itself goes on in the
        // system.
        session.close();
    }

    /**
     * Both posting helpers run on the main looper because the progress bar, the dialog and toasts
     * must be touched from the UI thread.
     */
    private void showProgress(final int progress) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                pb_app_state.setProgress(progress);
            }
        });
    }

    private void showResult(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Every result closes the dialog before the toast appears.
                dialog.dismiss();
                ToastUtils.showToast(mContext, msg);
            }
        });
    }
}

/*
 * Downloads an update APK from a URL into the app's package directory and then hands it to the
 * system installer. Call the constructor, then showDownloadDialog, which creates the progress
 * dialog and starts the download thread. The worker thread reports through mHandler, which updates
 * the dialog and starts installApk once the stream ends. The fields mLength and count are written
 * by the worker and read in the handler, and isStop is set by the cancel button and read by the
 * worker.
 */
package cn.gov.telnebex.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.gov.telnebex.widget.MyProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class UpdateManager {
    /**
     * Set only by the dialog's cancel button. Once set, the download loop ends after its current
     * write, and the install step never runs.
     */
    private boolean isStop = false;
    private Activity _activity;

    private String fileUrl;
    private String filePath;
    private String fileName;
    private MyProgressDialog mProgressDialog;

    private static final int DOWN_UPDATE = 1;
    private static final int DOWN_OVER = 2;
    private static final int DOWN_FAIR = 3;
    private static final int DOWN_MAX = 4;
    private long mLength;
    /**
     * Running total of bytes read, which the handler pushes into the progress dialog.
     */
    private int count;

    private Thread thread;

    /**
     * Runs on the thread that created this manager, so progress and toasts reach the UI from there
     * rather than from the download thread. It relies on showDownloadDialog having created
     * mProgressDialog.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_UPDATE:
                    mProgressDialog.setProgress(count);
                    break;

                case DOWN_OVER:
                    installApk();
                    break;

                case DOWN_FAIR:
                    Toast.makeText(_activity, "呃~下载出现错误了，休息一下吧！",
                            Toast.LENGTH_SHORT).show();
                    break;
                case DOWN_MAX:
                    mProgressDialog.setMax((int) mLength);
                    break;
            }
        }
    };

    public UpdateManager(Activity activity, String aFileUrl) {
        _activity = activity;
        fileUrl = aFileUrl;
        filePath = FileUtil.getPackagePath(activity);
        if (!TextUtils.isEmpty(aFileUrl)) {
            // The local name is the last path segment of the URL, so "a/b/app.apk" is saved as
            // "app.apk" in the package directory. An empty URL leaves fileName null.
            fileName = filePath + "/"
                    + aFileUrl.substring(aFileUrl.lastIndexOf("/") + 1);
        }
    }

    public void showDownloadDialog(String title) {
        mProgressDialog = new MyProgressDialog(_activity, title, null, 0,
                "yes", true, true) {
            @Override
            public void onCancelButtonClick() {
                // Cancelling stops the download and also closes the host activity.
                isStop = true;
                _activity.finish();
                System.gc();
            }
        };
        mProgressDialog.show();
        thread = new Thread(runnable);
        thread.start();
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {

                // 得到文件http地址的输入流对象
                HttpClient httpClient = new DefaultHttpClient();
                HttpGet httpGet = new HttpGet(fileUrl);
                HttpResponse httpResponse = httpClient.execute(httpGet);
                HttpEntity httpEntity = httpResponse.getEntity();

                mLength = httpEntity.getContentLength();
                // The maximum is sent before any progress message, so the dialog's scale is set
                // before the first progress update arrives.
                mHandler.sendEmptyMessage(DOWN_MAX);
                InputStream is = httpEntity.getContent();

                // 判断文件目录是否存在
                File file = new File(filePath);
                if (!file.exists()) {
                    file.mkdir();
                }
                File apkFile = new File(fileName);
                // A file with the same name from an earlier download is removed before the new one
                // is written.
                if (apkFile.isFile() && apkFile.exists()) {
                    apkFile.delete();
                }
                FileOutputStream fos = new FileOutputStream(apkFile);
                count = 0;
                byte buf[] = new byte[1024];
                try {
                    do {
                        int numread = is.read(buf);
                        count += numread;
                        mHandler.sendEmptyMessage(DOWN_UPDATE);
                        // A read of zero or fewer bytes is treated as the end of the stream, and
                        // only this path sends DOWN_OVER to start the install.
                        if (numread <= 0) {
                            mHandler.sendEmptyMessage(DOWN_OVER);

                            break;
                        }

                        fos.write(buf, 0, numread);
                    } while (!isStop);
                } finally {
                    // Both streams are closed even when a read or write throws. The exception then
                    // reaches the catches below.
                    fos.close();
                    is.close();
                }
            } catch (MalformedURLException e) {
                // MalformedURLException must be caught before IOException, its parent class, or
                // this branch could never run. Both paths end in the same toast.
                Message msg = mHandler.obtainMessage(DOWN_FAIR);
                msg.obj = "下载地址出错";
                msg.sendToTarget();
            } catch (IOException e) {
                Message msg = mHandler.obtainMessage(DOWN_FAIR);
                msg.obj = "主机名不识别";
                msg.sendToTarget();
            }
        }
    };

    /**
     * Does nothing if the file is missing. Otherwise it opens the file through a file URI with the
     * APK MIME type and closes the host activity.
     */
    private void installApk() {
        File apkfile = new File(fileName);
        if (!apkfile.exists()) {
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
                "application/vnd.android.package-archive");
        _activity.startActivity(i);
        _activity.finish();
        System.gc();
    }
}

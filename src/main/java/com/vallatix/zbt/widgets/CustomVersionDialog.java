/*
 * Title-less update dialog showing a VersionBean's name and content. Its update button downloads
 * the package with okdownload into FileUtil.DIR_FILE. When the download completes, the file is
 * opened through FileUtil.openFile; otherwise a failure toast appears.
 */
package com.vallatix.zbt.widgets;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Window;
import android.widget.TextView;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.renlevio.util.utils.ToastUtil;
import com.vallatix.zbt.R;
import com.vallatix.zbt.bean.VersionBean;
import com.vallatix.zbt.util.FileUtil;

import java.io.File;

/**
 * 版本更新: 显示版本名和更新内容, 点"立即更新"下载安装包并打开
 */
public class CustomVersionDialog extends Dialog {
    public CustomVersionDialog(@NonNull Context context, VersionBean versionBean) {
        super(context);
        // This must come before setContentView, because a window feature cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_version);
        ((TextView) findViewById(R.id.tv_name)).setText(versionBean.getName());
        ((TextView) findViewById(R.id.tv_content)).setText(versionBean.getContent());
        // Each click enqueues a new download task.
        findViewById(R.id.btn_update).setOnClickListener(v -> {
            // The saved name is the tail of the url, so a url ending in "/app_2.apk" is saved as
            // DIR_FILE/app_2.apk.
            new DownloadTask.Builder(versionBean.getUrl(), FileUtil.DIR_FILE + File.separator, FileUtil.getHttpFileName(versionBean.getUrl()))
                    .build()
                    .enqueue(new CustomDownLoadListen() {
                        @Override
                        public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {
                            // Any cause other than COMPLETED, such as an error or a cancel, counts
                            // as a failure.
                            if (cause == EndCause.COMPLETED) {
                                FileUtil.openFile(context, task.getFile().getAbsolutePath());
                            } else {
                                ToastUtil.showMessage("文件下载失败");
                            }
                        }
                    });
        });
    }
}

/*
 * Processes a picked media item on a worker thread that reads its MIME type and size from the
 * content resolver. A video of at most 10 MiB is copied to copyPath, and an image is decoded at a
 * reduced size and saved to outputPath. Success is reported by posting onVideoDone or onImageDone
 * to the main handler, and onFinish is posted after every attempt, including early returns and
 * failures. The view is used only to pause a playing video background when requestCode is 99998.
 */
package app.background;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.widget.Toast;

import app.App;
import util.BitmapUtil;
import app.util.DimenUtil;
import app.util.MiscUtils;
import util.FileUtil;
import app.resources.StringIds;
import app.util.ResourceUtils;
import util.ToastUtil;

/**
 * Imports a picked image or video for use as the game background.
 */
public class MediaImporter {
    private GameBackgroundView view;
    private String outputPath;
    private String copyPath;

    public MediaImporter(GameBackgroundView view, String outputPath, String copyPath) {
        this.view = view;
        this.outputPath = outputPath;
        this.copyPath = copyPath;
    }

    public void importMedia(Intent data, Runnable onImageDone, Runnable onVideoDone, Runnable onFinish,
            int requestCode) {
        // Runs on its own thread so the content-resolver query, the copy and the decode stay off
        // the main thread. Callbacks are posted back through MiscUtils.runOnMain.
        new Thread(new Runnable() {
            public void run() {
                try {
                    String[] projections = new String[] { "mime_type", "_size" };
                    Uri uri = data.getData();
                    Cursor cursor = App.context.getContentResolver().query(uri, projections, null, null, null);
                    // With a null or empty cursor the thread returns early, but the finally block
                    // still posts onFinish.
                    if ((cursor == null) || (cursor.getCount() <= 0)) {
                        if (cursor != null)
                            cursor.close();
                        return;
                    }
                    cursor.moveToFirst();
                    String mime = cursor.getString(0);
                    long size = cursor.getLong(1);
                    cursor.close();
                    // A null MIME type becomes empty, which matches neither prefix and ends in the
                    // unsupported-format toast.
                    if (mime == null) {
                        mime = "";
                    }

                    if (mime.startsWith("video")) {
                        // 10 * 1024 * 1024 = 10,485,760 bytes. Larger videos only get a toast
                        // naming the limit, and onVideoDone is not posted.
                        if (size > 10 * 1024 * 1024) {
                            ToastUtil.show(ResourceUtils.getString(StringIds.lib_file_size_limit, FileUtil.formatFileSize(10 * 1024 * 1024, false)), Toast.LENGTH_LONG);
                            return;
                        } else {
                            // 99998 is the picked-video background id in GameBackgroundView; in
                            // that case the current video is paused on the main thread before the
                            // copy.
                            if (requestCode == 99998) {
                                MiscUtils.postToMainHandler(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.pauseVideo();
                                    }
                                });
                            }
                            FileUtil.copyFile(App.context.getContentResolver().openInputStream(uri), copyPath);
                            SystemClock.sleep(1000);
                            MiscUtils.postToMainHandler(onVideoDone);
                        }
                    } else if (mime.startsWith("image")) {
                        if (requestCode == 99998) {
                            MiscUtils.postToMainHandler(new Runnable() {
                                @Override
                                public void run() {
                                    view.pauseVideo();
                                }
                            });
                        }
                        // 460 dp converted to pixels is the target size for the decode. If
                        // decoding yields null, nothing is saved and onImageDone is not posted.
                        int size2 = DimenUtil.dpToPx(460);
                        Bitmap bm = BitmapUtil.decodeUri(uri, size2);
                        if (bm != null) {
                            BitmapUtil.saveBitmap(bm, outputPath);
                            MiscUtils.postToMainHandler(onImageDone);
                        }
                    } else {
                        ToastUtil.show(ResourceUtils.getString(StringIds.lib_unsupported_format), Toast.LENGTH_LONG);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    MiscUtils.postToMainHandler(onFinish);
                }
            }
        }).start();
    }
}

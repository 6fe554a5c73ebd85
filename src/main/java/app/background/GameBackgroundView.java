/*
 * Renders the game background on a transparent SurfaceView from its own thread. A background is
 * shown one of three ways: as a center-cropped bitmap drawn here with any animated BgEffect
 * layers, as a looping muted video in a BgVideoView, or, when a still view is set, as a plain
 * bitmap given to that view while this surface is hidden. setBackground resolves an id against a
 * static registry filled by registerBackground, plus two ids for a picked image and a picked video
 * whose paths come from configure. It then rebuilds the effects through applyBackground and shows
 * or hides the other views. The render thread starts and stops with the surface, and both it and
 * applyBackground lock the effects list.
 */
package app.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.resources.StringIds;
import app.util.ResourceUtils;
import util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * A view that draws background effects and manages video view.
 */
public class GameBackgroundView extends SurfaceView {
    /**
     * Fallback id that setBackground uses for unregistered ids; configure overwrites it.
     */
    public static int defaultBgId = 1;

    private int bgId = 0;
    private BgVideoView videoView;
    private RenderThread renderThread;

    Canvas canvas = null;
    List<BgEffect> effects = new ArrayList<BgEffect>();
    int width, height;
    Bitmap background = null;
    Rect srcRect = new Rect();
    RectF dstRect = new RectF();
    PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private View stillView = null;

    ArrayList<Object> extras = new ArrayList<Object>();

    /**
     * Maps a background id to resource ids, of which only index 0 is read: as a drawable for still
     * backgrounds or as the video resource for video ones. Insertion order is kept, which
     * getRandomBgId uses to index entries.
     */
    private static LinkedHashMap<Integer, int[]> bgResources = new LinkedHashMap<>();

    private class RenderThread extends Thread {
        private SurfaceHolder holder;
        /**
         * run loops while this is false; stopRunning sets it true from the main thread, and
         * volatile makes that write visible to the loop.
         */
        private volatile boolean running = false;

        public RenderThread(SurfaceHolder holder) {
            this.holder = holder;
            holder.setFormat(PixelFormat.TRANSPARENT);
        }

        public void stopRunning() {
            running = true;
        }

        /**
         * Synchronized on the thread object, the same lock run holds while drawing, so the holder
         * is not swapped mid-frame.
         */
        public synchronized void updateHolder(SurfaceHolder holder) {
            this.holder = holder;
            holder.setFormat(PixelFormat.TRANSPARENT);
        }
        @Override
        public void run() {
            while(!running){
                try{
                    long startTime = System.currentTimeMillis();
                    synchronized (this) {
                        if (!isVideoBg(bgId) && holder != null) {
                            Canvas canvas;
                            // lockHardwareCanvas exists from API 26 (O), and older devices use the
                            // software canvas. Either may return null when the surface is not
                            // ready, in which case that frame is skipped.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                canvas = holder.lockHardwareCanvas();
                            } else {
                                canvas = holder.lockCanvas();
                            }
                            if (canvas != null) {
                                canvas.setDrawFilter(drawFilter);
                                try {
                                    if (background != null) {
                                        canvas.drawBitmap(background, srcRect, dstRect, null);
                                    }
                                    // Same lock as applyBackground, so the list is not cleared or
                                    // refilled while effects draw. List order is draw order, so
                                    // later layers are drawn on top.
                                    synchronized(effects) {
                                        for (int i = 0; i < effects.size(); i++) {
                                            effects.get(i).draw(canvas);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                holder.unlockCanvasAndPost(canvas);
                            }
                        }
                    }

                    try {
                        long timeCost = System.currentTimeMillis() - startTime;
                        // Targets 50 frames a second with a 1000/50 = 20 ms budget. E.g. a 7 ms
                        // frame sleeps 13 ms, and a frame of 20 ms or more still sleeps 5 ms.
                        if ((1000f / 50) > timeCost) {
                            Thread.sleep((long) (1000f / 50 - timeCost));
                        } else {
                            Thread.sleep(5);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    public GameBackgroundView(Context context) {
        super(context);
        setupHolder();
    }

    public static void registerBackground(int id, int[] resources) {
        bgResources.put(id, resources);
    }

    private void setupHolder() {
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
                if(renderThread != null){
                    renderThread.updateHolder(holder);
                }
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // A new thread is made for each surface because a finished Thread cannot be
                // restarted.
                renderThread = new RenderThread(holder);
                renderThread.start();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if(renderThread != null){
                    renderThread.stopRunning();
                    // Join is retried on interrupt so the thread has stopped using the holder
                    // before the surface goes away. Nulling the field keeps surfaceChanged from
                    // reaching the finished thread.
                    while (true) {
                        try {
                            renderThread.join();
                            break;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    renderThread = null;
                }
            }
        });
        getHolder().setFormat(PixelFormat.TRANSPARENT);
    }

    /**
     * Picks the n-th entry in registration order, e.g. with 1, 12 and 17 registered and n = 2 the
     * result is 17. Random.nextInt throws if nothing has been registered.
     */
    public static int getRandomBgId() {
        Random random = new Random();
        int n = random.nextInt(bgResources.size());
        int i = 0, id = 0;
        for (Map.Entry<Integer, int[]> entry : bgResources.entrySet()) {
            if (i == n) {
                id = entry.getKey();
                break;
            }
            i++;
        }
        return id;
    }

    /**
     * Stores the paths of the picked image and video, and the background used when a requested one
     * is not registered.
     * @param selectedStillImgPath path to the stored image file
     * @param selectedVideoPath path to the stored video file
     * @param selectedBgId selected background
     */
    public static void configure(String selectedStillImgPath, String selectedVideoPath, int selectedBgId) {
        imagePath = selectedStillImgPath;
        videoPath = selectedVideoPath;
        defaultBgId = selectedBgId;
    }

    public static String imagePath, videoPath;

    /**
     * Loads the bitmap for bgId and sets srcRect to its centered part with the view's aspect
     * ratio. Id 0 leaves both the bitmap and srcRect unchanged.
     */
    private void updateSourceRect() {
        if (bgId == 0) {
            return;
        }

        if (bgId == 99999) { // picked still image
            background = BitmapFactory.decodeFile(imagePath);
        } else if (bgId == 99998) { // picked video
            background = null;
        } else if (bgResources.containsKey(bgId)) {
            background = BitmapFactory.decodeResource(getContext().getResources(), bgResources.get(bgId)[0]);
        } else {
            // Ids other than the two picked ones must have been registered with registerBackground.
            throw new RuntimeException("must call includeBk(GameBackground.BK_?) first before your activity created");
        }
        if (background != null) {
            // center cropping
            int imgW = background.getWidth(), imgH = background.getHeight();
            // Image narrower than the view: keep the full width and crop the height. E.g.
            // 1000x2000 into 1080x1920: panelH=(int)(1000/0.5625)=1777, srcRect (0,111,1000,1888).
            if ((imgW * 1.0f / imgH) < ((width * 1.0f) / height)) {
                int panelH = (int) (imgW / (width * 1.0f / height));
                srcRect.set(0, (imgH - panelH) / 2, imgW, (imgH + panelH) / 2);
            } else {
                int panelW = (int) (imgH * (width * 1.0f / height));
                srcRect.set((imgW - panelW) / 2, 0, (imgW + panelW) / 2, imgH);
            }
        }
    }

    /**
     * Old effects are reset and dropped, the bitmap is reloaded, and new effects get the current
     * width and height. These are still 0 before the first layout; onSizeChanged later passes the
     * real size through setSize.
     */
    public void applyBackground(int bgId) {
        if (this.bgId == bgId) {
            return;
        }
        // The render thread draws the effects under this lock.
        synchronized (effects) {
            if (this.bgId != bgId && effects != null) {
                for (int i = 0; i < effects.size(); i++) {
                    effects.get(i).reset();
                }
                effects.clear();
            }

            this.bgId = bgId;
            updateSourceRect();

            // Ids here are exactly those in hasEffects: 10, 14, 15 and 22 get a ParticleLayer, 1
            // and 16 a TwinkleLayer, 53 a TwinkleLayer with a ParticleLayer over it, 12 bubbles
            // and 17 a river.
            if (bgId == 15 || bgId == 14 || bgId == 10 || bgId == 22) {
                BgEffect starry = new ParticleLayer(bgId);
                starry.init(getContext(), width, height);
                effects.add(starry);
            } else if (bgId == 1 || bgId == 16 || bgId == 53) {
                BgEffect layer1 = new TwinkleLayer(this.bgId);
                layer1.init(getContext(), width, height);
                effects.add(layer1);
                if (bgId == 53) {
                    BgEffect layer2 = new ParticleLayer(bgId);
                    layer2.init(getContext(), width, height);
                    effects.add(layer2);
                }
            } else if (bgId == 12) {
                BgEffect bubble = new BubbleEffect();
                bubble.init(getContext(), width, height);
                effects.add(bubble);
            } else if (bgId == 17) {
                BgEffect river = new RiverEffect();
                river.init(getContext(), width, height);
                effects.add(river);
            }
        }
    }

    /**
     *
     * @param bgId GameBackground.BK_?
     */
    public int setBackground(int bgId) {
        // Zeroing bgId lets applyBackground get past its same-id check, so choosing the same id
        // again still reloads the bitmap, e.g. a newly picked image under 99999.
        this.bgId = 0;
        // fall back to the default background when the requested one is not registered
        if (bgResources.containsKey(bgId) || bgId == 99999 || bgId == 99998) {
        } else {
            bgId = GameBackgroundView.defaultBgId;
        }

        applyBackground(bgId);

        if (videoView != null) {
            // Only Error subclasses are caught here; exceptions from the video calls reach the
            // caller.
            try {
                if (GameBackgroundView.isVideoBg(bgId)) {
                    videoView.setVisibility(View.VISIBLE);
                    videoView.fitToParent();
                    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            mediaPlayer.setVolume(0, 0);
                        }
                    });
                    videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // repeat
                            videoView.start();
                        }
                    });
                    videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            // Returning true marks every error as handled, so VideoView neither
                            // shows its own error dialog nor calls the completion listener, which
                            // would restart the video. Only this what/extra pair shows the
                            // unsupported-format toast.
                            if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN && extra == Integer.MIN_VALUE) {
                                ToastUtil.show(ResourceUtils.getString(StringIds.lib_unsupported_format), Toast.LENGTH_LONG);
                            }
                            return true;
                        }
                    });
                    // 99998 plays the copied file at videoPath. Other video ids play their
                    // registered resource through an android.resource URI built from the package
                    // name and resource id.
                    String videoPath = 99998 == bgId
                            ? Uri.fromFile(new File(GameBackgroundView.videoPath)).toString()
                            : ("android.resource://" + getContext().getPackageName() + "/" + bgResources.get(bgId)[0]);
                    videoView.setVideoURI(Uri.parse(videoPath));
                    videoView.start();
                } else {
                    videoView.pause();
                    videoView.setVisibility(View.INVISIBLE);
                }
            } catch (Error e) {
                e.printStackTrace();
            }
        }

        if (stillView != null) {
            if (getVisibility() != View.VISIBLE) {
                setVisibility(View.VISIBLE);
            }
            // The previous drawable is cleared on every call, so switching away from a still
            // background removes it from stillView.
            stillView.setBackground(null);
            // Only backgrounds with a bitmap that are neither video nor drawn with effects go to
            // stillView. This surface is then hidden.
            if (!(GameBackgroundView.isVideoBg(bgId) || GameBackgroundView.hasEffects(bgId) || background == null)) {
                setVisibility(View.INVISIBLE);
                stillView.setBackground(new BitmapDrawable(getResources(), background));
            }
        } else {
            if (getVisibility() != View.VISIBLE) {
                setVisibility(View.VISIBLE);
            }
        }
        // The id actually applied, which differs from the argument when it fell back to
        // defaultBgId.
        return bgId;
    }

    public void pauseVideo() {
        if (videoView != null) {
            if (GameBackgroundView.isVideoBg(bgId)) {
                videoView.pause();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs only on a real size change: dstRect covers the whole view, the crop is recomputed
        // for the new aspect ratio, and every effect gets the new size.
        if (w != width || h != height) {
            width = w;
            height = h;
            dstRect.set(0, 0, w, h);
            updateSourceRect();
            for (BgEffect effect: effects) {
                effect.setSize(width, height);
            }
        }
    }

    /**
     * Sets background view for still image background.
     */
    public void setStillView(View stillView) {
        this.stillView = stillView;
    }
    public void setVideoView(BgVideoView videoView) {
        this.videoView = videoView;
        // The video view must already be attached to a FrameLayout or RelativeLayout, because
        // BgVideoView only sets layout params for those two parent types.
        View parent = (View) videoView.getParent();
        if (!(parent instanceof FrameLayout) && !(parent instanceof RelativeLayout)) {
            throw new RuntimeException("BGVideoView parent view must be FrameLayout or RelativeLayout");
        }
    }

    /**
     * Checks if this background is drawn with animated effects on this view.
     * @param bgId GameBackground.BK_?
     * @return true for backgrounds with effects, false otherwise.
     */
    public static boolean hasEffects(int bgId) {
        // setBackground uses this to decide whether a bitmap goes to stillView or stays on this
        // surface with its effects.
        return bgId == 1
        || bgId == 14
        || bgId == 15
        || bgId == 10
        || bgId == 12
        || bgId == 16
        || bgId == 17
        || bgId == 22
        || bgId == 53;
    }

    /**
     * Check if this is live video background.
     * @param bgId GameBackground.BK_?
     * @return true for video background.
     */
    public static boolean isVideoBg(int bgId) {
        return bgId == 23 || bgId == 99998;
    }

    @Override
    protected void onDraw(Canvas canvas) {
    }
}

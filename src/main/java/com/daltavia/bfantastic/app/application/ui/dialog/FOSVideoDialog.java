/*
 * Shows a video from the app's assets full-screen in a dialog, with optional top and sub messages,
 * an animated numeric ticker and a quoted comment over it. Callers chain the setters, and
 * setVideoPath must come before the dialog is shown. The layout listener set in the constructor
 * reads the chosen asset to measure the video and scales the TextureView to the display. The
 * surface listener from setVideoPath creates a MediaPlayer once the texture's surface exists and
 * starts it when prepared. dismiss stops and releases the player and the Surface it renders into.
 */
package com.daltavia.bfantastic.app.application.ui.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.utils.FOSLogUtils;
import com.daltavia.bfantastic.app.application.utils.FOSUtils;

import java.io.IOException;
import java.util.Locale;

public class FOSVideoDialog extends FOSBaseDialog {

    private static final String TAG = FOSVideoDialog.class.getSimpleName();

    public static FOSVideoDialog newInstance(Context context) {
        return new FOSVideoDialog(context);
    }

    private String mVideoFile;
    /**
     * Video frame size in pixels, read from the asset's metadata by calculateVideoSize; both stay
     * zero until it succeeds, and updateTextureViewSize divides by them.
     */
    private float mVideoWidth;
    private float mVideoHeight;

    /**
     * Created in onSurfaceTextureAvailable, then released and cleared in dismiss.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Wraps the TextureView's SurfaceTexture; it is owned here and released in dismiss after the
     * player.
     */
    private Surface mSurface;

    /**
     * Views from view_video, public so callers can reach them directly; each is found once in the
     * constructor.
     */
    public TextureView mTextureView;
    public TextView mTopMessageTextView;
    public TextView mSubMessageTextView;
    public TextView mTickerView;
    public View mCommentView;
    public View mCommentStartQuoteView;
    public View mCommentEndQuoteView;
    public TextView mCommentTextView;

    public FOSVideoDialog(Context context) {
        super(context);
        // TextureView only draws in a hardware-accelerated window, so the flag is set before any
        // content is added.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // Inflated without a parent, so the layout params passed to addCustomView below decide its
        // size: full width, with height wrapping the content.
        RelativeLayout rlDialogMain = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_video, null);
        mTextureView = (TextureView) rlDialogMain.findViewById(R.id.sv_video);
        mTopMessageTextView = (TextView) rlDialogMain.findViewById(R.id.tv_top_message);
        mSubMessageTextView = (TextView) rlDialogMain.findViewById(R.id.tv_sub_message);
        mTickerView = (TextView) rlDialogMain.findViewById(R.id.tv_ticker);
        mCommentView = rlDialogMain.findViewById(R.id.view_comment);
        mCommentStartQuoteView = rlDialogMain.findViewById(R.id.iv_quote_start);
        mCommentEndQuoteView = rlDialogMain.findViewById(R.id.iv_quote_end);
        mCommentTextView = (TextView) rlDialogMain.findViewById(R.id.tv_comment);
        addCustomView(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),
                rlDialogMain);
        setVerticalOrientation();

        getWindow().setWindowAnimations(R.style.DialogAnimationZoomIn);

        // Sizing needs the video's dimensions and a laid-out view, so it waits for the first
        // layout pass; by then setVideoPath must already have set mVideoFile.
        mTextureView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                AssetFileDescriptor fileDescriptor = null;
                try {
                    fileDescriptor = getContext().getAssets().openFd(mVideoFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // If the asset cannot be opened, the texture keeps its layout size and no
                // transform is applied.
                if (fileDescriptor != null) {
                    calculateVideoSize(fileDescriptor);
                    try {
                        // The descriptor is closed right after the metadata is read; the player
                        // opens its own descriptor later.
                        fileDescriptor.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The full display size, not the view's measured size, is the target, so the
                    // video is scaled against the whole screen.
                    DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
                    updateTextureViewSize(displayMetrics.widthPixels, displayMetrics.heightPixels);
                }

                // The listener removes itself so sizing runs once; removeOnGlobalLayoutListener
                // only exists from API 16.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mTextureView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Checks now that the asset opens; the player opens it again for itself. Playback is only set up from
     * onSurfaceTextureAvailable, so this must be called before the texture's surface becomes
     * available, that is, before the dialog is shown. If the asset cannot be opened, no listener
     * is set and nothing plays.
     */
    public FOSVideoDialog setVideoPath(final String videoFile) {
        mVideoFile = videoFile;
        AssetFileDescriptor fileDescriptor = null;
        try {
            fileDescriptor = getContext().getAssets().openFd(mVideoFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (fileDescriptor != null) {
            try {
                fileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    // The Surface is kept in mSurface so dismiss can release it; the player only
                    // renders into it.
                    Surface s = new Surface(surface);
                    mSurface = s;
                    try {
                        mMediaPlayer = new MediaPlayer();
                        // A fresh descriptor is opened because the earlier one was closed. Asset
                        // descriptors point into the packaged file, so the start offset and length
                        // are passed to limit the player to this asset's bytes.
                        AssetFileDescriptor finalAssetFileDescriptor = getContext().getAssets().openFd(videoFile);
                        try {
                            mMediaPlayer.setDataSource(finalAssetFileDescriptor.getFileDescriptor(),
                                    finalAssetFileDescriptor.getStartOffset(), finalAssetFileDescriptor.getLength());
                        } finally {
                            // Closed in finally, so it is released even when setDataSource throws;
                            // MediaPlayer allows the descriptor to be closed once setDataSource
                            // has returned.
                            finalAssetFileDescriptor.close();
                        }
                        mMediaPlayer.setSurface(s);
                        // prepareAsync returns at once and start happens in onPrepared, so nothing
                        // plays until preparation has finished.
                        mMediaPlayer.prepareAsync();
                        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();
                            }
                        });
                    } catch (IllegalArgumentException e) {
                        FOSLogUtils.debug(TAG, e.getMessage());
                    } catch (SecurityException e) {
                        FOSLogUtils.debug(TAG, e.getMessage());
                    } catch (IllegalStateException e) {
                        FOSLogUtils.debug(TAG, e.getMessage());
                    } catch (IOException e) {
                        FOSLogUtils.debug(TAG, e.getMessage());
                    }
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    return false;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                }
            });
        }
        return this;
    }

    public FOSVideoDialog setTopMessage(String message) {
        setDialogTopMessage(message);
        return this;
    }

    public FOSVideoDialog setBottomMessage(String message) {
        setDialogSubMessage(message);
        return this;
    }

    /***
     * Shows the ticker with the start value, then animates it to the stop value and pulses it.
     * @param teamSymbol prefix shown before the value
     * @param teamValueStart value the ticker starts at
     * @param teamValueStop value the ticker ends at
     */
    public FOSVideoDialog setTicker(String teamSymbol, double teamValueStart, double teamValueStop) {
        mTickerView.setVisibility(View.VISIBLE);

        // The start value is shown at once so the ticker is not blank during the delay. Locale.US
        // keeps a dot as the decimal separator, so symbol "+" with 2.0 shows "+2.0".
        mTickerView.setText(String.format(Locale.US, "%s%.1f", teamSymbol, teamValueStart));

        // Counts from start to stop over 1100 ms after a 2500 ms delay. Values are narrowed to
        // float and each frame is rounded to one decimal, so 2.0 to 3.5 shows 2.0, 2.1 and so on
        // up to 3.5.
        ValueAnimator teamVa = ValueAnimator.ofFloat((float)teamValueStart, (float)teamValueStop);
        teamVa.setStartDelay(2500);
        teamVa.setDuration(1100);

        teamVa.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                mTickerView.setText(String.format(Locale.US, "%s%.1f", teamSymbol, animation.getAnimatedValue()));
            }
        });
        teamVa.start();
        // Posted with the same 2500 ms delay, so the pulse begins together with the count. new
        // Handler() binds to the calling thread's Looper, so this method must run on a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Grows the ticker toward 1.4 times its size around its centre, with overshoot.
                // REVERSE with three repeats gives four 250 ms legs (grow, shrink, grow, shrink),
                // ending at normal size after 1000 ms, close to the count's 1100 ms.
                ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(250);
                scaleAnimation.setInterpolator(new OvershootInterpolator());
                scaleAnimation.setRepeatMode(Animation.REVERSE);
                scaleAnimation.setRepeatCount(3);
                mTickerView.startAnimation(scaleAnimation);
            }
        }, 2500);

        return this;
    }

    public FOSVideoDialog setComment(boolean showQuotes, String comment) {
        // The comment block hides when the comment is null or empty, while the quote marks follow
        // showQuotes alone, so quotes may be set visible inside a hidden block.
        mCommentView.setVisibility(TextUtils.isEmpty(comment)?View.GONE:View.VISIBLE);
        mCommentStartQuoteView.setVisibility(showQuotes?View.VISIBLE:View.GONE);
        mCommentEndQuoteView.setVisibility(showQuotes?View.VISIBLE:View.GONE);
        mCommentTextView.setText(FOSUtils.getHtml(comment));
        return this;
    }

    public FOSBaseDialog setDialogTopMessage(String topMessage) {
        // Hidden for null or empty text and visible otherwise; the sub message below follows the
        // same rule.
        mTopMessageTextView.setVisibility(TextUtils.isEmpty(topMessage)?View.GONE:View.VISIBLE);
        mTopMessageTextView.setText(FOSUtils.getHtml(topMessage));
        return this;
    }

    public FOSBaseDialog setDialogSubMessage(String message) {
        mSubMessageTextView.setVisibility(TextUtils.isEmpty(message)?View.GONE:View.VISIBLE);
        mSubMessageTextView.setText(FOSUtils.getHtml(message));
        return this;
    }

    public FOSBaseDialog setDialogSubMessageTextColor(int color) {
        mSubMessageTextView.setTextColor(color);
        return this;
    }

    public FOSBaseDialog setDialogSubMessageBackgroundColor(int color) {
        mSubMessageTextView.setBackgroundColor(color);
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mMediaPlayer != null) {
            try {
                // stop throws IllegalStateException in states where it is not allowed, such as a
                // player whose data source was never set because setup failed. It is caught so
                // release still runs.
                mMediaPlayer.stop();
            } catch (IllegalStateException e) {
                FOSLogUtils.debug(TAG, e.getMessage());
            }
            mMediaPlayer.release();
            // Both fields are cleared so that a repeated dismiss skips the release.
            mMediaPlayer = null;
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
    }

    /**
     * Reads the width and height from the asset's metadata. Height is parsed first, so if it fails
     * neither field changes, while a failure on width leaves the new height beside the old width.
     */
    private void calculateVideoSize(AssetFileDescriptor fileDescriptor) {
        MediaMetadataRetriever m = new MediaMetadataRetriever();
        try {
            m.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            String sHeight = m.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String sWidth = m.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            mVideoHeight = Float.parseFloat(sHeight);
            mVideoWidth = Float.parseFloat(sWidth);
        } catch (NumberFormatException e) {
            FOSLogUtils.debug(TAG, e.getMessage());
        } finally {
            try {
                // Any exception from release is logged and swallowed so the caller's sizing goes
                // on.
                m.release();
            } catch (Exception e) {
                FOSLogUtils.debug(TAG, e.getMessage());
            }
        }
    }

    /**
     * Makes the video cover the view without distortion, then shifts it up by a tenth of the view
     * height. TextureView first stretches the video to fill the view, so one axis is scaled back
     * to the video's aspect ratio. For a 1080×1920 view (ratio 0.5625) and a 1920×1080 video
     * (ratio about 1.78), the else branch gives scaleX = 1.78 / 0.5625 ≈ 3.16 and scaleY 1, so the
     * frame overflows left and right and is cropped.
     */
    private void updateTextureViewSize(int viewWidth, int viewHeight) {
        float viewRatio = (float) viewWidth / viewHeight;
        float scaleX = 1.0f;
        float scaleY = 1.0f;

        if (viewRatio > mVideoWidth / mVideoHeight) {
            scaleY = mVideoHeight / mVideoWidth * viewRatio;
        } else {
            scaleX = mVideoWidth / mVideoHeight / viewRatio;
        }

        // Scaling pivots on the view centre, so cropping is even on both sides. The translation
        // then moves the picture up by 0.1 × height, which is 192 px for a view 1920 px tall, cast
        // to int before negating.
        double correctionFactorHeight = 0.1 * viewHeight;
        int correctionFactorWidth = viewWidth / 2;
        int correctionFactorHeightHalf = viewHeight / 2;

        Matrix matrix = new Matrix();
        matrix.setScale(scaleX * 1.0f, scaleY * 1.0f, correctionFactorWidth, correctionFactorHeightHalf);
        matrix.postTranslate(0.0f, -(int) correctionFactorHeight); // Change 0 to get width offset
        mTextureView.setTransform(matrix);
        // The view is given the exact size the transform was computed for, replacing its layout
        // params with RelativeLayout ones.
        mTextureView.setLayoutParams(new RelativeLayout.LayoutParams(viewWidth, viewHeight));
    }
}

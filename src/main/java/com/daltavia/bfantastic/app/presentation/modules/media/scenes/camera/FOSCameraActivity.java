/*
 * Lets the user take up to a requested number of photos, saves each as a JPEG in the app's
 * external Pictures folder, and returns the string form of each saved file's URI. Callers build
 * the start intent with getStartingIntent; onCreate reads the count and camera sources, wires the
 * buttons and sets up the CameraView, whose start, stop and destroy follow the activity lifecycle.
 * Each capture goes through onPictureTaken: the take-photo button is disabled and a preview fades
 * in, the bytes are decoded to a bitmap, the bitmap is written on a background thread, and back on
 * the UI thread the URI is recorded, the title pulses and the preview shrinks away. Done, or
 * reaching the requested count, returns the list as RESULT_OK; cancel finishes without setting a
 * result.
 */
package com.daltavia.bfantastic.app.presentation.modules.media.scenes.camera;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.documentfile.provider.DocumentFile;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.images.FOSCameraSource;
import com.daltavia.bfantastic.app.application.utils.Utils;
import com.daltavia.bfantastic.app.application.utils.images.FOSImageUtils;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseActivity;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraUtils;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.Facing;
import com.otaliastudios.cameraview.Flash;
import com.otaliastudios.cameraview.Gesture;
import com.otaliastudios.cameraview.GestureAction;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Activity that takes photos and returns the paths of the saved images.
 */
public class FOSCameraActivity extends FOSBaseActivity implements View.OnClickListener {

    // Constants
    private static final int DEFAULT_IMAGES_COUNT = 1;

    /**
     * initExtras reads the first two keys, and EXTRA_IMAGE_PATHS carries the result list back to
     * the caller.
     */
    public static final String EXTRA_IMAGES_COUNT = "ImagesCount";
    public static final String EXTRA_CAMERA_SOURCES = "CameraSources";

    public static final String EXTRA_IMAGE_PATHS = "ImagePaths";

    // UI
    private TextView mTitleTextView;
    private CameraView mCameraView;
    private ImageView mPhotoPreviewImageView;
    private TextView mFlashTextView;
    private ImageButton mTakePhotoButton;

    private ImageButton mChangeCameraButton;

    // Variables (Intent Extras)
    private int mImagesCount = DEFAULT_IMAGES_COUNT;

    /**
     * Holds the URI strings of the photos saved so far; its size drives the title counter and the
     * automatic finish.
     */
    private ArrayList<String> mImagePaths = new ArrayList<>();

    // used to start with the front camera when it is the only
    // requested source.
    private ArrayList<FOSCameraSource> mCameraSources = new ArrayList<>();

    // Helper Classes
    private CameraListener mCameraListener = new CameraListener() {
        // The preview and the save both start from the same bytes: Glide shows them in the preview
        // after its fade, while decoding and saving run separately.
        @Override
        public void onPictureTaken(byte[] data) {
            super.onPictureTaken(data);

            playSoundAndShowPreviewImageView(data);

            convertBytesToBitmap(data);
        }
    };

    // Intent Methods

    public static Intent getStartingIntent(Context context, int imagesCount, ArrayList<FOSCameraSource> cameraSources) {
        // The sources go in as a Serializable extra, so initExtras reads them back with
        // getSerializableExtra.
        Intent intent = new Intent(context, FOSCameraActivity.class);
        intent.putExtra(EXTRA_IMAGES_COUNT, imagesCount);
        intent.putExtra(EXTRA_CAMERA_SOURCES, cameraSources);
        return intent;
    }

    // Lifecycle Methods

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);

        // Extras must be read first, because setupTitle uses the count and setupCamera uses the
        // sources.
        initExtras();

        initUI();

        // First display shows the counter with zero saved photos and no pulse.
        setupTitle(false);

        setupCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera runs only while the activity is in the foreground; onPause stops it again.
        mCameraView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCameraView.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCameraView.destroy();
    }

    // On Click Methods

    @Override
    public void onClick(View clickedView) {
        // All five clickable views share this listener and are told apart by their id.
        switch (clickedView.getId()) {
            case R.id.btn_cancel: {
                onCancelButtonClicked();
                break;
            }
            case R.id.btn_done: {
                onDoneButtonClicked();
                break;
            }
            case R.id.view_flash: {
                onFlashButtonClicked();
                break;
            }
            case R.id.btn_change_camera: {
                onChangeCameraButtonClicked();
                break;
            }
            case R.id.btn_take_photo: {
                onTakePhotoButtonClicked();
                break;
            }
        }
    }

    // Class Methods

    private void initExtras() {
        // Falls back to one photo when the caller passed no count.
        mImagesCount = getIntent().getIntExtra(EXTRA_IMAGES_COUNT, DEFAULT_IMAGES_COUNT);
        // Replaces the empty default list and is null when the extra is missing;
        // getDefaultCameraFacing chooses the back camera for null as well as for an empty list.
        mCameraSources = (ArrayList<FOSCameraSource>) getIntent().getSerializableExtra(EXTRA_CAMERA_SOURCES);
    }

    private void initUI() {
        mTitleTextView = findViewById(R.id.tv_title);
        mCameraView = findViewById(R.id.camera);
        mPhotoPreviewImageView = findViewById(R.id.iv_photo_preview);
        mFlashTextView = findViewById(R.id.tv_flash);
        mTakePhotoButton = findViewById(R.id.btn_take_photo);
        Button cancelButton = findViewById(R.id.btn_cancel);
        Button doneButton = findViewById(R.id.btn_done);
        View flashView = findViewById(R.id.view_flash);
        mChangeCameraButton = findViewById(R.id.btn_change_camera);

        mTakePhotoButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        flashView.setOnClickListener(this);
        mChangeCameraButton.setOnClickListener(this);
    }

    private void setupCamera() {
        // Ties the view to this activity's lifecycle in addition to the explicit start, stop and
        // destroy calls.
        mCameraView.setLifecycleOwner(this);
        mCameraView.addCameraListener(mCameraListener);
        mCameraView.mapGesture(Gesture.PINCH, GestureAction.ZOOM);
        mCameraView.mapGesture(Gesture.TAP, GestureAction.FOCUS_WITH_MARKER);
        // A long press captures through the same onPictureTaken path as the take-photo button, but
        // without going through onTakePhotoButtonClicked.
        mCameraView.mapGesture(Gesture.LONG_TAP, GestureAction.CAPTURE);
        // Runs after the listener and gestures are set; setupFlashView reads the view's current
        // flash mode, so the label matches from the start.
        setupCameraFacing();
        setupFlashView();
    }

    private void onCancelButtonClicked() {
        finish();
    }

    /**
     * Returns whatever has been saved so far, even an empty list; removePreviewImageView also
     * calls this once the requested count is reached.
     */
    private void onDoneButtonClicked() {
        Intent data = new Intent();
        data.putExtra(EXTRA_IMAGE_PATHS, mImagePaths);
        setResult(RESULT_OK, data);
        finish();
    }

    private void onFlashButtonClicked() {
        // Cycles AUTO to ON to OFF and back to AUTO, so from ON the next mode is OFF. newFlash
        // starts as the current mode, so any other mode stays as it is.
        Flash currentFlash = mCameraView.getFlash();
        Flash newFlash = currentFlash;

        switch (currentFlash) {
            case AUTO: {
                newFlash = Flash.ON;
                break;
            }
            case ON: {
                newFlash = Flash.OFF;
                break;
            }
            case OFF: {
                newFlash = Flash.AUTO;
                break;
            }
        }

        mCameraView.setFlash(newFlash);

        // Refreshes the label from the view's flash mode rather than from newFlash.
        setupFlashView();
    }

    private void onChangeCameraButtonClicked() {
        // Switches between front and back without checking the requested sources.
        mCameraView.toggleFacing();
    }

    private void onTakePhotoButtonClicked() {
        mCameraView.capturePicture();
    }

    private void setupCameraFacing() {
        Facing facing = getDefaultCameraFacing();
        mCameraView.setFacing(facing);
    }

    private Facing getDefaultCameraFacing() {
        Facing defaultFacing;

        // FRONT is chosen only when FrontCamera is the single requested source: [FrontCamera]
        // gives FRONT, while [FrontCamera plus any other source], an empty list or null gives
        // BACK.
        if (mCameraSources == null || mCameraSources.isEmpty()) {
            defaultFacing = Facing.BACK;
        } else {
            FOSCameraSource cameraSource = mCameraSources.get(0);
            if (mCameraSources.size() == 1 && cameraSource == FOSCameraSource.FrontCamera) {
                defaultFacing = Facing.FRONT;
            } else {
                defaultFacing = Facing.BACK;
            }
        }

        return defaultFacing;
    }

    private void setupFlashView() {
        Flash flash = mCameraView.getFlash();

        switch (flash) {
            case AUTO: {
                mFlashTextView.setText(R.string.activity_camera_flash_auto);
                break;
            }
            case ON: {
                mFlashTextView.setText(R.string.activity_camera_flash_on);
                break;
            }
            case OFF: {
                mFlashTextView.setText(R.string.activity_camera_flash_off);
                break;
            }
        }
    }

    private void setupTitle(boolean animate) {
        // Counter formatted from the saved and requested counts; for example, 2 and 3 after the
        // second save when three photos were requested.
        String title = getString(R.string.activity_camera_title_photos, mImagePaths.size(), mImagesCount);
        mTitleTextView.setText(title);

        if (animate) {
            int pulseAnimationDuration = getResources().getInteger(R.integer.activity_camera_scale_preview_image_view_animation_duration);
            // Grows to 120% around the view's center and, with REVERSE and one repeat, shrinks
            // back, so one pulse lasts twice the configured duration.
            ScaleAnimation pulseAnimation = new ScaleAnimation(1, 1.2f, 1, 1.2f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
            pulseAnimation.setRepeatMode(Animation.REVERSE);
            pulseAnimation.setRepeatCount(1);
            pulseAnimation.setDuration(pulseAnimationDuration);
            mTitleTextView.startAnimation(pulseAnimation);
        }
    }

    private void playSoundAndShowPreviewImageView(final byte[] data) {
        // Stays disabled until removePreviewImageView runs, so the button cannot start another
        // capture while one is being saved.
        mTakePhotoButton.setEnabled(false);

        // play the sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            final SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 0);

            soundPool.play(0, 1, 1, 0, 0, 1);
            soundPool.release();

        }

        // show the image view.
        int animationDuration = getResources().getInteger(R.integer.activity_camera_show_preview_image_view_animation_duration);

        // The preview fades from transparent to opaque, and the captured bytes are loaded into it
        // only after the fade ends.
        mPhotoPreviewImageView.setVisibility(View.VISIBLE);

        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(animationDuration);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Glide.with(FOSCameraActivity.this)
                        .load(data)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(new RequestOptions().centerCrop())
                        .into(mPhotoPreviewImageView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Keeps the preview fully opaque after the fade instead of reverting to transparent.
        animation.setFillAfter(true);

        mPhotoPreviewImageView.startAnimation(animation);
    }

    private void convertBytesToBitmap(byte[] bytes) {
        // The decoded bitmap arrives through this callback, and saving starts from there.
        CameraUtils.decodeBitmap(bytes, new CameraUtils.BitmapCallback() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
                saveBitmapInFile(bitmap);
            }
        });
    }

    private void saveBitmapInFile(Bitmap bitmap) {
        // getExternalFilesDir returns null when external storage is unavailable; then nothing is
        // saved and the preview is just dismissed.
        File rootFolder = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (rootFolder != null) {
            // File work runs off the UI thread, and each of the three outcomes below returns to
            // the UI thread before touching views or mImagePaths.
            Utils.performOnBackgroundThread(() -> {
                try {
                    DocumentFile rootDocumentFile = DocumentFile.fromFile(rootFolder);
                    // The file is named after the current time in milliseconds.
                    String documentFileTitle = String.valueOf(System.currentTimeMillis());
                    DocumentFile documentFile = rootDocumentFile.createFile("image/jpeg", documentFileTitle);

                    // createFile returns null when the file cannot be created; the photo is then
                    // dropped and only the preview is removed.
                    if (documentFile != null) {
                        // Inside the lambda, this is the activity, passed as the context for
                        // writing to the URI.
                        FOSImageUtils.save(this, bitmap, documentFile.getUri());

                        runOnUiThread(() -> {
                            Uri documentFileUri = documentFile.getUri();
                            // Recorded only after save returns without an IOException, so the
                            // result lists only photos that were written.
                            mImagePaths.add(documentFileUri.toString());

                            // Pulses the counter to show the new total.
                            setupTitle(true);

                            removePreviewImageView();
                        });
                    } else {
                        runOnUiThread(() -> removePreviewImageView());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    runOnUiThread(() -> removePreviewImageView());
                }
            });
        } else {
            removePreviewImageView();
        }
    }

    private void removePreviewImageView() {
        mTakePhotoButton.setEnabled(true);

        int animationDuration = getResources().getInteger(R.integer.activity_camera_scale_preview_image_view_animation_duration);

        // Shrinks the preview to nothing toward its top center, using pivot x 0.5 and pivot y 0
        // relative to the view.
        ScaleAnimation animation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(animationDuration);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clears the old photo so the next preview starts empty until its bytes load.
                mPhotoPreviewImageView.setImageBitmap(null);
                mPhotoPreviewImageView.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mPhotoPreviewImageView.startAnimation(animation);

        // Runs right after the UI-thread add, so with a count of 3 the third successful save
        // finishes the screen. After a failed save the size is unchanged, and with a count of 0 a
        // save never makes the sizes match, so only Done ends the screen.
        if (mImagePaths.size() == mImagesCount) {
            onDoneButtonClicked();
        }
    }
}

/*
 * Wraps a uCrop view in a square frame. On the first load it finds the crop view among its
 * children, then sets up the crop image and overlay from intent extras plus fixed styling. It
 * loads an input image toward an output Uri, and crops and saves when asked. A shared transform
 * listener fades the crop view in once loading ends. loadImage must run before cropImage, because
 * the image view reference is only assigned in initViews.
 */
package com.brarara.pictalk.ui.widget.crop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;

import app.util.ScreenUtils;

import com.brarara.onepic.R;
import com.brarara.pictalk.ui.widget.SquareFrameLayout;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

public class CropWrapper extends SquareFrameLayout {
    private UCropView cropView;
    private GestureCropImageView cropImageView;
    private OverlayView overlayView;

    /**
     * Used by cropImage, which always saves at quality 100.
     */
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    private TransformImageView.TransformImageListener mImageListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onRotate(float currentAngle) {

        }

        @Override
        public void onScale(float currentScale) {

        }

        @Override
        public void onLoadComplete() {
            // Animates the crop view to full opacity over 300 ms on an accelerating curve.
            cropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
            setLoading(false);
        }

        @Override
        public void onLoadFailure(Exception e) {
            // Also invoked directly by loadImage when setImageUri throws.
            setLoading(false);
        }
    };

    public CropWrapper(Context context) {
        super(context);
    }

    public CropWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CropWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initViews() {
        // Repeated calls return at once after the first. The layout must already hold a child with
        // id cropwrapper_ucrop_view when this first runs.
        if (cropImageView != null)
            return;

        cropView = findViewById(R.id.cropwrapper_ucrop_view);
        cropImageView = cropView.getCropImageView();
        overlayView = cropView.getOverlayView();

        cropImageView.setTransformImageListener(mImageListener);
    }

    private void applyCropOptions(Intent intent) {
        // A null intent becomes an empty one, so every extra below falls back to its default.
        if (intent==null) {
            intent = new Intent();
        }

        cropImageView.setMaxBitmapSize(intent.getIntExtra("com.yalantis.ucrop.MaxBitmapSize", 0));
        cropImageView.setMaxScaleMultiplier(intent.getFloatExtra("com.yalantis.ucrop.MaxScaleMultiplier", 10.0f));
        cropImageView.setImageToWrapCropBoundsAnimDuration(intent.getIntExtra("com.yalantis.ucrop.ImageToCropBoundsAnimDuration", 500));
        overlayView.setFreestyleCropEnabled(intent.getBooleanExtra("com.yalantis.ucrop.FreeStyleCrop", false));
        // The dimmed color, frame color, stroke widths and grid color are fixed here and cannot be
        // changed by the intent.
        overlayView.setDimmedColor(0x8c000000);
        overlayView.setCircleDimmedLayer(intent.getBooleanExtra("com.yalantis.ucrop.CircleDimmedLayer", false));
        overlayView.setShowCropFrame(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropFrame", true));
        overlayView.setCropFrameColor(Color.WHITE);
        overlayView.setCropFrameStrokeWidth(ScreenUtils.dpToPx(1));
        overlayView.setShowCropGrid(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropGrid", true));
        overlayView.setCropGridRowCount(intent.getIntExtra("com.yalantis.ucrop.CropGridRowCount", 2));
        overlayView.setCropGridColumnCount(intent.getIntExtra("com.yalantis.ucrop.CropGridColumnCount", 2));
        overlayView.setCropGridColor(0x80ffffff);
        overlayView.setCropGridStrokeWidth(ScreenUtils.dpToPx(1));

        // Aspect ratio options 宽高比例
        float aspectRatioX = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioX", 1);
        float aspectRatioY = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioY", 1);
        // The target ratio is X divided by Y. The defaults of 1 and 1 give 1.0, a square crop,
        // while 16 and 9 give about 1.78.
        cropImageView.setTargetAspectRatio(aspectRatioX / aspectRatioY);

        // Result bitmap max size options
        int maxSizeX = intent.getIntExtra("com.yalantis.ucrop.MaxSizeX", 2400);
        int maxSizeY = intent.getIntExtra("com.yalantis.ucrop.MaxSizeY", 2400);
        // Both limits must be positive or neither is applied. The default cap is 2400 by 2400.
        if (maxSizeX > 0 && maxSizeY > 0) {
            cropImageView.setMaxResultImageSizeX(maxSizeX);
            cropImageView.setMaxResultImageSizeY(maxSizeY);
        }

        // Scale and rotate gestures are turned off.
        cropImageView.setScaleEnabled(false);
        cropImageView.setRotateEnabled(false);
    }

    private void setLoading(boolean loading) {

    }

    public void loadImage(Uri input, Uri output, Intent data) {
        initViews();
        applyCropOptions(data);

        // If either Uri is null, nothing is loaded and the listener is not notified.
        if (input != null && output != null) {
            try {
                cropImageView.setImageUri(input, output);
            } catch (Exception e) {
                // 加载失败时同 onLoadFailure
                mImageListener.onLoadFailure(e);
            }
        }
    }

    public void cropImage(final BitmapCropCallback cropCallback) {
        setLoading(true);
        // The wrapper clears loading before forwarding, and a null caller callback is tolerated.
        cropImageView.cropAndSaveImage(compressFormat, 100, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(Uri resultUri, int imageWidth, int imageHeight) {
                setLoading(false);
                if (cropCallback != null) cropCallback.onBitmapCropped(resultUri, imageWidth, imageHeight);
            }

            @Override
            public void onCropFailure(Throwable t) {
                setLoading(false);
                if (cropCallback != null) cropCallback.onCropFailure(t);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // This is still null if loadImage never ran.
        if (cropImageView!=null) {
            cropImageView.cancelAllAnimations();
        }
    }

}

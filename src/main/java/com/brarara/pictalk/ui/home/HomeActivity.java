/*
 * The home screen where the user picks an image, types a caption, styles it with panels, darkens
 * the picture and saves a composed JPEG. onCreate wires every view in initViews and may send a
 * config request. A picked image returns through onActivityResult to loadImage, which sets
 * imagePath, shows the preview and opens the text panel. The panel callbacks restyle previewText,
 * which also mirrors the edit box through a text watcher. The Done button runs generateImage: it
 * captures the caption on the UI thread, composes and writes the file on a background thread, then
 * resets the screen on the UI thread. The guideHidden flag gates the keyboard handling and taps on
 * the preview until the first-run guide is dismissed.
 */
package com.brarara.pictalk.ui.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;


import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.store.SpHelper;
import app.task.TaskExecutor;
import app.ui.base.BaseToolbarActivity;
import app.util.Logger;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import app.config.ApiConfig;
import app.ui.panel.PanelController;
import app.ui.font.FontPanel;
import app.ui.font.FontPickerPanel;
import app.ui.font.TextColorPanel;
import app.ui.font.TextPositionPanel;
import app.ui.font.TextSizePanel;
import app.ui.panel.simple.SimplePanel;
import app.image.ImageUtils;
import app.image.ViewAnimator;
import app.files.AppStorage;
import app.files.FileUtils;

import com.brarara.onepic.R;
import com.brarara.pictalk.model.Font;
import com.brarara.qianji.AppUtils;
import com.brarara.qianji.base.config.AppConfig;
import com.brarara.qianji.network.api.client.ClientApi;
import com.brarara.qianji.ui.settings.CommonFragActivity;
import com.gartedor.free2017.util.photopicker.PhotoPickerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import kotlin.text.StringsKt;

public final class HomeActivity extends BaseToolbarActivity implements FontPanel.OnFontSelectedListener, TextColorPanel.OnColorChangedListener, TextPositionPanel.OnPositionChangedListener, TextSizePanel.OnSizeChangedListener {
    /**
     * Black with an alpha taken from the overlay seek bar (0–100). Progress 0 gives 0, and
     * composeImage then skips the overlay.
     */
    private int overlayColor;
    /**
     * File path of the picked image, or null when there is none; composeImage decodes it and a
     * successful save deletes it.
     */
    private String imagePath;
    /**
     * Lazily created map from view id to view, filled by _$_findCachedViewById.
     */
    private HashMap viewCache;
    private ImageView previewImage;
    private View editWrapper;
    private EditText editText;
    private View overlayView;
    private View previewTextWrapper;
    private TextView previewText;
    private View optionLayout;
    private View bottomWrapper;
    private View btnSetting;
    private View btnDone;
    private View btnGallery;
    private View blockView;
    private View loadingView;
    private FontPickerPanel textPanel;
    private SimplePanel previousPanel;
    /**
     * The panel on screen, or null after closePanel; back presses close it before leaving the
     * activity.
     */
    private PanelController currentPanel;
    private View userGuideView;
    /**
     * Applied to both the preview and the edit box through setTextSize's default sp unit, so both
     * show the caption at the same size.
     */
    private int textSize = 20;
    /**
     * Starts true only outside debug builds when the saved preference says the guide was
     * dismissed, so debug builds always show the guide first.
     */
    private boolean guideHidden = !Logger.isDebugEnabled() && SpHelper.getBoolean("data.hide_user_guide", false);

    // Lifts the edit box above the soft keyboard while it is open and restores the preview when it closes.
    private final ViewTreeObserver.OnGlobalLayoutListener createLayoutListener(final View view) {
        // One-element array so the anonymous listener can keep the editor height from the first
        // keyboard opening and reuse it on later layouts.
        final int[] editWrapperHeight = {-1};
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // While the guide is showing, keyboard changes leave the layout alone.
                if (!guideHidden) {
                    return;
                }
                Rect rect = new Rect();
                view.getWindowVisibleDisplayFrame(rect);
                int screenHeight = ScreenUtils.getScreenHeight(HomeActivity.this);
                // Keyboard height is taken as screen height minus the bottom of the visible frame;
                // screen 2000 with bottom 1200 gives 800, which counts as open because it exceeds
                // 200.
                int keyboardHeight = screenHeight - rect.bottom;
                if (keyboardHeight > 200) {
                    // Only lifts the editor when it is not already raised, so repeated layout
                    // passes with the keyboard open do nothing more.
                    if (editWrapper.getTranslationY() > -200) {
                        if (editWrapperHeight[0] < 0) {
                            editWrapperHeight[0] = editWrapper.getHeight();
                        }
                        // With an 800 px keyboard and a 150 px editor, the editor moves up 950 px
                        // so it sits just above the keyboard.
                        editWrapper.setTranslationY(-keyboardHeight - editWrapperHeight[0]);
                        ViewAnimator.hideView(bottomWrapper);
                    }
                } else {
                    // Keyboard closed: the editor is parked half a screen down and hidden, and the
                    // caption preview and bottom bar come back. This also runs on every layout
                    // pass while no keyboard is shown.
                    editWrapper.setTranslationY(screenHeight / 2);
                    ViewAnimator.hideView(editWrapper);
                    ViewAnimator.showView(previewTextWrapper);
                    ViewAnimator.showView(bottomWrapper);
                }
            }
        };
    }

    /**
     * Scales from screen pixels to image pixels by image width over screen width. For example, a
     * 3000 px wide image on a 1000 px screen gives scale 3. Caption top 400 maps to 1200, and a
     * 100 px caption height maps to 300. The caption bitmap is stretched across the full image
     * width. An undecodable file makes decodeFile return null, and the resulting exception reaches
     * generateImage's catch.
     */
    private final void composeImage(Bitmap bitmap, float top, File file) throws IOException {
        long start = System.currentTimeMillis();
        Bitmap copy = BitmapFactory.decodeFile(this.imagePath).copy(Bitmap.Config.ARGB_8888, true);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        float scale = (float) copy.getWidth() / screenWidth;
        Canvas canvas = new Canvas(copy);
        // The overlay is drawn before the caption so only the picture is darkened.
        if (this.overlayColor != 0) {
            canvas.drawColor(this.overlayColor);
        }
        if (bitmap != null) {
            int textTop = (int) (top * scale);
            int textHeight = (int) (bitmap.getHeight() * scale);
            canvas.drawBitmap(bitmap, null, new Rect(0, textTop, copy.getWidth(), textHeight + textTop), null);
            // The caption bitmap is recycled here, so the caller must not use it after this call.
            bitmap.recycle();
        }
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        boolean written = copy.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        FileUtils.closeStream(fileOutputStream);
        // A failed compress is turned into an exception so generateImage treats it like any other
        // failure and reports no file.
        if (!written) throw new IOException("JPEG not written: " + file);
        ImageUtils.addImageToGallery(file.getAbsolutePath());
        Logger.logVerbose("Home",
                "合成图片耗时 " + (System.currentTimeMillis() - start) + "\n"
                + file.getAbsoluteFile());
    }

    /**
     * A null file means the save failed; on success the gallery screen opens.
     */
    private final void showSaveResult(File file) {
        if (file != null) {
            ToastUtils.getInstance().showResQuick(R.string.generate_success);
            CommonFragActivity.start(this, R.string.title_gallery);
        } else {
            ToastUtils.getInstance().showResQuick(R.string.generate_fail);
        }
    }

    /**
     * A file: URI is reduced to its path because the image is later decoded and deleted as a File;
     * any other string is used as the path as is. Glide still loads the original string.
     */
    private final void loadImage(String uri) {
        if (uri.startsWith("file:")) {
            this.imagePath = Uri.parse(uri).getPath();
            Logger.logVerbose("OnePic", "转化图片路径 " + this.imagePath + "\n" + uri);
        } else {
            this.imagePath = uri;
        }
        Logger.logVerbose("OnePic", "最终图片 " + this.imagePath);
        RequestBuilder<Drawable> request = Glide.with(this).load(uri);
        request.diskCacheStrategy(DiskCacheStrategy.NONE);
        request.dontAnimate();
        request.centerCrop();
        request.into(this.previewImage);
        // After loading, the image actions appear, the guide is dismissed (which turns on keyboard
        // handling) and the text panel opens.
        updateActionVisibility();
        hideUserGuide();
        switchPanel(R.id.home_viewstub_text_panel);
    }

    /**
     * The block view covers the screen and Done is disabled while loading, so a second save cannot
     * start during one already running.
     */
    private final void setLoading(boolean loading) {
        if (loading) {
            this.blockView.setVisibility(View.VISIBLE);
            this.loadingView.setVisibility(View.VISIBLE);
            this.loadingView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.loading));
        } else {
            this.blockView.setVisibility(View.GONE);
            this.loadingView.clearAnimation();
            this.loadingView.setVisibility(View.GONE);
        }
        this.btnDone.setEnabled(!loading);
    }

    /**
     * Captures the view at its on-screen pixel size through the drawing cache, then turns the
     * cache off again.
     */
    private final Bitmap captureView(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(), 0, 0, view.getWidth(), view.getHeight());
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Returns true only when it actually hid a visible panel, which lets onBackPressed consume the
     * press.
     */
    private final boolean closePanel() {
        if (this.currentPanel == null || !this.currentPanel.isVisible()) {
            return false;
        }
        this.currentPanel.hide();
        showOptions();
        this.currentPanel = null;
        return true;
    }

    private final void clearPreview() {
        // Clearing the edit box fires the text watcher, which clears the caption preview too.
        this.editText.setText(null);
        this.previewImage.setImageBitmap(null);
        this.imagePath = null;
        // With imagePath null, this hides the image actions and shows the choose-image hint again.
        updateActionVisibility();
    }

    private final void hideOptions() {
        ViewAnimator.hideView(this.optionLayout);
        ViewAnimator.hideView(this.btnSetting);
        ViewAnimator.hideView(this.btnGallery);
    }

    private final void hideUserGuide() {
        // Only the in-memory flag changes here; the preference that keeps the guide hidden on
        // later launches is written when Done is pressed.
        this.guideHidden = true;
        if (this.userGuideView != null) {
            this.userGuideView.setVisibility(View.GONE);
        }
    }

    private final void initViews() {
        // The guide stub is inflated only on a first run; otherwise the caption preview is shown
        // right away.
        if (!this.guideHidden) {
            this.userGuideView = ((ViewStub) fview(R.id.stub_home_user_guide)).inflate();
        }
        this.previewImage = fview(R.id.edit_preview_image);
        this.previewTextWrapper = fview(R.id.edit_text_view_wrapper, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                showEditor();
            }
        });
        if (this.guideHidden) {
            this.previewTextWrapper.setVisibility(View.VISIBLE);
        }
        this.previewText = fview(R.id.edit_text_view);
        this.overlayView = fview(R.id.edit_image_overlay);
        // Tap on the preview area: ignored while the guide shows. If the caption preview is
        // visible, the editor opens. If editing, the keyboard is hidden, and the layout listener
        // then restores the preview.
        fview(R.id.edit_preview_wrapper, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (!guideHidden) {
                    return;
                }
                if (!isPreviewTextHidden()) {
                    showEditor();
                } else {
                    app.util.AppUtils.hideKeyboard(HomeActivity.this);
                }
            }
        });
        this.bottomWrapper = fview(R.id.home_bottom_wrapper);
        this.editWrapper = fview(R.id.edit_wrapper);
        this.editText = fview(R.id.edit_edit_text);
        fview(R.id.edit_edit_btn_done, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                app.util.AppUtils.hideKeyboard(HomeActivity.this);
            }
        });
        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The preview shows the trimmed text, so whitespace-only input leaves it empty and
                // generateImage then skips the caption.
                previewText.setText(editable != null ? StringsKt.trim(editable) : null);
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
        this.optionLayout = fview(R.id.home_bottom_option_layout);
        fview(R.id.home_option_text, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                switchPanel(R.id.home_viewstub_text_panel);
            }
        });
        fview(R.id.home_option_image, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PhotoPickerActivity.start(HomeActivity.this, 1, false);
            }
        });
        this.btnSetting = fview(R.id.home_btn_settings, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CommonFragActivity.start(HomeActivity.this, R.string.title_about);
            }
        });
        this.btnGallery = fview(R.id.home_btn_gallery, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CommonFragActivity.start(HomeActivity.this, R.string.title_gallery);
            }
        });
        View decorView = getWindow().getDecorView();
        // Registered on the decor view's tree so every window layout change, including the
        // keyboard opening or closing, reaches the listener.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(createLayoutListener(decorView));
        ((SeekBar) fview(R.id.home_seekbar_overlay)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 50 gives alpha (int)(255 × 0.5) = 127, a half-transparent black shown
                // live on the overlay view.
                overlayColor = Color.argb((int) (255 * (progress / 100.0F)), 0, 0, 0);
                overlayView.setBackgroundColor(overlayColor);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        this.previewTextWrapper.setOnTouchListener(new DragTouchListener());
        this.btnDone = fview(R.id.home_btn_done, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ViewAnimator.bounceView(view);
                generateImage();
                // After the first save attempt, the guide stays hidden on later launches, except
                // in debug builds.
                SpHelper.save("data.hide_user_guide", true);
            }
        });
        // Giving the block view a click handler makes it absorb taps while loading.
        this.blockView = fview(R.id.cropwrapper_block_view, NoopClickListener.INSTANCE);
        this.loadingView = fview(R.id.cropwrapper_loading_view);
    }

    private final boolean isPreviewTextHidden() {
        // The wrapper is INVISIBLE while the editor is open, so this reports editing mode.
        return this.previewTextWrapper.getVisibility() != View.VISIBLE;
    }

    /**
     * Shows the editor and raises the keyboard; the layout listener then lifts the editor above
     * it.
     */
    private final void showEditor() {
        this.previewTextWrapper.setVisibility(View.INVISIBLE);
        this.editWrapper.setVisibility(View.VISIBLE);
        app.util.AppUtils.showKeyboard(this, this.editText);
    }

    private final void showOptions() {
        ViewAnimator.showView(this.optionLayout);
        ViewAnimator.showView(this.btnSetting);
        ViewAnimator.showView(this.btnGallery);
    }

    /**
     * Only the text panel id selects a panel: it is created and inflated from its stub once, then
     * reused. Its dismiss callback restores the option buttons. Any other id re-shows the current
     * panel.
     */
    private final void switchPanel(int panelId) {
        if (panelId == R.id.home_viewstub_text_panel) {
            if (this.previousPanel != null) {
                this.previousPanel.hide();
            }
            if (this.textPanel == null) {
                this.textPanel = new FontPickerPanel();
                this.textPanel.inflatePanel(getSupportFragmentManager(), (ViewStub) fview(panelId));
                this.textPanel.setListener(new PanelController.DismissListener() {
                    @Override
                    public void onDismiss() {
                        showOptions();
                    }
                });
            }
            this.currentPanel = this.textPanel;
        }
        this.currentPanel.show();
        hideOptions();
    }

    private final void updateActionVisibility() {
        // An empty or null path hides the image actions and Done and shows the choose-image hint.
        if (!TextUtils.isEmpty(this.imagePath)) {
            ViewAnimator.showView(fview(R.id.home_bottom_option_for_image));
            ViewAnimator.showView(fview(R.id.home_option_text));
            ViewAnimator.showViewByScale(fview(R.id.home_btn_done));
            ViewAnimator.hideView(fview(R.id.home_choose_image_hint));
            return;
        }
        ViewAnimator.goneView(fview(R.id.home_bottom_option_for_image));
        ViewAnimator.goneView(fview(R.id.home_option_text));
        ViewAnimator.goneView(fview(R.id.home_btn_done));
        ViewAnimator.showView(fview(R.id.home_choose_image_hint));
    }

    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * A lookup that finds null caches null. Because null counts as a miss, the next lookup calls
     * findViewById again.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view != null) {
            return view;
        }
        view = findViewById(id);
        this.viewCache.put(id, view);
        return view;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_home;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An empty path is reported as a failed pick.
        if (requestCode == PhotoPickerActivity.REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            // The extra may be a file: URI or a plain path; loadImage accepts both.
            String imageUri = data.getStringExtra(PhotoPickerActivity.EXTRA_FINAL_CROP_IMAGE_PATH);
            if (TextUtils.isEmpty(imageUri)) {
                ToastUtils.getInstance().show("图片选择失败，请重试");
                return;
            }
            loadImage(imageUri);
        }
    }

    @Override
    public void onBackPressed() {
        // An open panel is closed first, and only a back press with no panel open leaves the
        // screen.
        if (closePanel()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initViews();
        checkConfigUpdate();
    }

    @Override
    public void onColorChanged(int color) {
        this.previewText.setTextColor(color);
    }

    @Override
    public void onFontSelected(Font font) {
        // A null font resets the caption to the default typeface.
        if (font == null) {
            this.previewText.setTypeface(null);
        } else {
            Typeface typeface;
            // Any failure loading the font file, including a missing file, keeps the current
            // typeface and shows a toast.
            try {
                typeface = Typeface.createFromFile(AppStorage.getFontLocalPath(font.id));
            } catch (Throwable th) {
                th.printStackTrace();
                typeface = null;
            }
            if (typeface != null) {
                this.previewText.setTypeface(typeface);
            } else {
                ToastUtils.getInstance().show("字体加载失败");
            }
        }
    }

    @Override
    public void onPositionChanged(int gravity) {
        this.previewText.setGravity(gravity);
    }

    @Override
    public void onSizeChanged(int size) {
        this.textSize = size;
        this.previewText.setTextSize(this.textSize);
        this.editText.setTextSize(this.textSize);
    }

    private final void checkConfigUpdate() {
        // Outside debug builds, the request is sent only when AppUtils.timeoutApp reports the
        // 14,400,000 ms (4 h) interval since the time ConfigRequestCallback records under the same
        // key.
        if (!Logger.isDebugEnabled() && !AppUtils.timeoutApp("app.config.update_time", 14400000L)) {
            Logger.logError(BaseToolbarActivity.TAG, "不需要更新配置");
            return;
        }
        sendRequest(new ClientApi().initConfig(ApiConfig.getVersion(), AppConfig.isNewInstallUser(), new ConfigRequestCallback()));
    }

    private final void generateImage() {
        setLoading(true);
        long start = System.currentTimeMillis();
        // One-element arrays let the background and UI runnables share values set here and in the
        // worker.
        final float[] textTop = {0.0F};
        final Bitmap[] textBitmap = {null};
        // The view capture and position reads happen on the UI thread before the background work.
        // An empty caption leaves the bitmap null, so only the overlay is applied.
        if (!TextUtils.isEmpty(this.previewText.getText())) {
            textBitmap[0] = captureView(this.previewText);
            float top = this.previewTextWrapper.getTop();
            // The top within the parent plus the drag translation gives the caption's on-screen
            // position, which composeImage scales to image pixels.
            textTop[0] = top + this.previewTextWrapper.getTranslationY();
            Logger.logVerbose("Home",
                    "文字截屏 " + textBitmap[0].getWidth() + ":" + textBitmap[0].getHeight()
                    + "  top=" + textTop[0] + "  截取文字耗时 "
                    + (System.currentTimeMillis() - start));
        }
        TaskExecutor.runInBackground(new Runnable() {
            @Override
            public final void run() {
                final File[] outFile = {null};
                try {
                    // Files are named by the current time in milliseconds with a _pk.jpg suffix
                    // inside the app's gallery directory.
                    outFile[0] = new File(AppStorage.getImageGalleryDir(), System.currentTimeMillis() + "_pk.jpg");
                    composeImage(textBitmap[0], textTop[0], outFile[0]);
                    // The caption text is stored alongside the saved file's path.
                    AppUtils.saveGalleryText(outFile[0].getAbsolutePath(), previewText.getText().toString());
                    // The picked source file is deleted only after composing succeeded; any
                    // failure skips it and clears outFile, so the failure is shown.
                    new File(imagePath).delete();
                } catch (Throwable th) {
                    th.printStackTrace();
                    outFile[0] = null;
                }
                // The UI reset runs after success and failure alike, so the preview is cleared and
                // the panel closed either way.
                runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        setLoading(false);
                        showSaveResult(outFile[0]);
                        clearPreview();
                        closePanel();
                    }
                });
            }
        });
    }
}

/*
 * Static view helpers, mostly factories for MaterialDialogs dialogs. The titled and plain dialogs
 * start from buildBaseDialog, which sets the title, content and button text colours. They then add
 * items, content, buttons or an input field and return the built Dialog without showing it. The
 * progress dialogs set their own content and title colours instead. The rest are stateless
 * helpers: tinting drawables with SRC_IN, reading list scroll positions, forcing an app bar open
 * or closed through its behavior, turning a bitmap into JPEG bytes, and sliding a view vertically
 * with a short decelerating animation.
 */
package app.image;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brarara.onepic.R;
import com.brarara.qianji.base.config.ColorPalette;

import java.io.ByteArrayOutputStream;
import java.util.Collection;

/**
 * 和view相关的帮助类.
 */
public class ViewHelper {

    /**
     * SRC_IN keeps the drawable's alpha shape and paints each opaque pixel in the given colour. A
     * null drawable, such as an empty compound slot, is skipped.
     */
    private static void applyColorFilter(Drawable drawable, int color) {
        if (drawable == null) {
            return;
        }
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Encodes as JPEG at quality 50. JPEG keeps no alpha channel, so transparent areas are lost.
     */
    public static byte[] bmp2Bytes(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        return baos.toByteArray();
    }

    /**
     * Base builder shared by most dialog factories below. It sets only text colours; callers add
     * the title, content and buttons.
     */
    public static MaterialDialog.Builder buildBaseDialog(Context context) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.titleColorRes(R.color.dialog_title_text_color);
        builder.positiveColorRes(R.color.dialog_positive_text_color);
        builder.contentColorRes(R.color.dialog_content_text_color);
        builder.negativeColorRes(R.color.dialog_negative_text_color);
        return builder;
    }

    public static MaterialDialog.Builder buildBaseDialog(Context context, int title) {
        MaterialDialog.Builder builder = buildBaseDialog(context);
        // A zero or negative id means no title was given, so the default tip string is used.
        builder.title(title > 0 ? title : R.string.str_tip);
        return builder;
    }

    /**
     * Plain list: tapping an item calls listener with its position and text, unlike the
     * single-choice variants below, which keep a checked selection.
     */
    public static Dialog buildListDialog(Context context, int title, Collection list, int selected, MaterialDialog.ListCallback listener) {
        MaterialDialog.Builder builder = buildBaseDialog(context, title);
        builder.items(list);
        builder.widgetColor(ColorPalette.COLOR_PRIMARY);
        builder.itemsGravity(GravityEnum.CENTER);
        builder.itemsColorRes(R.color.text_color_normal_accent);
        builder.itemsCallback(listener);
        return builder.build();
    }

    /**
     * Array variant, without the Collection variant's widget and item colours.
     */
    public static Dialog buildListDialog(Context context, int title, CharSequence[] list, MaterialDialog.ListCallback listener) {
        MaterialDialog.Builder builder = buildBaseDialog(context, title);
        builder.items(list);
        builder.itemsGravity(GravityEnum.CENTER);
        builder.itemsCallback(listener);
        return builder.build();
    }

    /**
     * selected holds the indices checked when the dialog opens; listener receives the chosen
     * indices.
     */
    public static Dialog buildMultiChoiceListDialog(Context context, int title, Collection list, Integer[] selected, MaterialDialog.ListCallbackMultiChoice listener) {
        MaterialDialog.Builder builder = buildBaseDialog(context, title);
        builder.items(list);
        builder.itemsGravity(GravityEnum.CENTER);
        builder.callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
            }
        });
        builder.itemsCallbackMultiChoice(selected, listener);
        return builder.build();
    }

    /**
     * permissionWarning is inserted into the guide message's format string. cancelable(false)
     * means a back press or outside tap cannot dismiss it, so a button must be pressed. A title is
     * set only when the title resource is not empty.
     */
    public static Dialog buildPermissionGuideDialog(Context context, String permissionWarning, MaterialDialog.ButtonCallback listener) {
        String caption = context.getResources().getString(R.string.title_permission_ask);
        String msg = context.getResources().getString(R.string.permission_guid_message, permissionWarning);

        MaterialDialog.Builder builder = buildBaseDialog(context);
        builder.content(msg);
        builder.positiveText(R.string.str_confirm);
        builder.negativeText(R.string.str_cancel);
        builder.callback(listener);
        builder.cancelable(false);

        if (!TextUtils.isEmpty(caption)) {
            builder.title(caption);
        }

        return builder.build();
    }

    /**
     * Resource-id variant: the title falls back to the tip string, and the dialog gets confirm and
     * cancel buttons.
     */
    public static Dialog buildSimpleAlertDialog(Context context, int title, int msgId, MaterialDialog.ButtonCallback listener) {
        MaterialDialog.Builder builder = buildBaseDialog(context, title);
        builder.content(msgId);
        builder.positiveText(R.string.str_confirm);
        builder.negativeText(R.string.str_cancel);
        builder.callback(listener);

        return builder.build();
    }

    public static Dialog buildSimpleAlertDialog(Context context, CharSequence title, CharSequence msg, MaterialDialog.ButtonCallback listener) {
        return buildSimpleAlertDialog(context, title, msg, R.string.str_confirm, R.string.str_cancel, listener);
    }

    /**
     * Unlike the id variant, a null or empty title leaves the dialog with no title.
     */
    public static Dialog buildSimpleAlertDialog(Context context, CharSequence title, CharSequence msg, int positiveText, int negativeText, MaterialDialog.ButtonCallback listener) {
        MaterialDialog.Builder builder = buildBaseDialog(context);
        builder.content(msg);
        builder.positiveText(positiveText);
        builder.negativeText(negativeText);
        builder.callback(listener);

        if (!TextUtils.isEmpty(title)) {
            builder.title(title);
        }

        return builder.build();
    }

    public static Dialog buildSimpleConfirmDialog(Context context, CharSequence title, CharSequence msg, MaterialDialog.ButtonCallback listener) {
        return buildSimpleConfirmDialog(context, title, msg, R.string.str_confirm, listener);
    }

    /**
     * Has a single positive button; here too an empty title means no title line.
     */
    public static Dialog buildSimpleConfirmDialog(Context context, CharSequence title, CharSequence msg, int positiveText, MaterialDialog.ButtonCallback listener) {
        MaterialDialog.Builder builder = buildBaseDialog(context);
        builder.content(msg);
        builder.positiveText(positiveText);
        builder.callback(listener);

        if (!TextUtils.isEmpty(title)) {
            builder.title(title);
        }

        return builder.build();
    }

    public static Dialog buildSimpleInputDialog(Context context, String title, String msg, String inputHint, String startInputValue, MaterialDialog.InputCallback listener) {
        return buildSimpleInputDialog(context, title, msg, inputHint, startInputValue, InputType.TYPE_CLASS_TEXT, listener);
    }

    /**
     * startInputValue prefills the field, and inputHint shows while the field is empty. msg is
     * added as content only when it is not empty.
     */
    public static Dialog buildSimpleInputDialog(Context context, String title, String msg, String inputHint, String startInputValue, int inputType, MaterialDialog.InputCallback listener) {
        MaterialDialog.Builder builder = buildBaseDialog(context);
        builder.title(title);

        builder.inputType(inputType);
        builder.input(inputHint, startInputValue, listener);

        if (!TextUtils.isEmpty(title)) {
            builder.title(title);
        }

        if (!TextUtils.isEmpty(msg)) {
            builder.content(msg);
        }

        return builder.build();
    }

    public static Dialog buildSimpleProgressDialog(Context context) {
        return buildSimpleProgressDialog(context, R.string.str_submitting, true);
    }

    /**
     * indeterminate is passed to cancelable, so it decides whether the dialog can be dismissed.
     */
    public static Dialog buildSimpleProgressDialog(Context context, int msgId, boolean indeterminate) {
        return buildSimpleProgressDialog(context, msgId, indeterminate, null);
    }

    public static Dialog buildSimpleProgressDialog(Context context, int msgId, boolean indeterminate, DialogInterface.OnCancelListener cancelListener) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.content(msgId);
        builder.contentColorRes(R.color.dialog_content_text_color);
        builder.titleColorRes(R.color.dialog_title_text_color);
        builder.contentGravity(GravityEnum.CENTER);

        // progress(true, 0) makes a spinner with no maximum, so no progress value is ever shown.
        builder.progress(true, 0);
        builder.cancelable(indeterminate);

        // The one- and two-argument overloads pass null here, so their dialogs have no cancel
        // callback.
        builder.cancelListener(cancelListener);

        return builder.build();
    }

    /**
     * String-message variant with no cancel listener.
     */
    public static Dialog buildSimpleProgressDialog(Context context, String msg, boolean cancelable) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.content(msg);
        builder.contentColorRes(R.color.dialog_content_text_color);
        builder.titleColorRes(R.color.dialog_title_text_color);

        builder.progress(true, 0);
        builder.cancelable(cancelable);
        builder.contentGravity(GravityEnum.CENTER);

        return builder.build();
    }

    /**
     * selected is the index checked when the dialog opens; listener is told of the choice.
     */
    public static Dialog buildSingleChoiceListDialog(Context context, int title, Collection list, int selected, MaterialDialog.ListCallbackSingleChoice listener) {
        MaterialDialog.Builder builder = buildBaseDialog(context, title);
        builder.items(list);
        builder.itemsGravity(GravityEnum.CENTER);
        builder.itemsCallbackSingleChoice(selected, listener);
        return builder.build();
    }

    public static Dialog buildSingleChoiceListDialog(Context context, int title, CharSequence[] list, int selected, MaterialDialog.ListCallbackSingleChoice listener) {
        MaterialDialog.Builder builder = buildBaseDialog(context, title);
        builder.items(list);
        builder.itemsGravity(GravityEnum.CENTER);
        builder.itemsCallbackSingleChoice(selected, listener);
        return builder.build();
    }

    /**
     * Id variant: one confirm button, with the title falling back to the tip string through
     * buildBaseDialog.
     */
    public static Dialog buildSingleConfirmDialog(Context context, int title, int msgId, MaterialDialog.ButtonCallback listener) {
        MaterialDialog.Builder builder = buildBaseDialog(context, title);
        builder.content(msgId);
        builder.positiveText(R.string.str_confirm);
        builder.callback(listener);
        return builder.build();
    }

    public static Dialog buildSingleConfirmDialog(Context context, String title, String msg, MaterialDialog.ButtonCallback listener) {
        MaterialDialog.Builder builder = buildBaseDialog(context);
        builder.content(msg);
        builder.positiveText(R.string.str_confirm);
        builder.callback(listener);

        // Unlike buildSimpleConfirmDialog, an empty title falls back to the tip string instead of
        // leaving no title.
        if (!TextUtils.isEmpty(title)) {
            builder.title(title);
        } else {
            builder.title(R.string.str_tip);
        }

        return builder.build();

    }

    /**
     * Both app-bar helpers cast the layout params and the behavior. The bar must sit in a
     * CoordinatorLayout with an AppBarLayout.Behavior, or the cast throws; with no behavior
     * nothing happens.
     */
    @Deprecated
    public static void collapseAppBarLayout(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();

        if (layoutParams.getBehavior() != null) {
            ((AppBarLayout.Behavior) layoutParams.getBehavior()).onNestedFling(coordinatorLayout, appBarLayout, null, 0.0f, 0.0f, false);
        }
    }

    public static void expandAppBarLayout(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        if (layoutParams.getBehavior() != null) {
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
            // Offset 0 puts the bar at its fully expanded position; a 1 px pre-scroll with a
            // throwaway consumed array is then passed to the behavior.
            behavior.setTopAndBottomOffset(0);
            behavior.onNestedPreScroll(coordinatorLayout, appBarLayout, null, 0, 1, new int[2]);
        }
    }

    /**
     * Returns the view's drawing-cache bitmap, or null for a null view.
     */
    public static Bitmap getBmpFromView(View view) {
        if (view == null) {
            return null;
        }
        return view.getDrawingCache();
    }

    /**
     * Returns the adapter position of the layout manager's first attached child. It gives 0 for a
     * null view or a missing layout manager. With no child attached, getPosition on the null child
     * throws, the catch prints it, and 0 is returned.
     */
    public static int getRecyclerViewScrollPosition(RecyclerView recyclerView) {
        if (recyclerView == null) return 0;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) return 0;
        View firstItem = layoutManager.getChildAt(0);
        int pos = 0;
        try {
            pos = layoutManager.getPosition(firstItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pos;
    }

    /**
     * Estimates scrolled pixels, assuming every row is as tall as the first visible one. For
     * example, first visible position 3, row height 100 and top -40 give 40 + 300 = 340. An empty
     * list gives 0.
     */
    public static int getScrollY(AbsListView listView) {
        View c = listView.getChildAt(0);

        if (c == null) {
            return 0;
        }

        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int top = c.getTop();

        return -top + firstVisiblePosition * c.getHeight();
    }

    /**
     * True when the last adapter item is at least partly on screen.
     */
    public static boolean isScrollToBottom(ListView listView) {
        return listView.getLastVisiblePosition() == listView.getCount() - 1;
    }

    /**
     * True while the first item is at least partly visible, even when scrolled part-way.
     */
    public static boolean isScrollToTop(ListView listView) {
        return listView.getFirstVisiblePosition() == 0;
    }

    public static void overlayBackgroundColor(View view, int color) {
        // The background must be a GradientDrawable, such as a shape drawable, or the cast throws.
        // A null background passes through and is skipped.
        GradientDrawable gd = (GradientDrawable) view.getBackground();
        applyColorFilter(gd, color);
    }

    /**
     * A FloatingActionButton is an ImageView, so the icon tint goes through the ImageView path.
     */
    public static void overlayFABIconColor(FloatingActionButton fab, int color) {
        overlayImageIconColor(fab, color);
    }

    public static void overlayImageIconColor(ImageView iv, int color) {
        iv.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * which is 0 left, 1 top, 2 right, 3 bottom. An index past the array, or an empty slot, leaves
     * the view unchanged.
     */
    public static void overlayTextViewDrawable(TextView tv, int color, int which) {
        //left, top, right, bottom
        Drawable[] drawables = tv.getCompoundDrawables();
        if (drawables == null || drawables.length <= which) {
            return;
        }
        applyColorFilter(drawables[which], color);
    }

    public static void overlayTextViewDrawableLeft(TextView tv, int color) {
        overlayTextViewDrawable(tv, color, 0);
    }

    /**
     * in slides the view back to its laid-out position; otherwise it moves up by top pixels, e.g.
     * top 120 gives translationY -120. Both run over 200 ms, decelerating, and the
     * ViewPropertyAnimator starts on its own.
     */
    public static void quickReCall(View view, int top, boolean in) {
        if (in) {
            view.animate().translationY(0).setDuration(200).setInterpolator(new DecelerateInterpolator());
        } else {
            view.animate().translationY(-top).setDuration(200).setInterpolator(new DecelerateInterpolator());
        }
    }

    /**
     * Mirror of quickReCall that hides downward, moving the view by +top pixels.
     */
    public static void quickReCallToBottom(View view, int top, boolean in) {
        if (in) {
            view.animate().translationY(0).setDuration(200).setInterpolator(new DecelerateInterpolator());
        } else {
            view.animate().translationY(top).setDuration(200).setInterpolator(new DecelerateInterpolator());
        }
    }

}

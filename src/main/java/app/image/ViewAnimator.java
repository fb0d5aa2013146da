/*
 * Static helpers that show, hide, shake, spin and bounce views, plus two small utilities for
 * number text and date-picker styling. Most animation entry points build an Animation and pass it
 * to runAnimation, which clears whatever animation the view is running and starts the new one.
 * Every show and hide path checks the current visibility first, so a repeated call does nothing.
 * Hiding with a slide waits for the animation's end callback before making the view GONE, while
 * the fade hides change visibility at once. bounceView instead drives scale from a Rebound spring,
 * and tintPickerDivider writes NumberPicker fields by reflection.
 */
package app.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.NumberPicker;

import app.ui.datepicker.DatePicker;

import com.brarara.onepic.R;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

import java.lang.reflect.Field;
import java.text.DecimalFormat;

/**
 * 动画执行器.
 */
public class ViewAnimator {

    /**
     * Slides the view from 10 px left to 10 px right of its place. REVERSE with two repeats plays
     * three legs (right, back left, right again), so the whole shake takes three times the
     * duration, e.g. 450 ms for shakeView's 150.
     */
    private static void shakeViewWithDuration(View view, long duration) {
        TranslateAnimation translateAnimation = new TranslateAnimation(-10, 10, 0, 0);
        translateAnimation.setDuration(duration);
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        translateAnimation.setRepeatMode(Animation.REVERSE);
        translateAnimation.setRepeatCount(2);
        runAnimation(view, translateAnimation);
    }

    /**
     * 隐藏
     */
    private static void hideWithAnimation(final View view, Animation animation) {
        // Only a visible view is hidden; an INVISIBLE or GONE one is left as it is and no
        // animation starts.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }

        if (animation != null) {
            // The view stays VISIBLE for the whole exit animation and becomes GONE only when it
            // ends. This listener replaces any listener already set on the same Animation object.
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            runAnimation(view, animation);
        } else {
            // With no animation the view is gone at once.
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Restyles a NumberPicker's selection divider by writing its private fields. Blocking
     * descendant focus stops the picker's inner editable child from taking focus.
     */
    private static void tintPickerDivider(NumberPicker picker) {
        if (picker == null) {
            return;
        }
        Context context = picker.getContext();
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // tint the divider line and set its height through the picker's private fields
        try {
            // getDeclaredField looks only at the runtime class. For a NumberPicker subclass, or a
            // build without these fields, the lookup throws, the empty catches swallow it, and the
            // default divider stays.
            Field dividerField = picker.getClass().getDeclaredField("mSelectionDivider");
            dividerField.setAccessible(true);

            int color = context.getResources().getColor(R.color.date_picker_divider_line);
            ColorDrawable colorDrawable = new ColorDrawable(color);
            dividerField.set(picker, colorDrawable);

            int line_height = 1;
            // Converts 1 dp to pixels for the screen density, e.g. 3 px at density 3.0; the cast
            // truncates any fraction.
            int dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, line_height, context.getResources().getDisplayMetrics());
            Field dividerHeightField = picker.getClass().getDeclaredField("mSelectionDividerHeight");
            dividerHeightField.setAccessible(true);
            dividerHeightField.set(picker, dividerHeight);
        } catch (NoSuchFieldException e) {

        } catch (IllegalAccessException e) {

        } catch (IllegalArgumentException e2) {

        }
    }

    /**
     * 显示
     */
    private static void showWithAnimation(View view, Animation animation) {
        // An already visible view is skipped, so a repeat call does not restart the enter
        // animation.
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }

        // Visibility is set before starting so the animation is drawn. runAnimation ignores a null
        // animation, which leaves the view simply shown.
        view.setVisibility(View.VISIBLE);
        runAnimation(view, animation);
    }

    /**
     * Pops the view from 80% to full size with a spring; each call makes its own SpringSystem and
     * spring.
     */
    public static void bounceView(final View view) {
        SpringSystem springSystem = SpringSystem.create();
        Spring spring = springSystem.createSpring();
        // Low friction (4) against tension 60 lets the value overshoot 1 and swing before it
        // settles, which gives the bounce.
        SpringConfig config = SpringConfig.fromOrigamiTensionAndFriction(60, 4);
        spring.setSpringConfig(config);

        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                super.onSpringUpdate(spring);
                // Each spring step writes the same value to both axes, so the view scales evenly
                // about its pivot.
                float scale = (float) spring.getCurrentValue();
                view.setScaleY(scale);
                view.setScaleX(scale);
            }
        });
        // Setting the start value and then the end value sets the spring moving from 0.8 toward 1.
        spring.setCurrentValue(0.8f);
        spring.setEndValue(1);
    }

    public static String formatNumber(double d) {
        return formatNumber(d, 2);
    }

    /**
     * Whole values print with no decimals, others with one to maxLength fraction digits, e.g. 3.0
     * gives "3", 2.5 gives "2.5", and 3.14159 with maxLength 2 gives "3.14".
     */
    public static String formatNumber(double d, int maxLength) {
        long longValue = Math.round(d);
        // Math.round gives the nearest long; the value counts as whole only when it equals that
        // long exactly.
        if (d != longValue) {
            // The "0.0" pattern keeps at least one fraction digit, so 3.04 with maxLength 1 prints
            // "3.0".
            DecimalFormat format = new DecimalFormat("0.0");
            format.setMaximumFractionDigits(maxLength);
            return format.format(d);
        }
        return longValue + "";
    }

    public static void goneView(View view) {
        hideView(view, true);
    }

    public static void hideView(View view) {
        hideView(view, false);
    }

    /**
     * toGone picks GONE, which frees the layout space, or INVISIBLE, which keeps it. The
     * visibility changes before the 300 ms fade from opaque to transparent is started.
     */
    public static void hideView(final View view, final boolean toGone) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }

        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(300);

        view.setVisibility(toGone ? View.GONE : View.INVISIBLE);
        runAnimation(view, animation);
    }

    public static void hideViewToBottom(View view) {
        // AnimationUtils inflates a fresh Animation on each call, so the fast variant below can
        // change its timing without touching other uses of the resource.
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.bottom_exit);
        hideWithAnimation(view, animation);
    }

    public static void hideViewToBottomFast(View view) {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.bottom_exit);
        // Keeps the bottom_exit motion but forces an accelerating 120 ms run.
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(120);
        hideWithAnimation(view, animation);
    }

    /**
     * 用于holder中的填充.
     */
    public static View inflateForHolder(ViewGroup parent, int layout) {
        // attachToRoot false gives the view the parent's layout params without adding it, as a
        // RecyclerView adapter must return an item view that is not yet attached.
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    /**
     * 执行动画
     */
    private static void runAnimation(View view, Animation animation) {
        // A null animation is a no-op, which showWithAnimation relies on to just reveal the view.
        if (animation == null) {
            return;
        }
        // Clearing first cancels any animation still running on the view, so the new one starts
        // from its own first frame.
        view.clearAnimation();
        view.startAnimation(animation);
    }

    /**
     * 让view旋转.
     */
    public static void rotateView(View view) {
        // One turn about the view's centre every 700 ms at constant speed, repeating until the
        // view's animation is cleared. fillAfter keeps the last transform.
        RotateAnimation rtAnimation = new RotateAnimation(0.0f, 359.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rtAnimation.setFillAfter(true);
        LinearInterpolator lin = new LinearInterpolator();
        rtAnimation.setInterpolator(lin);
        rtAnimation.setDuration(700);
        rtAnimation.setRepeatCount(Animation.INFINITE);
        rtAnimation.setRepeatMode(Animation.RESTART);

        view.clearAnimation();
        view.startAnimation(rtAnimation);
    }

    /**
     * Only an Activity can override its transition, so other contexts are ignored. The override
     * applies to the pending transition and must be called right after starting the activity.
     */
    public static void setStartAnim(Context ctx) {
        if (ctx instanceof Activity) {
            ((Activity) ctx).overridePendingTransition(R.anim.activity_bottom_enter, R.anim.activity_anim_nothing);
        }
    }

    /**
     * Styles the year, month and day pickers. Any Throwable, including one from the getters, is
     * printed and swallowed, so a styling failure does not reach the caller.
     */
    public static void setupQDatePicker(DatePicker datePicker) {
        try {
            tintPickerDivider(datePicker.getPickerYear());
            tintPickerDivider(datePicker.getPickerMonth());
            tintPickerDivider(datePicker.getPickerDay());
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void shakeView(View view) {
        shakeViewWithDuration(view, 150);
    }

    public static void showView(final View view) {
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }

        // Fades from transparent to opaque over 300 ms after the view is made visible.
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);//定义一个Animation
        animation.setDuration(300);

        if (view.getVisibility() != View.VISIBLE) view.setVisibility(View.VISIBLE);
        runAnimation(view, animation);
    }

    public static void showViewByScale(View view) {
        showViewByScale(view, 300);
    }

    public static void showViewByScale(View view, long duration) {
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(duration);

        // Scale grows from zero to full size around the view's centre while the alpha fades in,
        // both over the same duration.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(duration);

        // false lets each child keep its own interpolator instead of sharing the set's.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);

        if (view.getVisibility() != View.VISIBLE) view.setVisibility(View.VISIBLE);
        runAnimation(view, animationSet);
    }

    public static void showViewFromBottom(View view) {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.bottom_enter);
        showWithAnimation(view, animation);
    }

    public static void showViewFromBottomFast(View view) {
        // Uses the same fresh-instance pattern as hideViewToBottomFast: the bottom_enter motion
        // with an accelerating 120 ms run.
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.bottom_enter);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(120);
        showWithAnimation(view, animation);
    }

}

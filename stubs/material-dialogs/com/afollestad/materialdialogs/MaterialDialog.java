/*
 * Stand-in for material-dialogs 0.9: the served 0.9.6.0 needs the pre-AndroidX support library
 * and fails beside AndroidX, and 3.x has another API. This keeps the library's names with only the
 * Builder members the app calls, and hands the dialog on to AndroidX's AlertDialog.
 */
package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MaterialDialog extends AlertDialog {

    private final Builder builder;

    protected MaterialDialog(final Builder builder) {
        super(builder.context);
        this.builder = builder;
        setTitle(builder.title);
        if (builder.content != null) {
            setMessage(builder.content);
        }
        setCancelable(builder.cancelable);
        setOnCancelListener(builder.cancelListener);

        final ListView list = builder.items == null ? null : buildList();
        final EditText input = builder.inputCallback == null ? null : buildInput();
        if (list != null) {
            setView(list);
        } else if (input != null) {
            setView(input);
        } else if (builder.progress) {
            setView(buildProgress());
        }
        if (builder.positiveText != null) {
            setButton(BUTTON_POSITIVE, builder.positiveText, new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // A positive click here never passes the checked item to singleChoiceCallback,
                    // unlike material-dialogs 0.9, whose positive button also sends the
                    // single-choice selection to that callback.
                    if (builder.callback != null) {
                        builder.callback.onPositive(MaterialDialog.this);
                    }
                    if (input != null) {
                        builder.inputCallback.onInput(MaterialDialog.this, input.getText());
                    }
                    if (list != null && builder.multiChoiceCallback != null) {
                        List<Integer> which2 = new ArrayList<>();
                        List<CharSequence> texts = new ArrayList<>();
                        for (int i = 0; i < builder.items.length; i++) {
                            if (list.isItemChecked(i)) {
                                which2.add(i);
                                texts.add(builder.items[i]);
                            }
                        }
                        builder.multiChoiceCallback.onSelection(MaterialDialog.this,
                                which2.toArray(new Integer[0]), texts.toArray(new CharSequence[0]));
                    }
                }
            });
        }
        if (builder.negativeText != null) {
            setButton(BUTTON_NEGATIVE, builder.negativeText, new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (builder.callback != null) {
                        builder.callback.onNegative(MaterialDialog.this);
                    }
                }
            });
        }
    }

    private ListView buildList() {
        int layout = builder.singleChoiceCallback != null ? android.R.layout.simple_list_item_single_choice
                : builder.multiChoiceCallback != null ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_1;
        final ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<CharSequence>(getContext(), layout, builder.items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(builder.itemsGravity.gravity | Gravity.CENTER_VERTICAL);
                if (builder.itemsColor != 0) {
                    view.setTextColor(builder.itemsColor);
                }
                if (builder.widgetColor != 0 && view instanceof CheckedTextView) {
                    ((CheckedTextView) view).setCheckMarkTintList(ColorStateList.valueOf(builder.widgetColor));
                }
                return view;
            }
        });
        if (builder.singleChoiceCallback != null) {
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            if (builder.selectedIndex >= 0) {
                list.setItemChecked(builder.selectedIndex, true);
            }
        } else if (builder.multiChoiceCallback != null) {
            list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            if (builder.selectedIndices != null) {
                for (Integer index : builder.selectedIndices) {
                    list.setItemChecked(index, true);
                }
            }
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (builder.listCallback != null) {
                builder.listCallback.onSelection(this, view, position, builder.items[position]);
                dismiss();
            } else if (builder.singleChoiceCallback != null
                    && builder.singleChoiceCallback.onSelection(this, view, position, builder.items[position])
                    && builder.positiveText == null) {
                dismiss();
            }
        });
        return list;
    }

    private EditText buildInput() {
        EditText input = new EditText(getContext());
        input.setInputType(builder.inputType);
        input.setHint(builder.inputHint);
        input.setText(builder.inputPrefill);
        return input;
    }

    /**
     * The bar is kept nowhere, so after build() its progress cannot be changed: this stub has none
     * of the setProgress, incrementProgress or getCurrentProgress methods that 0.9's
     * MaterialDialog offers for a progress dialog.
     */
    private ProgressBar buildProgress() {
        ProgressBar bar = builder.indeterminate ? new ProgressBar(getContext())
                : new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(builder.progressMax);
        return bar;
    }

    /**
     * The colours go on once the dialog's views exist.
     */
    @Override
    protected void onStart() {
        super.onStart();
        View message = findViewById(android.R.id.message);
        if (message instanceof TextView) {
            ((TextView) message).setGravity(builder.contentGravity.gravity);
        }
        setTextColor(message, builder.contentColor);
        setTextColor(findViewById(androidx.appcompat.R.id.alertTitle), builder.titleColor);
        setTextColor(getButton(BUTTON_POSITIVE), builder.positiveColor);
        setTextColor(getButton(BUTTON_NEGATIVE), builder.negativeColor);
    }

    private static void setTextColor(View view, int color) {
        if (view instanceof TextView && color != 0) {
            ((TextView) view).setTextColor(color);
        }
    }

    /**
     * Only onPositive and onNegative exist here, and the dialog has no neutral button, unlike 0.9,
     * whose ButtonCallback also has onNeutral and onAny.
     */
    public abstract static class ButtonCallback {
        public void onPositive(MaterialDialog dialog) {
        }

        public void onNegative(MaterialDialog dialog) {
        }
    }

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    public interface ListCallbackMultiChoice {
        boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text);
    }

    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence content;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private int titleColor;
        private int contentColor;
        private int positiveColor;
        private int negativeColor;
        private int itemsColor;
        private int widgetColor;
        private GravityEnum contentGravity = GravityEnum.START;
        private GravityEnum itemsGravity = GravityEnum.START;
        private CharSequence[] items;
        private ButtonCallback callback;
        private ListCallback listCallback;
        private ListCallbackSingleChoice singleChoiceCallback;
        private int selectedIndex = -1;
        private ListCallbackMultiChoice multiChoiceCallback;
        private Integer[] selectedIndices;
        private InputCallback inputCallback;
        private CharSequence inputHint;
        private CharSequence inputPrefill;
        private int inputType = InputType.TYPE_CLASS_TEXT;
        private boolean progress;
        private boolean indeterminate;
        private int progressMax;
        private boolean cancelable = true;
        private DialogInterface.OnCancelListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        private int color(int colorRes) {
            return ContextCompat.getColor(context, colorRes);
        }

        public Builder title(int titleRes) {
            return title(context.getText(titleRes));
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder titleColorRes(int colorRes) {
            this.titleColor = color(colorRes);
            return this;
        }

        public Builder content(int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder contentColorRes(int colorRes) {
            this.contentColor = color(colorRes);
            return this;
        }

        public Builder contentGravity(GravityEnum gravity) {
            this.contentGravity = gravity;
            return this;
        }

        public Builder positiveText(int textRes) {
            this.positiveText = context.getText(textRes);
            return this;
        }

        public Builder positiveColorRes(int colorRes) {
            this.positiveColor = color(colorRes);
            return this;
        }

        public Builder negativeText(int textRes) {
            this.negativeText = context.getText(textRes);
            return this;
        }

        public Builder negativeColorRes(int colorRes) {
            this.negativeColor = color(colorRes);
            return this;
        }

        public Builder items(Collection collection) {
            List<CharSequence> texts = new ArrayList<>();
            for (Object item : collection) {
                texts.add(String.valueOf(item));
            }
            return items(texts.toArray(new CharSequence[0]));
        }

        public Builder items(CharSequence... items) {
            this.items = items;
            return this;
        }

        public Builder itemsColorRes(int colorRes) {
            this.itemsColor = color(colorRes);
            return this;
        }

        public Builder itemsGravity(GravityEnum gravity) {
            this.itemsGravity = gravity;
            return this;
        }

        public Builder widgetColor(int color) {
            this.widgetColor = color;
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            this.listCallback = callback;
            return this;
        }

        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            this.singleChoiceCallback = callback;
            return this;
        }

        public Builder itemsCallbackMultiChoice(Integer[] selectedIndices, ListCallbackMultiChoice callback) {
            this.selectedIndices = selectedIndices;
            this.multiChoiceCallback = callback;
            return this;
        }

        public Builder callback(ButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder inputType(int type) {
            this.inputType = type;
            return this;
        }

        public Builder input(CharSequence hint, CharSequence prefill, InputCallback callback) {
            this.inputHint = hint;
            this.inputPrefill = prefill;
            this.inputCallback = callback;
            return this;
        }

        public Builder progress(boolean indeterminate, int max) {
            this.progress = true;
            this.indeterminate = indeterminate;
            this.progressMax = max;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder cancelListener(DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}

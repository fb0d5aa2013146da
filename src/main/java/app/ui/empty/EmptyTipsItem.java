/*
 * Supplies an empty-list placeholder view: a text tip with an optional icon above it, created
 * through the two static factories.
 */
package app.ui.empty;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarara.onepic.R;

import com.gartedor.easyandroid.ui.pulltorefresh.empty.EmptyViewItem;

public class EmptyTipsItem implements EmptyViewItem {

    /**
     * -1 means unset; the binder then skips the icon step for drawableRes and the colour step for
     * textColorRes.
     */
    private int drawableRes = -1;
    private int textRes;

    private int textColorRes = -1;

    private EmptyTipsItem() {}

    public static EmptyTipsItem withText(int tips) {
        EmptyTipsItem  item= new EmptyTipsItem();
        item.textRes = tips;
        return item;
    }

    public static EmptyTipsItem withTextAndDrawable(int drawableRes ,int tips) {

        EmptyTipsItem  item= new EmptyTipsItem();
        item.textRes = tips;
        item.drawableRes = drawableRes ;
        return item;
    }

    @Override
    public View getItemView(ViewGroup parent, int viewType) {

        // Inflates with attachToRoot false, so the parent's layout params apply but the caller
        // attaches the view itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_list_default, parent, false);
    }

    @Override
    public void onBindItemView(View bindView) {

        TextView tvTips= bindView.findViewById(R.id.tv_empty_tips);

        if(drawableRes!= -1) {
            // Puts the icon in the top slot, above the text.
            tvTips.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        }
        tvTips.setText(textRes);

        if(textColorRes!= -1) {

            int textColor = bindView.getResources().getColor(textColorRes);
            tvTips.setTextColor(textColor);
        }
    }
}

/*
 * Screen for writing and sending feedback. The user picks one of four types, types text and taps
 * send. Sending checks the trimmed text, locks the input, shows the button's progress, then
 * submits through the base fragment's executeRequest. selectType keeps the four type views in step
 * with selectedType. A finished request closes the hosting activity, while an error only unlocks
 * the input so the user can retry; a separate view opens a QQ group.
 */
package com.brarara.qianji.feedback.submit;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.net.model.ValueResponse;
import app.util.ToastUtils;
import app.net.request2.RequestListener;

import com.brarara.onepic.R;
import com.brarara.qianji.AppUtils;
import com.brarara.qianji.stat.EventLogger;
import com.brarara.qianji.ui.base.request.BaseRequestFragment;
import com.brarara.qianji.data.model.Feedback;
import com.brarara.qianji.network.api.feedback.FeedbackApi;
import com.brarara.qianji.ui.base.view.ProgressButton;

public class PublishFeedbackFragment extends BaseRequestFragment implements View.OnClickListener {
    private EditText contentEdit;
    private ProgressButton sendButton;
    private TextView typeAdviceView;
    private TextView typeAskView;
    private TextView typeBugView;
    private TextView typeOtherView;
    /**
     * Type codes are 1 bug, 2 advice, 3 ask and 4 other; the field starts at 2, which initViews
     * then applies to the views.
     */
    private int selectedType = 2;

    /**
     * Undoes the lock set by publishFeedback: stops the button's progress and enables the text
     * field again.
     */
    private void resetSubmitState() {
        this.sendButton.stopProgress();
        this.contentEdit.setEnabled(true);
    }

    /**
     * Marks exactly one type view as selected. Any value other than 1, 2 or 3 highlights the other
     * view, so both 4 and 0 select typeOtherView, while selectedType keeps the raw value.
     */
    private void selectType(int type) {
        this.selectedType = type;
        if (type != 1) {
            if (type == 2) {
                this.typeBugView.setSelected(false);
                this.typeAdviceView.setSelected(true);
                this.typeAskView.setSelected(false);
                this.typeOtherView.setSelected(false);
            } else if (type == 3) {
                this.typeBugView.setSelected(false);
                this.typeAdviceView.setSelected(false);
                this.typeAskView.setSelected(true);
                this.typeOtherView.setSelected(false);
            } else {
                this.typeBugView.setSelected(false);
                this.typeAdviceView.setSelected(false);
                this.typeAskView.setSelected(false);
                this.typeOtherView.setSelected(true);
            }
        } else {
            this.typeBugView.setSelected(true);
            this.typeAdviceView.setSelected(false);
            this.typeAskView.setSelected(false);
            this.typeOtherView.setSelected(false);
        }
    }

    /**
     * Both callbacks unlock the input, but only onFinish then closes the activity, so after an
     * error the typed text stays on screen.
     */
    private void submitFeedback(String content, int type) {
        RequestListener<ValueResponse<Feedback>> requestListener = new RequestListener<ValueResponse<Feedback>>() {
            @Override
            public void onFinish(ValueResponse<Feedback> valueResponse) {
                super.onFinish(valueResponse);
                PublishFeedbackFragment.this.resetSubmitState();
                PublishFeedbackFragment.this.getActivity().finish();
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                PublishFeedbackFragment.this.resetSubmitState();
            }
        };
        executeRequest(new FeedbackApi().submit(content, type, requestListener));
    }

    @Override
    public int getLayout() {
        return R.layout.frag_publish_feedback;
    }

    @Override
    public void initViews() {
        this.typeBugView = fview(R.id.publish_feedback_type_bug);
        this.typeAdviceView = fview(R.id.publish_feedback_type_advice);
        this.typeAskView = fview(R.id.publish_feedback_type_ask);
        this.typeOtherView = fview(R.id.publish_feedback_type_other);
        this.contentEdit = fview(R.id.publish_feedback_et_content);
        this.sendButton = fview(R.id.publish_feedback_btn_send);
        this.typeBugView.setOnClickListener(this);
        this.typeAdviceView.setOnClickListener(this);
        this.typeAskView.setOnClickListener(this);
        this.typeOtherView.setOnClickListener(this);
        this.sendButton.setOnClickListener(this);
        bindClick(R.id.publish_feedback_open_qq, this);
        // Applies selectedType to the views so the highlight matches the type that will be sent.
        selectType(this.selectedType);
    }

    /**
     * Dispatches by view id. Send and QQ have their own actions, the four type views map to codes
     * 1–4 through selectType, and any other id returns without changing anything.
     */
    @Override
    public void onClick(View view) {
        int type;
        int id = view.getId();
        if (id == R.id.publish_feedback_btn_send) {
            publishFeedback();
        } else if (id == R.id.publish_feedback_open_qq) {
            AppUtils.joinQQGroup(getContext());
        } else if (id != R.id.publish_feedback_type_ask) {
            if (id == R.id.publish_feedback_type_advice) {
                type = 2;
            } else if (id == R.id.publish_feedback_type_bug) {
                type = 1;
            } else if (id != R.id.publish_feedback_type_other) {
                return;
            } else {
                type = 4;
            }
            selectType(type);
        } else {
            type = 3;
            selectType(type);
        }
    }

    /**
     * Text that is empty or only whitespace gets a toast and focus on the field, and no request is
     * made; for example "   " trims to "" and stops here. Otherwise the event is logged, the UI is
     * locked and the current type is submitted.
     */
    public void publishFeedback() {
        String content = this.contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.getInstance().showRes(R.string.error_empty_feedback_content);
            this.contentEdit.requestFocus();
            return;
        }
        EventLogger.logCommonEvent("PublishFeedBack");
        this.sendButton.startProgress();
        this.contentEdit.setEnabled(false);
        submitFeedback(content, this.selectedType);
    }
}

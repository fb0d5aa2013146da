/*
 * Settings about page. initViews binds four rows to this fragment as click listener, fills in the
 * version name and the feedback row's texts, and logs the page visit. onClick then routes each row
 * to joining a QQ group, writing an email, opening the app store or opening a share chooser.
 */
package com.brarara.qianji.ui.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.config.ApiConfig;
import app.core.lib.ui.base.fragment.BaseFragment;
import app.util.AppUtils;

import com.brarara.onepic.R;
import com.brarara.qianji.stat.EventLogger;

public class AboutFragment extends BaseFragment implements View.OnClickListener {
    @Override
    public int getLayout() {
        return R.layout.frag_about;
    }

    @Override
    public void initViews() {
        bindClick(R.id.user_center_pingfen, this);
        bindClick(R.id.user_center_contact_qq, this);
        bindClick(R.id.user_center_share, this);
        bindClick(R.id.user_center_feedback, this);

        ((TextView) fview(R.id.user_center_version)).setText(AppUtils.getVersionName(getActivity()));
        // The feedback row shows the same two strings that onClick later uses as the email subject
        // and the recipient.
        TextView titleView = fview(R.id.user_center_feedback_title);
        TextView hintView = fview(R.id.user_center_feedback_hint);
        titleView.setText(R.string.email_to_me);
        hintView.setText(R.string.email_to_me_suffix);

        EventLogger.logEnterPage("AboutFragment");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_center_contact_qq:
                com.brarara.qianji.AppUtils.joinQQGroup(getContext());
                break;
            case R.id.user_center_feedback:
                String title = getString(R.string.email_to_me);
                String email = AppUtils.getStringRes(R.string.email_to_me_suffix);
                com.brarara.qianji.AppUtils.sendEmailTo(getContext(), email, title);
                break;
            case R.id.user_center_pingfen:
                try {
                    // Opening the market scheme needs an installed store app. When none handles
                    // it, startActivity throws and the catch shows a toast. The rating event is
                    // logged only after a successful start.
                    Uri marketUri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(marketIntent);
                    EventLogger.logCommonEvent("EnterPingFen");
                } catch (Exception e) {
                    Toast.makeText(getActivity(), R.string.error_no_app_store, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            case R.id.user_center_share:
                try {
                    // Google market builds share a Play Store details link built from the package
                    // name, and other builds share the text from ApiConfig.
                    String shareTo = AppUtils.isGoogleMarket() ? "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName() : ApiConfig.getShareText();
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/*");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareTo);
                    startActivity(Intent.createChooser(shareIntent, "ShareTo："));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This sits outside the try, so the share event is logged even when building or
                // starting the chooser failed.
                EventLogger.logCommonEvent("EnterShare");
                break;
        }
    }
}

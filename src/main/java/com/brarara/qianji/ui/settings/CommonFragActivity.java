/*
 * Generic host screen that shows one settings fragment chosen by a string resource id. start
 * passes the id under frag_key and onCreate reads it back. The id then serves both as the factory
 * key and as the toolbar title, and the created fragment is added to the container. Permission
 * results are forwarded to that fragment.
 */
package com.brarara.qianji.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.ui.base.BaseToolbarActivity;
import app.util.ToastUtils;

import com.brarara.onepic.R;

/**
 * Include a common fragment to show.
 */
public class CommonFragActivity extends BaseToolbarActivity {

    protected Fragment currentFragment;

    private void showFragmentForTitle(int titleRes) {
        // -1 is the default when the extra is missing, and in that case the activity stays open
        // with an empty container instead of finishing.
        if (titleRes == -1) {
            return;
        }

        String title = null;
        try {
            title = getString(titleRes);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        // An id that is not a valid string resource makes getString throw and leaves title null,
        // so the screen reports invalid params and closes.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.getInstance().showResChained(R.string.error_invalid_params);
            finish();
            return;
        }

        Fragment fragment = FragmentFactory.createFragment(titleRes);
        if (fragment == null) {
            ToastUtils.getInstance().showResChained(R.string.error_invalid_params);
            finish();
            return;
        }

        // The about page gets an empty title, and every other page shows the string named by its
        // own id.
        setTitle(titleRes == R.string.title_about ? "" : title);
        replaceFragment(fragment);
    }


    public static void start(Context context, int titleRes) {
        Intent intent = new Intent(context, CommonFragActivity.class);
        intent.putExtra("frag_key", titleRes);
        context.startActivity(intent);
    }


    protected void replaceFragment(Fragment fragment) {
        currentFragment = fragment;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // This adds rather than replaces, so a second call stacks a new fragment over the old one
        // while currentFragment points at the newest.
        transaction.add(R.id.fragment_container, currentFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public int getLayout() {
        return R.layout.act_common_frag_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragmentForTitle(getIntent().getIntExtra("frag_key", -1));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (currentFragment != null) {
            currentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}

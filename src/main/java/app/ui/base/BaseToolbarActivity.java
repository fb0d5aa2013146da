/*
 * Builds an activity in a fixed order. onCreate checks parseInitData, and on failure shows the
 * error_invalid_params toast and finishes. Otherwise it calls beforeSetContentView, sets
 * getLayout(), then finds the toolbar and wires it up: onPreToolbarInit, a menu built from
 * getMenuRes, item clicks routed to onMenuItemClick, the navigation icon routed to onBackPressed,
 * and finally onViewsReady. onResume calls onFirstResume on the first resume of the instance and
 * onResumed after that. Subclasses plug in by overriding these hooks.
 */
package app.ui.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import app.net.facade.NetClient;
import app.res.Strings;

import com.android.volley.Request;
import com.brarara.onepic.R;

/**
 * Activity with a toolbar found by R.id.activity_toolbar_id. Every toolbar call checks for null,
 * because a layout may lack it or onCreate may stop early.
 */
public abstract class BaseToolbarActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {

    protected static final String TAG = BaseToolbarActivity.class.getSimpleName();
    protected Toolbar toolbar;

    /**
     * False for each new instance, so a recreated activity runs onFirstResume again.
     */
    private boolean firstResumed = false;

    /**
     * Any id above 0 is inflated. The default -1, or 0, clears the menu instead.
     */
    private void refreshMenu() {
        int menuRes = this.getMenuRes();
        if (menuRes > 0) {
            this.inflateMenu(menuRes);
        } else {
            this.clearMenu();
        }
    }

    protected void clearMenu() {
        if (this.toolbar != null) {
            this.toolbar.getMenu().clear();
        }
    }

    /**
     * 设置layout之前的初始化方法
     */
    public void beforeSetContentView() {

    }

    @LayoutRes
    public abstract int getLayout();

    /**
     * return -1 if the toolbar has no menu
     *
     * @return menu id 或 -1
     */
    protected int getMenuRes() {
        return -1;
    }

    public void changeThemeColor(int color) {
        if (this.toolbar != null) {
            this.toolbar.setBackgroundColor(color);
            // On white the toolbar's shadow is removed, and from API 23 the status bar icons are
            // made dark so they stay visible.
            if (color == Color.WHITE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.toolbar.setElevation(0.0F);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View decorView = getWindow().getDecorView();
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
        }
        // Runs even without a toolbar, so the status bar still follows the colour.
        this.setStatusBarColor(color);
    }

    protected void onViewsReady() {
    }

    protected void initToolbar() {
        this.toolbar = findViewById(R.id.activity_toolbar_id);
        this.setupToolbar();
        this.onViewsReady();
    }

    protected void onFirstResume() {
    }

    /**
     * Cleared first because inflateMenu adds items to what is already there. Without this, each
     * refresh would duplicate them.
     */
    protected void inflateMenu(int menuRes) {
        if (this.toolbar != null) {
            this.toolbar.getMenu().clear();
            this.toolbar.inflateMenu(menuRes);
        }
    }

    protected void onResumed() {
    }

    protected void onPreToolbarInit() {
    }

    protected void setupToolbar() {
        if (this.toolbar == null) {
            return;
        }
        this.onPreToolbarInit();

        this.refreshMenu();

        this.toolbar.setOnMenuItemClickListener(this);

        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseToolbarActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Also rebuilds the toolbar menu from getMenuRes, so a subclass can switch menus by changing
     * what getMenuRes returns and then calling this.
     */
    @Override
    public void invalidateOptionsMenu() {
        super.invalidateOptionsMenu();
        this.refreshMenu();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On failure no layout is set and none of the later hooks run.
        if (!this.parseInitData()) {
            //参数错误--toast并销毁
            Toast.makeText(thisActivity(), Strings.error_invalid_params, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        beforeSetContentView();

        this.setContentView(this.getLayout());

        this.initToolbar();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Returning false reports the item as not handled; subclasses override this to react to
        // items.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!this.firstResumed) {
            this.firstResumed = true;
            this.onFirstResume();
        } else {
            this.onResumed();
        }
    }

    /**
     * Queues a request tagged with this activity.
     */
    protected void sendRequest(Request request) {
        NetClient.runRequest(request, this);
    }

    public boolean parseInitData() {
        return true;
    }

    public void setSubtitle(@StringRes int textRes) {
        if (this.toolbar != null) {
            this.toolbar.setSubtitle(textRes);
        }
    }

    public void setSubtitle(String subtitle) {
        if (this.toolbar != null) {
            this.toolbar.setSubtitle(subtitle);
        }
    }

    /**
     * Sets only the toolbar title, not the activity title, because super is not called. Nothing
     * happens when there is no toolbar.
     */
    @Override
    public void setTitle(int titleRes) {
        if (this.toolbar != null) {
            this.toolbar.setTitle(titleRes);
        }
    }

    public void setTitle(String title) {
        if (this.toolbar != null) {
            this.toolbar.setTitle(title);
        }
    }
}

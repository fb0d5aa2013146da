package app.ui.font;

import android.view.View;
import android.view.ViewStub;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.res.fragment.base.PanelFragment;
import app.ui.panel.PanelController;

import c.e.a.c_2;

import com.google.android.material.tabs.TabLayout;
import com.brarara.onepic.R;
import com.brarara.qianji.ui.base.BaseFragmentPagerAdapter;

import java.util.List;

/**
 * Panel with tabs for font, size, colour and position, each backed by a fragment page.
 */
public final class FontPickerPanel extends PanelController {

    public static final class TabPagerAdapter extends BaseFragmentPagerAdapter<String> {
        @Override
        public CharSequence getPageTitle(int position) {
            return getData(position);
        }

        public TabPagerAdapter(FragmentManager fm, List<String> data) {
            super(fm, data);
            c_2.b(fm, "fm");
            c_2.b(data, "data");
        }

        @Override
        public PanelFragment createFragment(int position) {
            // Page order must match the titles list below; any index beyond 3 falls back to the
            // font page.
            if (position == 0) {
                return new FontPanel();
            }
            if (position == 1) {
                return new TextSizePanel();
            }
            if (position == 2) {
                return new TextColorPanel();
            }
            if (position != 3) {
                return new FontPanel();
            }
            return new TextPositionPanel();
        }
    }

    @Override
    public void inflatePanel(FragmentManager fm, ViewStub view) {
        c_2.b(fm, "fm");
        // The base class inflates the stub; without it getPanelView() stays null and the checks
        // below throw.
        super.inflatePanel(fm, view);

        android.view.View panelView;

        panelView = getPanelView();
        if (panelView == null) {
            c_2.a();
            throw null;
        }
        TabLayout tabLayout = (TabLayout) panelView.findViewById(R.id.tablayout);

        panelView = getPanelView();
        if (panelView == null) {
            c_2.a();
            throw null;
        }

        ViewPager viewPager = (ViewPager) panelView.findViewById(R.id.view_pager);
        tabLayout.setupWithViewPager(viewPager);

        // Four titles give four pages, in the same order as createFragment.
        List<String> tapList = c.d.e_2.a(new String[]{
                "字体",
                "尺寸",
                "颜色",
                "位置"
        });

        c_2.a((Object) viewPager, "viewPager");
        viewPager.setAdapter(new TabPagerAdapter(fm, tapList));
    }
}

/*
 * Builds the text-style panel: a TabLayout over a ViewPager with four pages for font, size, colour
 * and position. inflatePanel first lets PanelController inflate the stub and wire the close
 * button. It then links the tabs to the pager and installs TabPagerAdapter, which takes its tab
 * titles from the same list it was built with and maps each position to a page fragment. The order
 * of the title list must match the order in createFragment.
 */
package app.ui.font;

import android.view.View;
import android.view.ViewStub;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.core.lib.ui.base.fragment.BaseFragment;
import app.ui.panel.PanelController;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.tabs.TabLayout;
import com.brarara.onepic.R;
import com.brarara.qianji.ui.base.BaseFragmentPagerAdapter;

import java.util.Arrays;
import java.util.List;

public final class FontPickerPanel extends PanelController {

    public static final class TabPagerAdapter extends BaseFragmentPagerAdapter<String> {
        @Override
        public CharSequence getPageTitle(int position) {
            // The title is taken from the data list at the same index.
            return getData(position);
        }

        public TabPagerAdapter(FragmentManager fm, List<String> data) {
            super(fm, data);
            Intrinsics.checkNotNullParameter(fm, "fm");
            Intrinsics.checkNotNullParameter(data, "data");
        }

        @Override
        public BaseFragment createFragment(int position) {
            // Positions 0 to 3 map to font, size, colour and position. Any other position falls
            // back to FontPanel.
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
        Intrinsics.checkNotNullParameter(fm, "fm");
        // The base class inflates the stub; without it getPanelView() stays null and the lookups
        // below throw.
        super.inflatePanel(fm, view);

        View panelView = getPanelView();
        TabLayout tabLayout = panelView.findViewById(R.id.tablayout);
        ViewPager viewPager = panelView.findViewById(R.id.view_pager);
        // With this linking, the tabs take their titles from getPageTitle once the adapter is set
        // below.
        tabLayout.setupWithViewPager(viewPager);

        // Titles for font, size, colour and position, in the same order as the pages in
        // createFragment.
        List<String> tabList = Arrays.asList(
                "字体",
                "尺寸",
                "颜色",
                "位置"
        );

        viewPager.setAdapter(new TabPagerAdapter(fm, tabList));
    }
}

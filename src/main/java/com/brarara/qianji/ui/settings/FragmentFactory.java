/*
 * Maps the string resource ids used as page keys to fragment classes and creates a new instance on
 * request. It returns null for an unknown id or a failed instantiation.
 */
package com.brarara.qianji.ui.settings;

import androidx.fragment.app.Fragment;

import com.brarara.onepic.R;
import com.brarara.qianji.feedback.submit.PublishFeedbackFragment;
import com.brarara.qianji.ui.gallery.GalleryFragment;

import java.util.HashMap;
import java.util.Map;

class FragmentFactory {

    private static final Map<Integer, Class> fragmentClasses = new HashMap<>();

    static {
        fragmentClasses.put(R.string.title_about, AboutFragment.class);
        fragmentClasses.put(R.string.str_feedback, PublishFeedbackFragment.class);
        fragmentClasses.put(R.string.title_gallery, GalleryFragment.class);
    }

    static Fragment createFragment(int titleRes) {
        Class fragmentClass = fragmentClasses.get(titleRes);
        if (fragmentClass == null) {
            return null;
        }

        try {
            // newInstance needs an accessible no-argument constructor, and any failure is printed
            // and falls through to the null return.
            return (Fragment) fragmentClass.newInstance();
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        return null;
    }

}

// Stand-in for the Fragmentation library (not served): lazy init and visibility callbacks, and
// child fragments on androidx fragment transactions.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * A fragment is visible while it is resumed, not hidden, has the user-visible hint (ViewPager
 * pages) and its parent SupportFragment, if any, is visible.
 */
public class SupportFragment extends Fragment {

    private boolean mSupportVisible;
    private boolean mLazyInitDone;
    private Bundle mSavedInstanceState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisible();
    }

    private void updateVisible() {
        Fragment parent = getParentFragment();
        boolean parentVisible = !(parent instanceof SupportFragment) || ((SupportFragment) parent).mSupportVisible;
        dispatchVisible(isResumed() && !isHidden() && getUserVisibleHint() && parentVisible);
    }

    private void dispatchVisible(boolean visible) {
        if (visible == mSupportVisible) {
            return;
        }
        mSupportVisible = visible;
        if (visible) {
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                onLazyInitView(mSavedInstanceState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment) {
                ((SupportFragment) child).updateVisible();
            }
        }
    }

    /**
     * Called once, the first time this fragment becomes visible.
     */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    /**
     * Adds all fragments to the container as children; only the one at showPosition stays shown.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            ft.add(containerId, toFragments[i], toFragments[i].getClass().getName());
            if (i != showPosition) {
                ft.hide(toFragments[i]);
            }
        }
        ft.commitNow();
    }

    /**
     * Shows one child fragment and hides another.
     */
    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction().show(showFragment);
        if (hideFragment != showFragment) {
            ft.hide(hideFragment);
        }
        ft.commitNow();
    }

    /**
     * Finds a child fragment of this class (or a descendant of the children), or null.
     */
    public <T extends SupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return SupportActivity.find(getChildFragmentManager(), fragmentClass);
    }
}

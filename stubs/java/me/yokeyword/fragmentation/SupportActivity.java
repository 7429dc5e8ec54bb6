// Stand-in for the Fragmentation library (not served): root fragments and back handling on
// androidx fragment transactions.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends AppCompatActivity {

    /**
     * Adds the root fragment to the container, tagged with its class name, synchronously.
     */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, toFragment, toFragment.getClass().getName())
                .commitNow();
    }

    /**
     * Finds a fragment of this class among the activity's fragments and their children, or null.
     */
    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return find(getSupportFragmentManager(), fragmentClass);
    }

    static <T extends SupportFragment> T find(FragmentManager fm, Class<T> fragmentClass) {
        for (Fragment fragment : fm.getFragments()) {
            if (fragment.getClass() == fragmentClass) {
                return fragmentClass.cast(fragment);
            }
            T child = find(fragment.getChildFragmentManager(), fragmentClass);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /**
     * Animations for fragments started onto the back stack; none are started here, so it is only
     * a hook for subclasses.
     */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /**
     * Pops the fragment back stack, or finishes the activity when it is empty.
     */
    public void onBackPressedSupport() {
        // This stub does not ask the fragments first. In the library, the top fragment's
        // onBackPressedSupport can take the back press before the stack is popped or the activity
        // finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            finish();
        }
    }
}

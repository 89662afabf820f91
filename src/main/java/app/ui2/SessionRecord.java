/*
 * Serves ViewPager2 pages from a list of fragment instances that are already built. Page n is
 * fragments.get(n), and the page count is the list size.
 */
package app.ui2;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pages of a ViewPager2 made of a fixed list of fragments.
 */
public class SessionRecord extends FragmentStateAdapter {

    private final List<? extends Fragment> fragments;

    public SessionRecord(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<? extends Fragment> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance rather than a new one, so a position yields the same
        // fragment object each time it is created.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}

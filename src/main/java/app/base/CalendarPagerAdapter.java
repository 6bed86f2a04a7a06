package app.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments with their tab titles. Each page gets a new id when the pages are rebuilt, so
 * the pager drops the old fragments instead of showing stale ones.
 */
public class CalendarPagerAdapter extends FragmentStateAdapter {

    private final List<Fragment> pages = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private final List<Long> ids = new ArrayList<>();
    /**
     * clearPages never resets this counter, so ids stay unique across rebuilds: three pages get 0,
     * 1 and 2, and the next three get 3, 4 and 5.
     */
    private long nextId;

    public CalendarPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    /**
     * Page, title and id stay at the same index across the three lists.
     */
    public void addPage(Fragment page, String title) {
        pages.add(page);
        titles.add(title);
        ids.add(nextId++);
    }

    public void clearPages() {
        pages.clear();
        titles.clear();
        ids.clear();
    }

    public String getPageTitle(int position) {
        return titles.get(position);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Hands back the instance given to addPage and does not build a new one.
        return pages.get(position);
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    @Override
    public long getItemId(int position) {
        return ids.get(position);
    }

    @Override
    public boolean containsItem(long itemId) {
        // Must agree with getItemId; the pager drops fragments whose ids are no longer here.
        return ids.contains(itemId);
    }
}

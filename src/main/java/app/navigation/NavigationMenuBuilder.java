/*
 * Gathers the enabled groups, tags each with a fixed type number, sorts them by their configured
 * order and adds at most five of them to the menu.
 */
package app.navigation;

import android.view.Menu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.data.model.config.GridConfig;
import pt.fenbevio.grid.data.model.config.MenuGroup;

/**
 * Fills the bottom navigation with the configuration's enabled menu groups, in their order. Each
 * item's id is the group's type, which MainActivity's navigation switch reads.
 */
public class NavigationMenuBuilder {

    /**
     * The most items a bottom navigation holds.
     */
    private static final int MAX_ITEMS = 5;

    public static void populate(Menu menu, GridConfig config) {
        List<MenuGroup> groups = new ArrayList<>();
        // Each call passes the type that group will carry; a null or disabled group is skipped.
        addIfEnabled(groups, config.getDashboard(), 1);
        addIfEnabled(groups, config.getChat(), 2);
        addIfEnabled(groups, config.getTraining(), 3);
        addIfEnabled(groups, config.getActivities(), 4);
        addIfEnabled(groups, config.getProfile(), 5);
        addIfEnabled(groups, config.getSchoolCalendar(), 6);
        addIfEnabled(groups, config.getAccessLog(), 7);
        addIfEnabled(groups, config.getMoreOptions(), 8);
        addIfEnabled(groups, config.getBookings(), 9);
        addIfEnabled(groups, config.getWebview(), 10);
        addIfEnabled(groups, config.getSocials(), 11);

        // The sort is stable, so groups with equal order keep the listing order above.
        Collections.sort(groups, (first, second) -> Integer.compare(first.getOrder(), second.getOrder()));

        // Groups past the fifth after sorting are dropped; each item's order is its sorted
        // position.
        for (int i = 0; i < groups.size() && i < MAX_ITEMS; i++) {
            MenuGroup group = groups.get(i);
            menu.add(Menu.NONE, group.getType(), i, group.getLabel()).setIcon(R.drawable.nav_item);
        }
    }

    private static void addIfEnabled(List<MenuGroup> groups, MenuGroup group, int type) {
        if (group != null && group.getEnabled()) {
            // Sets the type on the configuration's own group object, so the type stays set there
            // after this call.
            group.setType(type);
            groups.add(group);
        }
    }
}

/*
 * Robolectric tests drive MainActivity through its three tabs, the category list, pull-to-refresh,
 * row taps and toolbar search. Before each test, start builds and resumes the activity, drains the
 * main looper and looks up the list and refresh views. Tests then read static state that the
 * fragments and the tap handler publish, namely FragmentTabLayout's tab layout and pager and
 * AppState. They check the screens opened through the shadow's record of started intents.
 */
package com.zenronex.starwarsrebels.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.zenronex.starwarsrebels.R;
import com.zenronex.starwarsrebels.activities.ActivityVideoByCategory;
import com.zenronex.starwarsrebels.activities.MainActivity;
import com.zenronex.starwarsrebels.common.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    MainActivity activity;
    ListView list;
    SwipeRefreshLayout swipeRefresh;
    String[] titles;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity adds its fragment with commit(), which only posts the transaction; idling
        // the looper runs it so the list view below exists.
        shadowOf(Looper.getMainLooper()).idle();
        list = activity.findViewById(R.id.lsv_allphotos);
        swipeRefresh = activity.findViewById(R.id.swipeRefreshLayout);
        // A throwaway FragmentTabCategory, never attached, supplies the expected titles in list
        // order.
        titles = new FragmentTabCategory().titles;
    }

    @Test
    public void startShowsThreeTabsOverTheirPages() {
        TabLayout tabs = FragmentTabLayout.tabLayout;
        String[] names = {"CATEGORY", "NEW RELEASE", "FAV"};
        Class<?>[] pages = {FragmentTabCategory.class, FragmentVideoList.class, FragmentFavorite.class};
        // getItem reports which class each page position produces; the test compares classes, not
        // the fragments on screen.
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) FragmentTabLayout.viewPager.getAdapter();
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], tabs.getTabAt(i).getText());
            assertNotNull(tabs.getTabAt(i).getIcon());
            assertEquals(pages[i], adapter.getItem(i).getClass());
        }
    }

    @Test
    public void categoryPageListsEveryTitleInOrder() {
        assertEquals(106, titles.length);
        assertEquals(titles.length, list.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            // A null convertView makes the adapter build a fresh row per position, so no recycled
            // text can mask a wrong title.
            assertEquals(titles[i], ((TextView) list.getAdapter().getView(i, null, list)).getText());
        }
    }

    @Test
    public void refreshStopsAtOnceAndIsOnlyEnabledAtTheTop() {
        assertTrue(swipeRefresh.isEnabled());
        swipeRefresh.setRefreshing(true);
        // No swipe gesture is simulated, so the private listener is fetched by reflection and
        // called directly; the handler is expected to clear the refreshing state at once.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipeRefresh, "mListener").onRefresh();
        assertFalse(swipeRefresh.isRefreshing());

        // Jumping to row 50 leaves the top; idling lets the scroll handling run, which should
        // disable refresh until row 0 is back in view.
        list.setSelection(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(swipeRefresh.isEnabled());
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(swipeRefresh.isEnabled());
    }

    @Test
    public void tappingARowOpensItsCategory() {
        // Position 3 and id 3 with no view stand for a tap on the fourth title, "Chopper".
        list.performItemClick(null, 3, 3);
        assertEquals(3, AppState.categoryId);
        assertEquals("CartoonStar Wars Rebels Chopper", AppState.categoryKey);
        assertEquals("Chopper", AppState.categoryName);

        // Pops the intent that MainActivity.launcher passed to startActivity.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityVideoByCategory.class.getName(), started.getComponent().getClassName());
        // ActivityVideoByCategory takes its title from AppState, so this proves the state was
        // written before the launch.
        assertEquals("Chopper", Robolectric.buildActivity(ActivityVideoByCategory.class, started).setup().get().getTitle());
    }

    @Test
    public void searchFiltersByNameAndATapOpensTheShownRow() {
        Toolbar bar = activity.findViewById(android.support.v7.appcompat.R.id.action_bar);
        MenuItem item = bar.getMenu().findItem(R.id.search);
        item.expandActionView();
        SearchView search = (SearchView) item.getActionView();

        // Submit is false, so only the text-change filtering runs; upper-case "CHOPPER" still
        // matching four rows shows the filter ignores case.
        search.setQuery("CHOPPER", false);
        assertEquals(4, list.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            assertTrue(((TextView) list.getAdapter().getView(i, null, list)).getText().toString().toLowerCase().contains("chopper"));
        }
        // Filtered position 2 yielding id 67 shows the handler reads the shown item, not the
        // position in the full list.
        list.performItemClick(null, 2, 2);
        assertEquals(67, AppState.categoryId);
        assertEquals("Chopper Unleashed", Robolectric.buildActivity(ActivityVideoByCategory.class,
                shadowOf(activity).getNextStartedActivity()).setup().get().getTitle());

        // An empty query must restore all 106 rows.
        search.setQuery("", false);
        assertEquals(106, list.getAdapter().getCount());

        search.setQuery("darth", false);
        // Losing focus is expected to collapse the search item, empty the query and so restore the
        // full list.
        search.clearFocus();
        assertFalse(item.isActionViewExpanded());
        assertEquals("", search.getQuery().toString());
        assertEquals(106, list.getAdapter().getCount());
    }
}

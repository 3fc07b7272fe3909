/*
 * Builds a searchable list of video categories from two parallel string arrays and opens a
 * per-category video screen when one is tapped. onCreateView pairs titles[i] with keywords[i] into
 * CategoryItem objects, puts each into both allItems and displayedItems, and binds an adapter over
 * displayedItems. The search box in the options menu rebuilds displayedItems on every text change
 * through filter and then rebinds a fresh adapter. A tap reads displayedItems at the tapped
 * position and copies that item's id, key and name into static AppState fields before launching
 * the next activity. Swipe-to-refresh is enabled only while the list sits at its very top, and a
 * refresh just stops the spinner.
 */
package com.zenronex.starwarsrebels.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.zenronex.starwarsrebels.R;
import com.zenronex.starwarsrebels.adapters.CategoryAdapter;
import com.zenronex.starwarsrebels.activities.ActivityVideoByCategory;
import com.zenronex.starwarsrebels.activities.MainActivity;
import com.zenronex.starwarsrebels.common.AppState;
import com.zenronex.starwarsrebels.models.CategoryItem;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabCategory extends Fragment {

    ListView categoryList;
    CategoryAdapter adapter;
    ProgressBar progressBar;
    /**
     * Reused as the working item while the list is built, then holds the most recently tapped
     * item.
     */
    private CategoryItem selectedItem;
    /**
     * Length of the latest search text; only checked to decide whether filtering is needed.
     */
    int queryLength = 0;
    SwipeRefreshLayout swipeRefresh = null;

    /**
     * Keeps items whose name contains the query, ignoring case, in their original order, and
     * returns them in a new list without changing lstItems. For example, "maul" keeps "Darth Maul
     * s Apprentice", "Obi Wan Kenobi vs Maul" and both "Darth Maul" entries. An empty query
     * matches every item, because indexOf("") returns 0.
     */
    public List<CategoryItem> filter(List<CategoryItem> lstItems, String query) {
        List<CategoryItem> finalList = new ArrayList<>();
        for (int i = 0; i < lstItems.size(); i++) {
            if (lstItems.get(i).getCategoryName().toLowerCase().indexOf(query.toLowerCase()) >= 0) {
                finalList.add(lstItems.get(i));
            }
        }
        return finalList;
    }


    /**
     * Builds a new adapter each time over whatever list displayedItems currently refers to. This
     * matters because a text change can point displayedItems at a new list returned by filter.
     */
    public void updateAdapter() {
        adapter = new CategoryAdapter(getActivity(), R.layout.lsv_item_model_category, displayedItems);
        categoryList.setAdapter(adapter);
    }

    /**
     * What the ListView shows and what taps index into. It must be a separate list object from
     * allItems, or the clear() in onQueryTextChange would empty the full set too.
     */
    List<CategoryItem> displayedItems;
    /**
     * The full, unfiltered set; only onCreateView adds to it.
     */
    List<CategoryItem> allItems;

    /**
     * Display names, paired by index with keywords. Duplicate names such as "Iron Squadron" and
     * "Chopper" still become separate items, because each item's id is its index.
     */
    String[] titles = {
            "Darth Maul s Apprentice",
            "Season 3 Finale Zero Hour",
            "Obi Wan Kenobi vs Maul",
            "Chopper",
            "Senator Mon Mothma",
            "Secret Cargo",
            "Codes",
            "Mid Season Trailer",
            "Recap",
            "An Inside Man",
            "Iron Squadron",
            "Iron Squadron",
            "Imperial Mandalorians",
            "Prisoner",
            "Star Wars Celebration",
            "Rebel Beats",
            "Hera Returns",
            "Darth Maul",
            "Sith Holocron",
            "Kanan s Imbalance",
            "Ezra",
            "Steps Into Shadow",
            "Twilight of the Apprentice",
            "The Mystery of Chopper Base",
            "The Forgotten Droid",
            "Shroud of Darkness",
            "The Honorable Ones",
            "Homecoming",
            "The Call",
            "Legacy of Lasan",
            "The Protector of Concord Dawn",
            "Season Two Mid Season Trailer",
            "Many Faces of Star Wars Rebels",
            "A Princess on Lothal",
            "The Secret of Prisoner X10",
            "Stealth Strike",
            "The Future of the Force",
            "Blood Sisters",
            "Wings of the Master",
            "Brothers of the Broken Horn",
            "The Abandoned Medistation",
            "Battle Stations",
            "Rebels Confidential Ahsoka",
            "Season 1 in 60 seconds",
            "Rebels Confidential Darth Vader",
            "Rebels Confidential Phoenix Squadron",
            "Rebels Confidential The Clones",
            "Exclusive Clip",
            "Interactive Quiz",
            "Darth Vader 3D GIF",
            "3D Ghost GIF",
            "Siege of Lothal Watch Part 1 Now",
            "Siege of Lothal Darth Vader",
            "Siege of Lothal Funny Zeb Moment",
            "3D TIE Fighter Eplosion",
            "Siege of Lothal Exclusive Preview Tomorrow",
            "Which Character are You",
            "Which Side are You",
            "Special Event",
            "Season Two Trailer",
            "Star Wars Rebels In 6 Seconds",
            "Star Wars Rebels Season Two Trailer",
            "Fire Across The Galaxy",
            "Darth Vader SolarEclipse",
            "Rebel Resolve",
            "Call to Action",
            "Caught",
            "Chopper Unleashed",
            "Puffer Pig",
            "Lando and Hera",
            "Vision of Hope",
            "Idiot s Array",
            "Ready Are You",
            "Path Of The Jedi",
            "Blippar App",
            "Empire Day Part 2",
            "Vote To Choose Who Wins",
            "Empire Day Part 1",
            "Join The Rebellion",
            "Out Of Darkness",
            "Breaking Ranks",
            "Darth Vader",
            "Rise Of The Old Masters",
            "Fighter Flight",
            "Driods In Distress",
            "Chopper",
            "Ezra and Kanan",
            "Lego Ezra in Space",
            "INTERACTIVE CHARACTER PROFILES",
            "The Empire",
            "Property of Ezra Bridger",
            "Entanglement  Short",
            "Art Attack  Short",
            "The Machine In The Ghost  Short",
            "Coming Soon",
            "First 5 Minutes Preview",
            "Obi Wan Kenobi",
            "Jango Fett",
            "Anakin Skywalker",
            "Darth Maul",
            "Darth Vader",
            "General Grievous",
            "Padme Amidala",
            "Yoda",
            "Ignite",
            "Spark"};


    /**
     * Read as keywords[i] for each index of titles, so it needs at least as many entries as
     * titles; each entry gets the prefix "Cartoon" to form the category key.
     */
    String[] keywords = {

            "Star Wars Rebels Darth Maul s Apprentice",
            "Star Wars Rebels Season 3 Finale Extended Clip Zero Hour",
            "Star Wars Rebels ObiWan Kenobi vs Maul",
            "Star Wars Rebels Chopper",
            "Star Wars Rebels Senator Mon Mothma",
            "Star Wars Rebels Secret Cargo",
            "Star Wars Rebels Codes",
            "Star Wars Rebels Mid Season Trailer",
            "Star Wars Rebels Recap",
            "Star Wars Rebels An Inside Man",
            "Star Wars Rebels Iron Squadron",
            "Star Wars Rebels Iron Squadron",
            "Star Wars Rebels Imperial Mandalorians",
            "Star Wars Rebels Prisoner",
            "Star Wars Rebels Star Wars Celebration",
            "Star Wars Rebels Rebel Beats",
            "Star Wars Rebels Hera Returns",
            "Star Wars Rebels Darth Maul",
            "Star Wars Rebels Sith Holocron",
            "Star Wars Rebels Kanan s Imbalance",
            "Star Wars Rebels Ezra",
            "Star Wars Rebels Steps Into Shadow",
            "Star Wars Rebels Twilight of the Apprentice",
            "Star Wars Rebels The Mystery of Chopper Base",
            "Star Wars Rebels The Forgotten Droid",
            "Star Wars Rebels Shroud of Darkness",
            "Star Wars Rebels The Honorable Ones",
            "Star Wars Rebels Homecoming",
            "Star Wars Rebels The Call",
            "Star Wars Rebels Legacy of Lasan",
            "Star Wars Rebels The Protector of Concord Dawn",
            "Star Wars Rebels Season Two  MidSeason Trailer",
            "Many Faces of Star Wars Rebels  Interactive Video",
            "Star Wars Rebels A Princess on Lothal",
            "Star Wars Rebels The Secret of Prisoner X10",
            "Star Wars Rebels Stealth Strike",
            "Star Wars Rebels The Future of the Force",
            "Star Wars Rebels Blood Sisters",
            "Star Wars Rebels Wings of the Master",
            "Star Wars Rebels Brothers of the Broken Horn",
            "Star Wars Rebels The Abandoned Medistation",
            "Star Wars Rebels Battle Stations",
            "Rebels Confidential Ahsoka Star Wars Rebels ",
            "Season 1 in 60 seconds Star Wars Rebels ",
            "Rebels Confidential Darth Vader Star Wars Rebels ",
            "Rebels Confidential Phoenix Squadron  Star Wars Rebels",
            "Rebels Confidential The Clones Star Wars Rebels ",
            "Exclusive Clip Star Wars Rebels",
            "Interactive Quiz Star Wars Rebels",
            "Star Wars Rebels Darth Vader 3D GIF",
            "Star Wars Rebels 3D Ghost GIF",
            "Star Wars Rebels Siege of Lothal Watch Part 1 Now",
            "Star Wars Rebels Siege of Lothal Darth Vader",
            "Star Wars Rebels Siege of Lothal Funny Zeb Moment",
            "Star Wars Rebels 3D TIE Fighter Eplosion",
            "Star Wars Rebels Siege of Lothal Exclusive Preview Tomorrow",
            "Star Wars Rebels Which Character are You",
            "Star Wars Rebels Which Side are You",
            "Star Wars Rebels Special Event",
            "Star Wars Rebels Season Two Trailer",
            "Star Wars Rebels In 6 Seconds",
            "Star Wars Rebels Season Two Trailer",
            "Star Wars Rebels Fire Across The Galaxy",
            "Star Wars Rebels Darth Vader SolarEclipse",
            "Star Wars Rebels Rebel Resolve",
            "Star Wars Rebels Call to Action",
            "Star Wars Rebels Caught by Kallus",
            "Star Wars Rebels Chopper Unleashed",
            "Star Wars Rebels Puffer Pig",
            "Star Wars Rebels Lando and Hera",
            "Star Wars Rebels Vision of Hope",
            "Star Wars Rebels Idiot s Array",
            "Star Wars Rebels Ready Are You",
            "Star Wars Rebels Path Of The Jedi",
            "Star Wars Rebels Blippar App",
            "Star Wars Rebels Empire Day Part 2",
            "Star Wars The New Yoda Chronicles  Vote To Choose Who Wins",
            "Star Wars Rebels Empire Day Part 1",
            "Star Wars Rebels Join The Rebellion",
            "Star Wars Rebels Out Of Darkness  Sabine and Hera",
            "Star Wars Rebels Breaking Ranks  Ezra",
            "Star Wars Rebels Darth Vader Today at 430 pm on Sky 1",
            "Star Wars Rebels Rise Of The Old Masters  The Inquisitor",
            "Star Wars Rebels Fighter Flight Zeb and Ezra",
            "Star Wars Rebels Driods In Distress R2D2 and C3PO",
            "Star Wars Rebels Chopper",
            "Star Wars Rebels Ezra and Kanan",
            "Star Wars Rebels Lego Ezra in Space",
            "STAR WARS REBELS INTERACTIVE CHARACTER PROFILES HD",
            "Star Wars Rebels The Empire",
            "Star Wars Rebels Property of Ezra Bridger Short",
            "Star Wars Rebels Entanglement Short",
            "Star Wars Rebels Art Attack Short",
            "Star Wars Rebels The Machine In The Ghost Short",
            "Star Wars Rebels Coming Soon",
            "Star Wars Rebels First 5 Minutes Preview",
            "Star Wars Master the Force Obi Wan Kenobi",
            "Star Wars Master the Force Jango Fett",
            "Star Wars Master The Force Anakin Skywalker",
            "Star Wars Master The Force Darth Maul",
            "Star Wars Master The Force Darth Vader",
            "Star Wars Master The Force General Grievous",
            "Star Wars Master The Force Padme Amidala",
            "Star Wars Master The Force Yoda",
            "Star Wars Rebels Teaser Ignite",
            "Star Wars Rebels Teaser Spark"};

    String[] placeholders = {
            ""};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The menu resource must supply an item with id search whose action view is a support
        // SearchView, or the cast on the next line fails.
        inflater.inflate(R.menu.search, menu);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
        final MenuItem searchItem = menu.findItem(R.id.search);
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus, collapses the search field and clears its text, so the next
                // text change sees an empty query and shows the full list again.
                if (!hasFocus) {
                    searchItem.collapseActionView();
                    searchView.setQuery("", false);
                }
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Returning false leaves submit to SearchView's default handling; filtering has
                // already happened while typing.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Refills displayedItems with every item, then, if there is any text, replaces it
                // with a filtered list. For example, "ezra" leaves "Ezra", "Ezra and Kanan", "Lego
                // Ezra in Space" and "Property of Ezra Bridger".
                queryLength = newText.length();
                displayedItems.clear();
                displayedItems.addAll(allItems);
                if (queryLength > 0) {
                    displayedItems = filter(allItems, newText);
                }
                // Rebinding is needed because displayedItems may now be a different list object.
                updateAdapter();

                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View rootview = inflater.inflate(R.layout.fragment_category, container, false);
        // Needs an explicit cast to ListView when the project compiles against an SDK older than
        // 26, where findViewById returns View.
        categoryList = rootview.findViewById(R.id.lsv_allphotos);
        // Two separate lists holding the same CategoryItem objects; the search handler depends on
        // them being distinct.
        displayedItems = new ArrayList<CategoryItem>();
        allItems = new ArrayList<CategoryItem>();
        // Makes the framework call onCreateOptionsMenu. Both lists already exist by this point, so
        // the search listener can use them.
        setHasOptionsMenu(true);

        // Each item's id is its index in titles. It matches the item's position in allItems, but
        // not its position in displayedItems after filtering. For example, i = 3 gives id 3, name
        // "Chopper" and key "CartoonStar Wars Rebels Chopper".
        for (int i = 0; i < titles.length; ++i) {
            selectedItem = new CategoryItem();
            selectedItem.setCategoryId(i);
            selectedItem.setCategoryKey("Cartoon" + keywords[i]);
            selectedItem.setCategoryName(titles[i]);
            selectedItem.setCategoryImage("");
            displayedItems.add(selectedItem);
            allItems.add(selectedItem);
        }

        progressBar = rootview.findViewById(R.id.progressBar);

        swipeRefresh = rootview.findViewById(R.id.swipeRefreshLayout);
        // The spinner cycles through these four colours.
        swipeRefresh.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue, R.color.red);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Ends the refresh right away; nothing is reloaded.
                swipeRefresh.setRefreshing(false);
            }
        });
        categoryList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Stays false when the list shows no rows, such as after a search with no match,
                // so refresh is then disabled.
                boolean enable = false;
                if (categoryList != null && categoryList.getChildCount() > 0) {
                    // check if the first item of the list is visible
                    boolean firstItemVisible = categoryList.getFirstVisiblePosition() == 0;
                    // check if the top of the first item is visible
                    boolean topOfFirstItemVisible = categoryList.getChildAt(0).getTop() == 0;
                    // enabling or disabling the refresh layout
                    enable = firstItemVisible && topOfFirstItemVisible;
                }
                // Allowing refresh only at the very top keeps a downward swipe in mid-list
                // scrolling the list instead of starting a refresh.
                swipeRefresh.setEnabled(enable);

            }
        });

        categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes displayedItems, which is the list the current adapter was built
                // from, so the tapped row and the item stay in step while a search is active.
                selectedItem = displayedItems.get(position);
                // The intent carries no extras, so the chosen category reaches the next screen
                // only through these static AppState fields, set before launch.
                AppState.categoryId = selectedItem.getCategoryId();
                Log.e("cat_id", "" + AppState.categoryId);
                AppState.categoryKey = selectedItem.getCategoryKey();
                AppState.categoryName = selectedItem.getCategoryName();
                Intent i = new Intent(getActivity(), ActivityVideoByCategory.class);
                // Launched through MainActivity's static launcher rather than through this
                // fragment.
                MainActivity.launcher.launch(i);


            }
        });

        // The first bind shows the full list, since displayedItems still holds every item.
        updateAdapter();
        return rootview;
    }
}

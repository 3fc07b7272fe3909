/*
 * An empty support-library fragment used as the second, new-release tab page.
 */
package com.zenronex.starwarsrebels.fragments;

import android.support.v4.app.Fragment;

public class FragmentVideoList extends Fragment {
}

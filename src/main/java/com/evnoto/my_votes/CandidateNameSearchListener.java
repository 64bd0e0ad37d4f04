/*
 * Forwards every change to the name SearchView's text to processSearchByName, so the list filters
 * live; both callbacks return false, leaving the default handling in place.
 */
package com.evnoto.my_votes;

import android.widget.SearchView;

class CandidateNameSearchListener implements SearchView.OnQueryTextListener {
    final CandidateListActivity activity;

    CandidateNameSearchListener(CandidateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        activity.processSearchByName(s);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }
}

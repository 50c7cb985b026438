/*
 * Runnable that reloads page 1 of search results for the trimmed current text of the search box,
 * passing false as the first argument.
 */
package com.cyrodor.zhanhuitong.activity.exhibition;

/**
 * Activity: ExhibitionSearchActivity
 */
class ExhibitionSearchFirstPageTask implements Runnable {

    final ExhibitionSearchActivity activity;

    ExhibitionSearchFirstPageTask(ExhibitionSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadSearchPage(false, activity.searchInput.getText().toString().trim(), 1);
    }

}

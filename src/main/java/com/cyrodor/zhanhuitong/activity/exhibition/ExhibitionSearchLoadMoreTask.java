/*
 * Runnable that requests the page after activity.page for the trimmed search text; with page at 1
 * it asks for 2, and the callback advances page.
 */
package com.cyrodor.zhanhuitong.activity.exhibition;

/**
 * Activity: ExhibitionSearchActivity
 */
class ExhibitionSearchLoadMoreTask implements Runnable {

    final ExhibitionSearchActivity activity;

    ExhibitionSearchLoadMoreTask(ExhibitionSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadSearchPage(false, activity.searchInput.getText().toString().trim(), activity.page + 1);
    }

}

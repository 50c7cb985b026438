/*
 * Runnable that reloads the first page of exhibitions on the held activity, passing false and page
 * 1 to loadExhibitions.
 */
package com.cyrodor.zhanhuitong.activity.exhibition;

/**
 * Activity: ExhibitionActivity
 */
class ExhibitionActivityLoader implements Runnable {

    final ExhibitionActivity activity;

    ExhibitionActivityLoader(ExhibitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadExhibitions(false, 1);
    }

}

/*
 * Turns seek-bar drags into jumps in the reading list. Touch start snapshots the progress and the
 * visible range. On release, the progress change is added to the last visible position, clamped to
 * the list and selected, and a one-pixel smooth scroll follows so the list reports scroll events.
 */
package com.garriren.vvdcomic.ui;

import android.widget.SeekBar;

final class ReadSeekBarListener implements SeekBar.OnSeekBarChangeListener {

  final CartoonReadActivity activity;

  /**
   * -1 until the first touch snapshots real values.
   */
  int startProgress = -1;
  int firstVisiblePosition = -1;
  int lastVisiblePosition = -1;

  ReadSeekBarListener(CartoonReadActivity activity) {
    this.activity = activity;
  }

  private void nudgeList() {
    activity.listview.smoothScrollBy(1, 10);
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
  }

  @Override public void onStartTrackingTouch(SeekBar seekBar) {
    startProgress = seekBar.getProgress();
    firstVisiblePosition = activity.listview.getFirstVisiblePosition();
    lastVisiblePosition = activity.listview.getLastVisiblePosition();
  }

  @Override public void onStopTrackingTouch(SeekBar seekBar) {
    int current = seekBar.getProgress();
    // Forward: last visible 12 with progress 3 to 7 gives dir 4 and goal 16, cut to size - 1 if
    // the list is shorter. Backward: dir -5 gives 7, then 6.
    int dir = current - startProgress;
    int goal = lastVisiblePosition + dir;
    if (dir > 0) {
      if (goal >= activity.picItems.size()) {
        goal = activity.picItems.size() - 1;
      }
    } else if (dir < 0) {
      // Moving back steps one row further and never goes below 0.
      goal = goal - 1;
      if (goal < 0) {
        goal = 0;
      }
    }
    // An unchanged progress selects nothing, so the list stays where it is.
    if (dir != 0 && goal != -1) {
      activity.listview.setSelection(goal);
    }
    // Runs 10 ms after the selection and scrolls 1 pixel over 10 ms, so the list scrolls and
    // reports scroll events to its listener.
    activity.listview.postDelayed(this::nudgeList, 10);//可以调整10ms，看需求
  }
}

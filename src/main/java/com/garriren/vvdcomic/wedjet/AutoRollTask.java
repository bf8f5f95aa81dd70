package com.garriren.vvdcomic.wedjet;

/**
 * Moves the banner of an AutoRollLayout to its next page, and again every 5 seconds while auto
 * roll is on.
 */
final class AutoRollTask implements Runnable {
    final AutoRollLayout layout;

    AutoRollTask(AutoRollLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        AutoRollLayout.handler.removeCallbacks(this);
        if (layout.pagerAdapter.getCount() > 1) {
            layout.viewPager.setCurrentItem(layout.viewPager.getCurrentItem() + 1);
            if (layout.autoRollEnabled) {
                AutoRollLayout.handler.postDelayed(this, 5000);
            }
        }
    }
}

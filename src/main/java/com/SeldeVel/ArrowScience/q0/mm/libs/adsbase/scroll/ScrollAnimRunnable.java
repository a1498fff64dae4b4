/*
 * Animates a vertical scroll of the owner from startY to endY by re-posting itself on the owner
 * every 8 ms, easing with a DecelerateInterpolator. The first run only records the start time;
 * each later run maps elapsed time to a position and scrolls there, until the position equals endY
 * or stop() clears running. owner.isScrolling is true while frames run.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.scroll;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

final class ScrollAnimRunnable
    implements Runnable
{

    final PullToRefreshBase owner;
    private final long duration;
    private final int endY;
    private final Interpolator interpolator;
    private int position;
    private boolean running;
    private long startTime;
    private final int startY;
    private final int distance;

    public ScrollAnimRunnable(PullToRefreshBase pulltorefreshbase, int fromY, int toY, long durationMs)
    {
        owner = pulltorefreshbase;
        position = -1;
        running = true;
        startTime = -1L;
        startY = fromY;
        endY = toY;
        duration = durationMs;
        distance = startY - endY;
        interpolator = new DecelerateInterpolator();
    }

    public void stop()
    {
        running = false;
        owner.removeCallbacks(this);
    }

    @Override
    public void run()
    {
        // A zero or negative duration jumps straight to endY and leaves isScrolling untouched.
        if (duration <= 0L)
        {
            owner.scrollTo(0, endY);
            return;
        }
        owner.isScrolling = true;
        if (startTime == -1L)
        {
            startTime = System.currentTimeMillis();
        } else
        {
            // Elapsed time as per-mille of duration, clamped to 0..1000. Example: from 0 to -100
            // over 300 ms, at 150 ms progress is 500, the curve gives 0.75, so offset is 75 and
            // position is -75.
            long progress = Math.max(Math.min((System.currentTimeMillis() - startTime) * 1000L / duration, 1000L), 0L);
            int offset = Math.round((float)distance * interpolator.getInterpolation((float)progress / 1000F));
            position = startY - offset;
            owner.scrollTo(0, position);
        }
        // position starts at -1, so when endY is -1 the loop ends after the first, timing-only
        // run.
        if (running && endY != position)
        {
            owner.postDelayed(this, 8L);
            return;
        } else
        {
            owner.isScrolling = false;
            return;
        }
    }
}

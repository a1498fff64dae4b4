/*
 * Toast drawn by adding its view straight to the window manager, with all instances sharing one
 * static queue so that only the head is on screen. show enqueues the toast and starts a showNext
 * chain if none is running. Each showNext shows the head, then schedules its hide and the next
 * showNext after its duration.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.support.toast.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class CustomToast implements ToastApi {

    /**
     * Bound to the looper of the thread that first loads this class; all show and hide steps run
     * there.
     */
    private static Handler handler = new Handler();
    private static BlockingQueue queue = new LinkedBlockingQueue();
    /**
     * 0 means no showNext chain is pending and 1 means one is; compareAndSet(0, 1) lets only one
     * caller start a chain.
     */
    protected static AtomicInteger pendingCount = new AtomicInteger(0);

    private final Runnable showRunnable = new ShowRunnable(this);
    private final Runnable hideRunnable = new HideRunnable(this);
    private static final Runnable showNextRunnable = new ShowNextRunnable();

    private Context context;
    private WindowManager windowManager;
    private android.view.WindowManager.LayoutParams params;
    private long duration;
    private View view;

    public CustomToast(Context ctx) {
        context = ctx;
        windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        params = new android.view.WindowManager.LayoutParams();
        params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.windowAnimations = android.R.style.Animation_Toast;
        params.type = WindowManager.LayoutParams.TYPE_TOAST;
        params.setTitle("Toast");
        params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        params.gravity = Gravity.CENTER | Gravity.BOTTOM;
    }

    /**
     * Removing an attached view first lets the same view be added again without the window manager
     * refusing a view that already has a parent.
     */
    final void handleShow() {
        if (view != null) {
            if (view.getParent() != null) {
                windowManager.removeView(view);
            }
            windowManager.addView(view, params);
        }
    }

    final void handleHide() {
        if (view != null) {
            if (view.getParent() != null) {
                windowManager.removeView(view);
            }
            // Clearing the view means a hidden toast shows nothing until setView or setText gives
            // it a new one.
            view = null;
        }
        // The head is removed, attached or not, so the next showNext sees the next toast.
        if (equals(queue.peek())) {
            queue.poll();
        }
    }

    /**
     * Posts the show step now, then posts the hide and the next showNext with equal delay, in that
     * order, so the hide pops the head before showNext peeks.
     */
    static void showNext() {
        final CustomToast toast = (CustomToast) queue.peek();
        if (toast == null) {
            // With no head left, the chain ends by dropping the count back to 0.
            pendingCount.decrementAndGet();
            // A show() between the peek and the decrement found the chain running, so it restarts here.
            if (!queue.isEmpty() && pendingCount.compareAndSet(0, 1)) {
                handler.post(showNextRunnable);
            }
        } else {
            // Show toast
            handler.post(toast.showRunnable);
            // Prepare hide toast
            handler.postDelayed(toast.hideRunnable, toast.duration);
            // After hide, set next show
            handler.postDelayed(showNextRunnable, toast.duration);
        }
    }

    @Override
    @TargetApi(17)
    public ToastApi setGravity(int gravity, int xOffset, int yOffset) {
        if (android.os.Build.VERSION.SDK_INT >= 14) {
            // Resolves relative START and END gravity against the view's layout direction, so
            // setView or setText must supply a view before this call.
            gravity = Gravity.getAbsoluteGravity(gravity, view.getContext().getResources().getConfiguration().getLayoutDirection());
        }
        params.gravity = gravity;
        // FILL gravity on an axis also gives the window weight 1 along that axis, so it takes the
        // extra space there.
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.FILL_HORIZONTAL) {
            params.horizontalWeight = 1.0f;
        }
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.FILL_VERTICAL) {
            params.verticalWeight = 1.0f;
        }
        params.y = yOffset;
        params.x = xOffset;
        return this;
    }

    @Override
    public ToastApi setDuration(long duration) {
        // Values are milliseconds, except 0 and 1, which are read as Toast.LENGTH_SHORT and
        // LENGTH_LONG: setDuration(1) yields 3500, setDuration(5000) stays 5000, and a negative
        // value yields 0.
        if (duration < 0) {
            this.duration = 0;
        } else if (duration == 0) {
            this.duration = 2000;
        } else if (duration == 1) {
            this.duration = 3500;
        } else {
            this.duration = duration;
        }
        return this;
    }

    public ToastApi setView(View view) {
        this.view = view;
        return this;
    }

    public ToastApi setText(String text) {
        // Borrows the platform toast's layout so the text looks like a system toast; if that toast
        // has no view, the current view is left as it is.
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        View view = toast.getView();
        if (view != null) {
            TextView textView = (TextView) view.findViewById(android.R.id.message);
            textView.setText(text);
            setView(view);
        }
        return this;
    }

    @Override
    public void show() {
        queue.offer(this);
        // Only the caller that moves the count from 0 to 1 posts showNext; later calls just wait
        // in the queue.
        if (pendingCount.compareAndSet(0, 1)) {
            handler.post(showNextRunnable);
        }
    }

    @Override
    public void cancel() {
        if (pendingCount.get() == 0 && queue.isEmpty()) {
            return;
        }
        // Only the head toast is cancelled at once: its pending showNext is dropped, and hide and
        // showNext are posted right away. A toast still waiting further back stays queued.
        if (equals(queue.peek())) {
            handler.removeCallbacks(showNextRunnable);
            handler.post(hideRunnable);
            handler.post(showNextRunnable);
        }
    }
}

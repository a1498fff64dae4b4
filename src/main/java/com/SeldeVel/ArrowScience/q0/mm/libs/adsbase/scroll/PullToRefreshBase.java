/*
 * Vertical container that puts a refresh header above a subclass-supplied content view and lets
 * the user pull the content down to refresh. onInterceptTouchEvent decides when a downward drag
 * starts. onTouchEvent then scrolls by half the finger movement through pullBy, which updates the
 * state and the header. On release, startRefreshing and resetPosition settle the scroll with a
 * ScrollAnimRunnable. Scroll Y goes negative as the header, hidden by a negative top padding,
 * comes into view.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.scroll;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase extends LinearLayout {
  /**
   * Pull distance in pixels at which a release starts a refresh, taken from the header's laid-out
   * height; 0 without a header.
   */
  int headerHeight;
  RefreshHeaderBase headerLayout;
  private ScrollAnimRunnable scrollAnim;
  StateListener refreshListener;
  protected View refreshableView;
  /**
   * Y of the last handled touch, from which move deltas are measured; -1 until the first
   * ACTION_DOWN.
   */
  private float lastY = -1f;
  private boolean isBeingDragged = false;
  private int touchSlop;
  private RefreshState state = RefreshState.RESET;
  boolean touchDisabled = false;
  boolean isScrolling;
  /**
   * True between an ACTION_DOWN this view saw and the next UP or CANCEL; moves outside that window
   * are ignored.
   */
  private boolean isTouching = false;

  public PullToRefreshBase(Context context, Object... attrs) {
    super(context);
    init(context, attrs);
  }

  /**
   * Only acts while refreshing. The state returns to RESET at once, so resetPosition below scrolls
   * back to 0, and ResetStateRunnable runs 150 ms later.
   */
  public void resetRefresh() {
    if (isRefreshing()) {
      state = RefreshState.RESET;
      postDelayed(new ResetStateRunnable(this), 150);
      resetPosition();
    }
  }

  public void pullToRefresh() {
    post(new SettleRunnable(this));
  }

  public void setOnRefreshListener(StateListener refreshListener) {
    this.refreshListener = refreshListener;
  }

  public RefreshHeaderBase getHeaderLoadingLayout() {
    return headerLayout;
  }

  public View getRefreshableView() {
    return refreshableView;
  }

  @Override
  public final boolean onInterceptTouchEvent(MotionEvent event) {
    boolean result = true;
    switch (event.getAction()) {
    default:
      // while touch is disabled every event is intercepted
      if (touchDisabled) {
        isTouching = false;
      } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
        isBeingDragged = false;
        result = false;
      } else if (event.getAction() != MotionEvent.ACTION_DOWN && isBeingDragged) {
        result = isBeingDragged;
      } else {
        switch (event.getAction()) {
        case MotionEvent.ACTION_MOVE:
          if (isTouching) {
            float deltaInMove = event.getY() - lastY;
            // Jitter within the system touch slop is ignored and does not advance lastY, unless a
            // refresh is running.
            boolean flag = Math.abs(deltaInMove) > this.touchSlop || this.isRefreshing();
            if (!flag) {
              break;
            }
            lastY = event.getY();
            if (!isReadyForPull()) {
              break;
            }
            // Intercept once the content can be pulled and either the view is already displaced or
            // the finger moved down; e.g. delta +12 past a slop of 8 at rest starts a drag, but
            // delta -12 does not.
            isBeingDragged = Math.abs(getScrollY()) > 0 || deltaInMove > 0.5f;
          }
          break;
        case MotionEvent.ACTION_DOWN:
          lastY = event.getY();
          isBeingDragged = false;
          isTouching = true;
          break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
          isTouching = false;
          break;
        default:
          break;
        }
        result = isBeingDragged;
      }
      break;
    }
    return result;
  }

  @Override
  protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    measureHeaderHeight();
    setRefreshableHeight(w, h);
    post(new RequestLayoutTask(this));
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    boolean result = true;
    if (touchDisabled) {
      isTouching = false;
    } else {
      result = false;
      switch (event.getAction()) {
      case MotionEvent.ACTION_MOVE:
        if (isTouching) {
          float deltaInMove = event.getY() - lastY;
          lastY = event.getY();
          if (isReadyForPull()) {
            // Applies half the finger movement, so a 100 px drag moves the view 50 px.
            pullBy(deltaInMove / 2);
            result = true;
          } else {
            isBeingDragged = false;
            result = false;
          }
        }
        break;
      case MotionEvent.ACTION_DOWN:
        lastY = event.getY();
        isBeingDragged = false;
        isTouching = true;
        break;
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        if (isTouching) {
          isTouching = false;
          if (isBeingDragged) {
            isBeingDragged = false;
            if (isReadyForPull()) {
              // Only a release past the threshold starts a refresh; in either case resetPosition
              // then settles the scroll for the resulting state.
              if (state == RefreshState.RELEASE_TO_REFRESH) {
                startRefreshing();
                result = true;
              } else {
                result = false;
              }
              resetPosition();
            } else {
              result = false;
            }
          }
        }
        break;
      }
    }
    return result;
  }

  protected abstract View createRefreshableView(Context context, Object... attrs);

  protected abstract boolean isReadyForPull();

  protected void pullBy(float delta) {
    // A pull back up that would pass the rest position snaps to 0; e.g. scrollY -10 and delta -30
    // give 20 >= 0.
    if ((delta < 0) && (getScrollY() - delta >= 0)) {
      scrollTo(0, 0);
    } else {
      scrollBy(0, -(int) (delta));
      int scrollY = Math.abs(getScrollY());
      // During a refresh the state stays REFRESHING; otherwise it becomes RELEASE_TO_REFRESH once
      // the pull reaches headerHeight, e.g. 130 px against a 120 px header.
      if (!isRefreshing()) {
        if (scrollY >= headerHeight) {
          state = RefreshState.RELEASE_TO_REFRESH;
        } else {
          state = RefreshState.PULL_TO_REFRESH;
        }
        headerLayout.setState(state);
      }
    }
  }

  /**
   * Refreshing with the header pulled out further than its height settles at -headerHeight. Any
   * other case returns to 0; e.g. with a 120 px header, -150 goes to -120 and -100 goes to 0.
   */
  protected void resetPosition() {
    int scrollY = Math.abs(getScrollY());
    boolean isRefreshing = isRefreshing();
    if ((isRefreshing && scrollY <= headerHeight)) {
      smoothScrollTo(0);
    } else if (isRefreshing) {
      smoothScrollTo(-headerHeight);
    } else {
      smoothScrollTo(0);
    }
  }

  /**
   * Gives the content the container's full height while the header sits in the negative top
   * padding; the cast relies on the LinearLayout params set in init.
   */
  protected void setRefreshableHeight(int w, int h) {
    if (refreshableView != null) {
      LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) refreshableView.getLayoutParams();
      if (lp.height != h) {
        lp.height = h;
        refreshableView.requestLayout();
      }
    }
  }

  /**
   * Ignored while already refreshing. The header updates first, then NotifyRunnable is scheduled
   * 150 ms later, but only if a listener is set at this point.
   */
  protected void startRefreshing() {
    if (!isRefreshing()) {
      if (headerLayout != null) {
        headerLayout.setState(RefreshState.REFRESHING);
      }
      state = RefreshState.REFRESHING;
      if (refreshListener != null) {
        postDelayed(new NotifyRunnable(this), 150);
      }
    }
  }

  /**
   * A negative top padding equal to the header's measured height keeps the header above the
   * visible top until the scroll goes negative.
   */
  final void measureHeaderHeight() {
    if (headerLayout != null) {
      headerHeight = headerLayout.getHeight();
      setPadding(getPaddingLeft(), -headerLayout.getMeasuredHeight(), getPaddingRight(), getPaddingBottom());
    } else {
      headerHeight = 0;
    }
  }

  protected boolean isRefreshing() {
    return state == RefreshState.REFRESHING;
  }

  void smoothScrollTo(int y) {
    smoothScrollTo(y, 150, 0);
  }

  /**
   * Stops any running scroll animation first so two never drive the scroll together; nothing is
   * posted when the scroll is already at y.
   */
  private void smoothScrollTo(int y, long duration, long delayMillis) {
    if (scrollAnim != null) {
      scrollAnim.stop();
    }
    if (getScrollY() != y) {
      scrollAnim = new ScrollAnimRunnable(this, getScrollY(), y, duration);
      postDelayed(scrollAnim, delayMillis);
    }
  }

  /**
   * createRefreshableView runs from the constructor, before any subclass field initializers, so
   * implementations can't rely on their own fields.
   */
  private void init(Context context, Object... attrs) {
    setOrientation(LinearLayout.VERTICAL);
    setBackgroundColor(Color.WHITE);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    headerLayout = new RefreshHeaderLayout(context);
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
    addView(headerLayout, lp);
    refreshableView = createRefreshableView(context, attrs);
    lp = new LinearLayout.LayoutParams(-1, -1);
    addView(refreshableView, lp);
    // Header height is only known after layout, so it is measured on the first global layout.
    getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
  }

}

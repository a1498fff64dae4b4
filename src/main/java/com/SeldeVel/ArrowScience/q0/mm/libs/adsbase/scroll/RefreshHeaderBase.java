/*
 * Base for refresh headers. It remembers the current and previous RefreshState and, on each real
 * change, calls the one abstract hook that matches the new state. It starts in RESET, with the
 * previous state also RESET.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.scroll;

import android.content.Context;
import android.widget.RelativeLayout;

public abstract class RefreshHeaderBase extends RelativeLayout implements RefreshMarker {
  private RefreshState preState, state;

  public RefreshHeaderBase(Context context) {
    super(context);
    state = RefreshState.RESET;
    preState = state;
  }

  protected RefreshState getPreState() {
    return preState;
  }

  public RefreshState getState() {
    return state;
  }

  /**
   * Setting the same state again is a no-op, so repeated calls during a drag don't restart
   * animations; preState is saved first so hooks can read it through getPreState.
   */
  public void setState(RefreshState state) {
    if (this.state != state) {
      preState = this.state;
      this.state = state;
      dispatchState(state, this.preState);
    }
  }

  protected abstract void pullToRefresh();

  protected abstract void refreshing();

  protected abstract void releaseToRefresh();

  protected abstract void reset();

  private void dispatchState(RefreshState currentState, RefreshState preState) {
    switch (currentState) {
    case RESET:
      reset();
      break;
    case PULL_TO_REFRESH:
      pullToRefresh();
      break;
    case RELEASE_TO_REFRESH:
      releaseToRefresh();
      break;
    case REFRESHING:
      refreshing();
      break;
    default:
      break;
    }
  }

}

/*
 * Wraps one subscription and unsubscribes it only when this object has been unsubscribed and its
 * child count has reached zero. Both facts live in one immutable state object that is replaced by
 * compare-and-set. Children call releaseChild when they end, so either that path or unsubscribe
 * may be the one that reaches the final state.
 */
package rx.subscriptions;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.RefCountState;
import unnamed.Subscription;

public final class RefCountSubscription
  implements Subscription
{
  static final RefCountState EMPTY_STATE = new RefCountState(false, 0);
  private Subscription actual;
  AtomicReference<RefCountState> state = new AtomicReference<RefCountState>(EMPTY_STATE);

  public RefCountSubscription(Subscription actual)
  {
    this.actual = actual;
  }
  
  private void unsubscribeActualIfApplicable(RefCountState newState)
  {
    // Both conditions must hold: while any child is still counted, the wrapped subscription stays
    // alive even after unsubscribe.
    if ((newState.isUnsubscribed) && (newState.children == 0)) {
      actual.unsubscribe();
    }
  }
  
  void releaseChild()
  {
    // retry until the new state is swapped in without interference
    for (;;)
    {
      RefCountState oldState = state.get();
      RefCountState newState = oldState.removeChild();
      if (state.compareAndSet(oldState, newState))
      {
        unsubscribeActualIfApplicable(newState);
        return;
      }
    }
  }
  
  @Override
  public boolean isUnsubscribed()
  {
    return state.get().isUnsubscribed;
  }
  
  @Override
  public void unsubscribe()
  {
    for (;;)
    {
      RefCountState oldState = state.get();
      // Returning early keeps repeated calls from swapping the state again.
      if (oldState.isUnsubscribed) {
        return;
      }
      RefCountState newState = oldState.unsubscribe();
      if (state.compareAndSet(oldState, newState))
      {
        unsubscribeActualIfApplicable(newState);
        return;
      }
    }
  }
}

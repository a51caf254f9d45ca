package rx.subscriptions;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.RefCountState;
import unnamed.Subscription;

/**
 * Wraps actual so it is unsubscribed only after this subscription is unsubscribed and no children
 * remain. State is swapped as a whole through compare-and-set.
 */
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
  
  /**
   * This is called only after a successful swap, and with the new state, so it never acts on a
   * state another thread replaced.
   */
  private void unsubscribeActualIfApplicable(RefCountState paramState)
  {
    if ((paramState.isUnsubscribed) && (paramState.children == 0)) {
      actual.unsubscribe();
    }
  }
  
  void releaseChild()
  {
    AtomicReference localAtomicReference = state;
    // retry until the new state is swapped in without interference
    for (;;)
    {
      RefCountState localState1 = (RefCountState)localAtomicReference.get();
      RefCountState localState2 = localState1.removeChild();
      if (localAtomicReference.compareAndSet(localState1, localState2))
      {
        unsubscribeActualIfApplicable(localState2);
        return;
      }
    }
  }
  
  @Override
  public boolean isUnsubscribed()
  {
    return ((RefCountState)state.get()).isUnsubscribed;
  }
  
  @Override
  public void unsubscribe()
  {
    AtomicReference localAtomicReference = state;
    for (;;)
    {
      RefCountState localState1 = (RefCountState)localAtomicReference.get();
      // If already unsubscribed, return without swapping, so repeat calls never reach actual from
      // here.
      if (localState1.isUnsubscribed) {
        return;
      }
      RefCountState localState2 = localState1.unsubscribe();
      if (localAtomicReference.compareAndSet(localState1, localState2))
      {
        unsubscribeActualIfApplicable(localState2);
        return;
      }
    }
  }
}

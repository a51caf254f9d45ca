/*
 * A child handle whose atomic integer goes from 0 to 1 just once, so isUnsubscribed turns true and
 * the parent's count drops at most once per handle.
 */
package rx.subscriptions;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.Subscription;

final class InnerSubscription
  extends AtomicInteger
  implements Subscription
{
  private static final long serialVersionUID = 7005765588239987643L;
  final RefCountSubscription parent;
  
  public InnerSubscription(RefCountSubscription parent)
  {
    this.parent = parent;
  }
  
  @Override
  public boolean isUnsubscribed()
  {
    return get() != 0;
  }
  
  @Override
  public void unsubscribe()
  {
    // only the first call releases the parent
    if (compareAndSet(0, 1)) {
      parent.releaseChild();
    }
  }
}

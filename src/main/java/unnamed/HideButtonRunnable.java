/*
 * Posted by FloatingButton.hide to detach the overlay window. A view that is already detached is
 * left alone, so repeated hides do nothing.
 */
package unnamed;

class HideButtonRunnable implements Runnable {
    final FloatingButton owner;

    HideButtonRunnable(FloatingButton floatingButton) {
        this.owner = floatingButton;
    }

    @Override
    public void run() {
        if (owner.rootView.getParent() != null) {
            owner.windowManager.removeView(owner.rootView);
        }
    }
}

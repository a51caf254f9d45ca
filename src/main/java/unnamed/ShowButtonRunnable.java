/*
 * Posted by FloatingButton.show to attach the overlay with its active background. An attached view
 * is skipped, so repeated shows add only one window. Any failure from addView is swallowed.
 */
package unnamed;

import com.ralsario.enterprise.R;

class ShowButtonRunnable implements Runnable {
    final FloatingButton owner;

    ShowButtonRunnable(FloatingButton floatingButton) {
        this.owner = floatingButton;
    }

    @Override
    public void run() {
        try {
            if (owner.rootView.getParent() == null) {
                owner.button.setBackgroundDrawable(owner.context.getResources().getDrawable(R.drawable.multifunction_button_bg));
                owner.windowManager.addView(owner.rootView, owner.layoutParams);
            }
        } catch (Exception ignored) {
        }
    }
}

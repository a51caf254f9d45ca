/*
 * Switches the overlay button to its idle background when message 10086 arrives. FloatingButton
 * queues that message 5 s after showing or dragging, and removes it on touch or hide.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.ralsario.enterprise.R;

class HideHandler extends Handler {
    final FloatingButton owner;

    HideHandler(FloatingButton floatingButton) {
        this.owner = floatingButton;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 10086:
                owner.button.setBackgroundDrawable(owner.context.getResources().getDrawable(R.drawable.multifunction_button_idle_bg));
                return;
            default:
                return;
        }
    }
}

/*
 * Side menu panel that slides in from its right edge and back out, showing different account
 * buttons in demo and normal mode. bindMenu must run first: it stores the binding, sets the
 * version text, wires the buttons to private handlers, most of which forward to the
 * MenuActionListener when one is set, and applies the mode visibility. openMenu and closeMenu
 * change visibility with a 300 ms horizontal slide, notify the OpenCloseListener, and switch the
 * swipe helper on or off. While that helper is on, touches inside the panel's screen bounds feed a
 * gesture detector, and onSwipeRight closes the menu.
 */
package com.velvitix.gecoair.view.fragment.dashboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.velvitix.gecoair.binding.DashboardMenuBinding;
import com.velvitix.gecoair.util.AppUtils;
import com.velvitix.gecoair.view.SwipeListener;
import com.velvitix.gecoair.view.widgets.DebugView;

public class DashboardMenu extends ConstraintLayout  implements SwipeListener.SwipeCallbacks {
    /**
     * Set by bindMenu and null until then; updateVisibility and setIndicatorVisible skip work
     * without it, but closeMenu and hideOverlay dereference it directly.
     */
    DashboardMenuBinding binding;
    private androidx.core.view.GestureDetectorCompat gestureDetector;
    /**
     * The slide running now or run last; kept so a new open or close can cancel it before starting
     * another.
     */
    private TranslateAnimation slideAnimation = null;
    /**
     * Created in onFinishInflate; its enabled flag decides whether touches reach the gesture
     * detector, and openMenu turns it on while closeMenu turns it off.
     */
    private SwipeListener slidingMenuHelper;
    private MenuActionListener menuActions;
    private OpenCloseListener openCloseListener;
    /**
     * Read once when the class loads; it decides both the version text and whether tapping the
     * version opens the debug dialog.
     */
    private static final boolean debugEnabled = AppUtils.isDebug();

    public DashboardMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void onVersionClicked(View view) {
        // When debugEnabled is false the version label does nothing on tap.
        if(getContext() != null && debugEnabled) {
            DebugView.showDebugDialog(getContext());
        }
    }

    private void onProfileClicked(View view) {
        if(menuActions != null) {
            menuActions.openProfile();
        }
    }

    private void onRefreshClicked(View view) {
        if(menuActions != null) {
            menuActions.refreshData();
        }
    }

    private void onProfileFooterClicked(View view) {
        if(menuActions != null) {
            menuActions.openProfile();
        }
    }
    private void onCloseMenuClicked(View view) {
        this.closeMenu(true);
    }

    private void onContactClicked(View view) {
        if(menuActions != null) {
            menuActions.openContact();
        }
    }

    private void onExportClicked(View view) {
        if(menuActions != null) {
            menuActions.exportData();
        }
    }

    private void onDeleteAccountClicked(View view) {
        if(menuActions != null) {
            menuActions.onDeleteAccountClick();
        }
    }

    private void onAboutClicked(View view) {
        if(menuActions != null) {
            menuActions.openAbout();
        }
    }

    private void onLogoutClicked(View view) {
        if(menuActions != null) {
            menuActions.logout();
        }
    }
    private void onHelpClicked(View view) {
        if(menuActions != null) {
            menuActions.openHelp();
        }
    }
    private void onHomeClicked(View view) {
        if(menuActions != null) {
            menuActions.goHome();
        }
    }
    private void onAlertsClicked(View view) {
        if(menuActions != null) {
            menuActions.openAlerts();
        }
    }
    /**
     * Immediate hide of the create-account bar; also the callback handed to animateOut in
     * hideOverlayAnimated.
     */
    private void hideOverlay() {
        binding.messageCreateAccount.messageBar.setVisibility(View.GONE);
    }

    protected void hideOverlayAnimated() {
        binding.messageCreateAccount.messageBar.animateOut(this::hideOverlay);
    }

    /**
     * Visibility is the open state: during a close slide the panel stays VISIBLE until the
     * animation ends.
     */
    public boolean isMenuVisible() {
        return this.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onSwipeRight() {
        // Only a right swipe has an effect; the other three directions are ignored.
        this.closeMenu(true);
    }

    @Override
    public void onSwipeLeft() {
    }

    @Override
    public void onSwipeUp() {
    }

    @Override
    public void onSwipeDown() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With the helper disabled, events skip the detector and go only through normal dispatch.
        if(slidingMenuHelper.isEnabled()) {
            int[] location = new int[2];
            getLocationOnScreen(location);
            // Screen-space bounds compared with raw screen coordinates; a panel at (100, 0) sized
            // 500x800 gives Rect(100, 0, 600, 800), so a touch at raw x 50 is not fed to the
            // detector and one at x 599 is.
            Rect globalRect = new Rect(location[0], location[1], location[0] + getMeasuredWidth(), location[1] + getMeasuredHeight());
            if (globalRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                // Feeding the detector before children get the event lets it see swipes that start
                // over child views handling the touch themselves.
                this.onTouchEvent(event);
            }
        }
       // The event still goes through normal dispatch, so taps on the buttons keep working.
       return super.dispatchTouchEvent(event);
    }

    /**
     * No-op until bindMenu stores a binding. Demo mode shows the demo message and both
     * account-creation buttons and hides the account and logout buttons, with the bar following
     * isCreateAccount; normal mode inverts those and always hides the bar.
     */
    public void updateVisibility(boolean isDemo, boolean isCreateAccount) {
        if (binding != null) {
            if (isDemo) {
                binding.demoMessage.setVisibility(View.VISIBLE);
                binding.createAccountButton.setVisibility(View.VISIBLE);
                binding.alreadyHaveAccountButton.setVisibility(View.VISIBLE);
                binding.myAccountButton.setVisibility(View.GONE);
                binding.logoutButton.setVisibility(View.GONE);
                if (isCreateAccount) {
                    binding.messageCreateAccount.messageBar.setVisibility(View.VISIBLE);
                } else {
                    binding.messageCreateAccount.messageBar.setVisibility(View.GONE);
                }
            } else {
                binding.demoMessage.setVisibility(View.GONE);
                binding.createAccountButton.setVisibility(View.GONE);
                binding.alreadyHaveAccountButton.setVisibility(View.GONE);
                binding.myAccountButton.setVisibility(View.VISIBLE);
                binding.logoutButton.setVisibility(View.VISIBLE);
                binding.messageCreateAccount.messageBar.setVisibility(View.GONE);
            }
        }
    }

    public void openMenu(boolean animated) {
        // The listener is told before anything changes, so it runs while the menu still has its
        // previous visibility.
        if(openCloseListener != null) {
            openCloseListener.onOpening();
        }
        // Needs onFinishInflate to have run, since slidingMenuHelper is created there.
        slidingMenuHelper.setEnabled(true);
        if(slideAnimation != null) {
            slideAnimation.cancel();
        }
        this.setVisibility(View.VISIBLE);
        if(animated) {
            // Starts one panel width to the right and slides to its laid-out spot; a width of 720
            // moves from offset 720 to 0, while an unmeasured panel has width 0 and shows no
            // motion.
            slideAnimation = new TranslateAnimation(getMeasuredWidth(),0,0, 0);
            slideAnimation.setDuration(300);
            slideAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            this.startAnimation(slideAnimation);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // The helper gets this view as its SwipeCallbacks target and also serves as the detector's
        // gesture listener; every touch path assumes both exist.
        slidingMenuHelper = new SwipeListener(this,false);
        gestureDetector = new androidx.core.view.GestureDetectorCompat(getContext(), slidingMenuHelper);
    }

    public boolean onTouchEvent(MotionEvent event) {
        // When swipes are on, the detector's result decides whether the touch counts as consumed;
        // otherwise default handling applies.
        if(slidingMenuHelper.isEnabled()){
            return gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    public void setMenuActions(MenuActionListener menuActions) {
        this.menuActions = menuActions;
    }

    public void setOpenCloseListener(OpenCloseListener openCloseListener) {
        this.openCloseListener = openCloseListener;
    }
    /**
     * No-op without a binding; touches only whatsNewButton.
     */
    public void setIndicatorVisible(boolean visible){
        if (binding !=null) {
            if (visible) binding.whatsNewButton.setVisibility(View.VISIBLE);
            else binding.whatsNewButton.setVisibility(View.GONE);
        }
    }
    public void closeMenu(boolean animated) {
        // The create-account bar is hidden even when the menu is already closed, which needs a
        // stored binding.
        binding.messageCreateAccount.messageBar.setVisibility(View.GONE);
        // A menu that is already GONE or INVISIBLE skips the listener, swipe and animation steps.
        if(this.isMenuVisible()) {
            if(openCloseListener != null) {
                openCloseListener.onClosing();
            }
            slidingMenuHelper.setEnabled(false);
            if(slideAnimation != null) {
                slideAnimation.cancel();
            }

            if(animated) {
                // Mirror of the open slide, from offset 0 to one panel width to the right.
                slideAnimation = new TranslateAnimation(0,getMeasuredWidth(),0, 0);
                slideAnimation.setDuration(300);
                slideAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                slideAnimation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation anim) {}

                    public void onAnimationRepeat(Animation anim) {}

                    // Hiding waits for the animation end so the slide can be seen; until then
                    // isMenuVisible still reports true.
                    public void onAnimationEnd(Animation anim) {
                        DashboardMenu.this.setVisibility(View.GONE);
                    }
                });
                this.startAnimation(slideAnimation);
            } else {
                this.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The binding is stored before anything else so later calls can use it; a null binding is
     * stored too and leaves the views as they are. fireId must be non-null when debugEnabled is
     * true, because substring is called on it.
     */
    @SuppressLint("SetTextI18n")
    public void bindMenu(DashboardMenuBinding binding, boolean isDemo, boolean isCreateAccount , String fireId) {
        this.binding = binding;
        if (binding != null) {
            if (debugEnabled) {
                // Shows at most the first 8 characters: "abcdef123456" becomes "abcdef12", while a
                // 5-character id shows whole.
                binding.versionInfo.setText("v21.2.0 (858) - FireID : " + fireId.substring(0, Math.min(fireId.length(), 8)));
            } else {
                binding.versionInfo.setText("v21.2.0 (858)");
            }
            binding.versionInfo.setOnClickListener(this::onVersionClicked);
            // Each button gets one private handler; apart from the version label and close button,
            // these forward to menuActions and do nothing if none is set.
            binding.createAccountButton.setOnClickListener(this::onProfileClicked);
            binding.alreadyHaveAccountButton.setOnClickListener(this::onAlertsClicked);
            binding.myAccountButton.setOnClickListener(this::onExportClicked);
            binding.deleteAccountButton.setOnClickListener(this::onDeleteAccountClicked);
            binding.logoutButton.setOnClickListener(this::onAboutClicked);
            binding.legalsButton.setOnClickListener(this::onLogoutClicked);
            binding.privacyButton.setOnClickListener(this::onHelpClicked);
            binding.aboutButton.setOnClickListener(this::onHomeClicked);
            binding.whatsNewButton.setOnClickListener(this::onContactClicked);
            binding.manageWidgetsButton.setOnClickListener(this::onRefreshClicked);
            binding.messageCreateAccount.actionButton.setOnClickListener(this::onProfileFooterClicked);
            binding.closeButton.setOnClickListener(this::onCloseMenuClicked);
            updateVisibility(isDemo, isCreateAccount);
            // When demo and create-account are both true the bar was just shown and stays; in
            // every other case updateVisibility already set it GONE and the animated hide runs as
            // well.
            if (!(isDemo && isCreateAccount)) {
                hideOverlayAnimated();
            }
        }
    }

    /**
     * Notified at the start of openMenu, and at the start of closeMenu only when the menu is
     * visible.
     */
    public interface OpenCloseListener {
        void onOpening();

        void onClosing();
    }

    /**
     * Package-private, so only classes in this package can implement it and receive the menu's
     * button actions.
     */
    interface MenuActionListener {
        void openProfile();

        void logout();

        void refreshData();

        void openHelp();

        void openAbout();

        void openAlerts();

        void goHome();

        void openContact();

        void exportData();

        void onDeleteAccountClick();
    }
}

/*
 * Shows a bottom sheet that hides the parent FloatingActionButton when it starts and shows it
 * again when it is dismissed. It also passes one result to the hosting activity each time it
 * closes. The activity becomes the Callbacks receiver at attach, so the host must implement
 * Callbacks. setParentFab should run before the sheet starts; if there is no FAB, the hide and
 * show steps are skipped.
 */
package com.jalnonia.fuelprice.FlotingAnimation;

import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.FloatingActionButton;

import com.jalnonia.fuelprice.FlotingAnimation.viewpagerbottomsheet.ViewPagerBottomSheetDialogFragment;

/**
 * A bottom sheet that hides its parent FAB while it is up and hands its result to the activity.
 * A sheet swiped down or cancelled hands on "swiped_down".
 */
public class AAH_FabulousFragment extends ViewPagerBottomSheetDialogFragment {
    private FloatingActionButton parentFab;
    private Callbacks callbacks;

    public interface Callbacks {
        void onResult(Object result);
    }

    public void setParentFab(FloatingActionButton parentFab) {
        this.parentFab = parentFab;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host activity that does not implement Callbacks fails this cast with
        // ClassCastException at attach.
        callbacks = (Callbacks) context;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (parentFab != null) {
            parentFab.hide();
        }
    }

    /**
     * Hands result to the activity and closes the sheet.
     */
    public void closeFilter(Object result) {
        callbacks.onResult(result);
        // The result goes out before dismiss, and a dismiss made in code does not run onCancel, so
        // one close sends exactly one result.
        dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel is followed by the dialog's dismiss, so onDismiss still brings the FAB back
        // after a swipe.
        callbacks.onResult("swiped_down");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (parentFab != null) {
            parentFab.show();
        }
    }
}

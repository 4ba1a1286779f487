/*
 * Supplies a bottom sheet fragment whose dialog is a ViewPagerBottomSheetDialog, built from the
 * fragment's context and theme.
 */
package com.jalnonia.fuelprice.FlotingAnimation.viewpagerbottomsheet;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;

public class ViewPagerBottomSheetDialogFragment extends BottomSheetDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new ViewPagerBottomSheetDialog(getContext(), getTheme());
    }

}

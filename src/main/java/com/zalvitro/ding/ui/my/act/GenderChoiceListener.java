/*
 * Turns a choice in the gender dialog into the matching label on the ReviseInfoActivity's
 * genderText view.
 */
package com.zalvitro.ding.ui.my.act;

import android.content.DialogInterface;

import com.zalvitro.ding.R;

class GenderChoiceListener implements DialogInterface.OnClickListener {
    public final ReviseInfoActivity activity;

    public GenderChoiceListener(ReviseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 shows the man label and index 1 the woman label. Any other index leaves the text
        // as it was. Only the label is updated here.
        switch (which) {
            case 0:
                activity.genderText.setText(activity.getString(R.string.sex_man));
                break;
            case 1:
                activity.genderText.setText(activity.getString(R.string.sex_women));
                break;
            default:
                break;
        }
    }
}

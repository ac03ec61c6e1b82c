/*
 * Drives profile editing end to end through Robolectric, covering nickname, gender and avatar.
 * After a login, ffmpeg writes a 16x16 red PNG and MediaRows registers it, so the image picker has
 * a row to offer. The edit screen runs its checks, the permission dialog and the picker in order,
 * and the picker's result intent is handed back with receiveResult. After saving, the values are
 * read from MyFrag and SPUtils. A second edit confirms that saving the name alone keeps the
 * uploaded avatar URL.
 */
package com.zalvitro.ding.my;

import static com.zalvitro.ding.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.zalvitro.ding.MediaRows;
import com.zalvitro.ding.R;
import com.zalvitro.ding.TestSupport;
import com.zalvitro.ding.ui.base.SelectImageActivity;
import com.zalvitro.ding.ui.main.MainActivity;
import com.zalvitro.ding.ui.my.MyFrag;
import com.zalvitro.ding.ui.my.act.ReviseInfoActivity;
import com.zalvitro.ding.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Profile editing (ReviseInfoActivity): nickname, gender, avatar picked and uploaded, saved to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReviseInfoTest {

    @Before
    public void setUp() {
        // The app's statics outlive each test's application, so they are cleared here before any
        // screen is built.
        TestSupport.reset();
    }

    private static void save(ReviseInfoActivity revise) {
        revise.findViewById(R.id.btn_edit_save).performClick();
        // Saving finishes the activity, so isFinishing turning true marks the end of the save
        // request; await idles the main looper until then.
        await(revise::isFinishing, 10000);
    }

    @Test
    public void editNicknameGenderAndAvatarThenThePageShowsThem() {
        TestSupport.login("13812340003");
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File image = new File(dir, "face.png");
        TestSupport.ffmpeg("-f", "lavfi", "-i", "color=c=red:s=16x16", "-frames:v", "1", image.getPath());
        MediaRows.install();
        MediaRows.add(image, 0);

        ReviseInfoActivity revise = Robolectric.buildActivity(ReviseInfoActivity.class).setup().get();
        revise.nicknameEdit.setText("");
        // With an empty nickname the save is refused and only a toast is shown.
        revise.findViewById(R.id.btn_edit_save).performClick();
        assertEquals("请填写昵称", ShadowToast.getTextOfLatestToast());
        revise.nicknameEdit.setText("小明\uD83D\uDE00");
        // The edit field filters out the emoji's surrogate pair and keeps only the two characters.
        assertEquals("小明", revise.nicknameEdit.getText().toString());

        revise.findViewById(R.id.genderlayout).performClick();
        AlertDialog genders = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 of the gender list is the women's entry, and it is later stored as "2" under
        // "gender".
        genders.getListView().performItemClick(null, 1, 1);
        assertEquals(revise.getString(R.string.sex_women), revise.genderText.getText().toString());

        // avatar: the permission is explained, asked for and granted, then the picker opens
        revise.findViewById(R.id.headerLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        String[] asked = shadowOf(revise).getLastRequestedPermission().requestedPermissions;
        int code = shadowOf(revise).getLastRequestedPermission().requestCode;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // A fresh int array is all zeros, which is PackageManager.PERMISSION_GRANTED, so every
        // requested permission reads as granted.
        int[] grants = new int[asked.length];
        revise.onRequestPermissionsResult(code, asked, grants);
        ShadowActivity.IntentForResult pick = shadowOf(revise).getNextStartedActivityForResult();
        assertEquals(SelectImageActivity.class.getName(), pick.intent.getComponent().getClassName());

        SelectImageActivity select = Robolectric.buildActivity(SelectImageActivity.class, pick.intent).setup().get();
        // The picker binds its rows only after the main looper runs, so row 0 is awaited before it
        // is clicked.
        await(() -> select.binding.recyclerView.findViewHolderForAdapterPosition(0) != null, 10000);
        select.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        Intent picked = shadowOf(select).getResultIntent();
        assertEquals(image.getPath(), picked.getStringExtra("result_data"));

        shadowOf(revise).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        // uploadedAvatarUrl stays empty until the upload's reply is delivered on the main thread.
        await(() -> !revise.uploadedAvatarUrl.isEmpty(), 10000);
        String avatar = revise.uploadedAvatarUrl;
        // the picked image, fitted to the view, replaces the default avatar
        await(() -> revise.headerPreview.getDrawable().getIntrinsicWidth() == revise.headerPreview.getWidth(), 10000);
        assertTrue(avatar.contains("/files/"));
        save(revise);

        MainActivity main = MyScreens.main().get();
        MyFrag my = TestSupport.fragment(main, MyFrag.class);
        await(() -> "小明".equals(my.binding.textViewMyName.getText().toString()), 10000);
        assertEquals("2", SPUtils.getString("gender"));
        assertEquals(avatar, SPUtils.getString("userUrl"));

        // a later edit of the name alone keeps the avatar
        ReviseInfoActivity again = Robolectric.buildActivity(ReviseInfoActivity.class).setup().get();
        assertEquals(revise.getString(R.string.sex_women), again.genderText.getText().toString());
        again.nicknameEdit.setText("小红");
        save(again);
        // The main activity is not resumed again here, so onResume is called directly to make
        // MyFrag reload the profile.
        my.onResume();
        await(() -> "小红".equals(my.binding.textViewMyName.getText().toString()), 10000);
        assertEquals(avatar, SPUtils.getString("userUrl"));
    }
}

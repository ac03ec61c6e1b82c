/*
 * Lets a signed-in user pick an audio file from the system document picker, turns the returned Uri
 * into a file-system path, asks the media scanner to index that file and announces the pick on the
 * EventBus. The "type" argument read in initView picks the request code used in onClick, and
 * onActivityResult maps that code back to the message it posts. The picker button and the
 * help-page button both check the stored login values first and open the login screen when either
 * one is empty. The resolved path depends on the Uri's authority and scheme, and it stays null
 * when none of them match.
 */
package com.zalvitro.ding.ui.home.frag;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.FragmentActivity;

import com.zalvitro.ding.R;
import com.zalvitro.ding.ZZApplication;
import com.zalvitro.ding.ui.base.BaseAsyncLazyFragment;
import com.zalvitro.ding.ui.base.WebProgressActivity;
import com.zalvitro.ding.ui.bean.EventMessage;
import com.zalvitro.ding.ui.my.act.MsgLoginActivity;
import com.zalvitro.ding.utils.DialogUtils;
import com.zalvitro.ding.utils.GetPathFromUri;
import com.zalvitro.ding.utils.SPUtils;

import de.greenrobot.event.EventBus;

import java.io.File;

@SuppressLint("ValidFragment")
public class AudioDeal3Fragment extends BaseAsyncLazyFragment implements View.OnClickListener {

    /**
     * Stays null when the fragment has no arguments; otherwise it holds the "type" string that
     * onClick turns into a picker request code.
     */
    public String audioType;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_audio_format_conversion_other;
    }

    @Override
    public final void initView() {
        findView(R.id.tv_file_manage).setOnClickListener(this);
        findView(R.id.tv_scan_file).setOnClickListener(this);
        findView(R.id.tv_other_app).setOnClickListener(this);

        // 获取arguments中的type值
        Bundle arguments = getArguments();
        if (arguments != null) {
            audioType = arguments.getString("type"); // 获取type
        }
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void onClick(View view) {
        // A user counts as logged in only when both "tokenid" and "userPhone" are non-empty in
        // shared preferences; both buttons check this before doing anything.
        SPUtils.getInstance();
        String tokenId = SPUtils.sharedPreferences.getString("tokenid", "");
        SPUtils.getInstance();
        String userPhone = SPUtils.sharedPreferences.getString("userPhone", "");

        if (view.getId() == R.id.tv_file_manage) {
            // 如果未登录，打开登录界面
            if (TextUtils.isEmpty(tokenId) || TextUtils.isEmpty(userPhone)) {
                startActivity(new Intent(getActivity(), MsgLoginActivity.class));
                return;
            }

            // 根据audioType确定请求码
            int requestCode;
            // "0" to "4" map to 1002 to 1006, and any other string falls back to 1002; for example
            // "3" gives 1005, which onActivityResult turns into EventMessage(5, path).
            switch (audioType) {
                case "0":
                    requestCode = 1002;
                    break;
                case "1":
                    requestCode = 1003;
                    break;
                case "2":
                    requestCode = 1004;
                    break;
                case "3":
                    requestCode = 1005;
                    break;
                case "4":
                    requestCode = 1006;
                    break;
                default:
                    requestCode = 1002;
                    break;
            }

            // 打开文件管理器选择音频
            Intent intent1 = new Intent();
            intent1.setAction(Intent.ACTION_OPEN_DOCUMENT);
            intent1.setType("audio/*");
            intent1.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent1, requestCode); // 使用相应的请求码

        } else if (view.getId() == R.id.tv_other_app) {
            if (TextUtils.isEmpty(tokenId) || TextUtils.isEmpty(userPhone)) {
                startActivity(new Intent(getActivity(), MsgLoginActivity.class));
                return;
            }
            Intent intent = new Intent(getActivity(), WebProgressActivity.class);
            intent.putExtra("title", "其他第三方APP当中的音频文件");
            boolean switchEnabled = ZZApplication.switchEnabled;
            intent.putExtra("url", "http://help.example/shoujilingsheng_fileopen.html");
            startActivity(intent);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        if (resultCode == Activity.RESULT_OK && resultData != null) {
            // The context field comes from the base fragment; if it or the Uri is null, filePath
            // stays null and the event is still posted with a null path.
            FragmentActivity context = this.context;
            Uri uri = resultData.getData();
            // 获取文件路径
            String filePath;
            if (context != null && uri != null) {
                if (DocumentsContract.isDocumentUri(context, uri)) {
                    if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                        // Document ids look like "volume:relative/path"; "primary:Music/a.mp3"
                        // resolves under the external storage directory as "/Music/a.mp3", and any
                        // other volume id goes under "/storage/<volume>/".
                        String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                        String volume = parts[0];
                        if ("primary".equalsIgnoreCase(volume)) {
                            filePath = Environment.getExternalStorageDirectory() + "/" + parts[1];
                        } else {
                            filePath = "/storage/".concat(volume).concat("/").concat(parts[1]);
                        }
                    } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                        // For the downloads provider, a display name is preferred and assumed to
                        // sit in the public Download folder; only when no name is found does it
                        // fall back to the document id.
                        String fileName = GetPathFromUri.getFileName(context, uri);
                        if (fileName != null) {
                            filePath = Environment.getExternalStorageDirectory().toString() + "/Download/" + fileName;
                        } else {
                            filePath = DocumentsContract.getDocumentId(uri);
                            // A "raw:" id carries the path itself, kept even when no file is
                            // there unless it is a row number; other ids are looked up as a row
                            // number in public_downloads.
                            if (filePath.startsWith("raw:")) {
                                filePath = filePath.replaceFirst("raw:", "");
                                if (!new File(filePath).exists() && TextUtils.isDigitsOnly(filePath)) {
                                    filePath = GetPathFromUri.getDataColumn(context,
                                            ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                            Long.parseLong(filePath)), null, null);
                                }
                            } else {
                                // Here the whole id is treated as a row number, so Long.parseLong
                                // needs it to be numeric.
                                filePath = GetPathFromUri.getDataColumn(context,
                                        ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                        Long.parseLong(filePath)), null, null);
                            }
                        }
                    } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                        // Media document ids are "kind:rowId", for example "audio:42", which
                        // queries the audio collection with _id=42; an unknown kind passes a null
                        // collection Uri.
                        String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                        String mediaType = parts[0];
                        filePath = GetPathFromUri.getDataColumn(context,
                                "image".equals(mediaType) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                : "video".equals(mediaType) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                : "audio".equals(mediaType) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                                : "document".equals(mediaType) ? MediaStore.Files.getContentUri("external") : null, "_id=?",
                                new String[]{parts[1]});
                    } else {
                        filePath = null;
                    }
                } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                    // For this Photos authority, the last path segment is used as the path without
                    // any query.
                    if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
                        filePath = uri.getLastPathSegment();
                    } else {
                        // Any other content Uri is queried directly for its data column.
                        filePath = GetPathFromUri.getDataColumn(context, uri, null, null);
                    }
                } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                    filePath = uri.getPath();
                } else {
                    filePath = null;
                }
            } else {
                filePath = null;
            }

            // 在文件路径中，检查文件是否存在
            File file = filePath != null ? new File(filePath) : null;
            // Only a file that exists is passed to the media scanner, with its MIME type guessed
            // from the file extension. A pick that resolved to no path posts a null path, which
            // the activity ignores.
            if (file != null && file.exists()) {
                // 通知媒体库扫描该文件
                String[] paths = {file.getAbsolutePath()};
                String[] mimeTypes = new String[1];
                // The extension is taken from the path, so "/x/a.mp3" gives "mp3", which
                // MimeTypeMap maps to an audio MIME type; an unknown extension leaves the MIME
                // entry null.
                String extension = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath());
                mimeTypes[0] = extension != null
                        ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) : null;
                // A null completion callback means nothing here waits for or reacts to the scan
                // finishing.
                MediaScannerConnection.scanFile(this.context, paths, mimeTypes, null);
            } else {
                System.out.println("File does not exist: " + filePath);
            }

            // 根据requestCode来确定音频类型
            switch (requestCode) {
                case 1002:
                    EventBus.getDefault().post(new EventMessage(2, filePath));
                    break;
                case 1003:
                    EventBus.getDefault().post(new EventMessage(3, filePath));
                    break;
                case 1004:
                    // Code 1004 needs permission to write system settings; without it, a dialog
                    // offers the settings screen for this package and the method returns, so
                    // nothing is posted and the file must be picked again.
                    if (!Settings.System.canWrite(this.context)) {
                        DialogUtils.showConfirmDialog(this.context, "温馨提示", getString(R.string.permission_settings), "去开启", () -> {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            intent.setData(Uri.parse("package:" + this.context.getPackageName()));
                            startActivity(intent); // 检查并请求写入系统设置的权限
                        });
                        return;
                    }
                    // Unlike the other cases, this one posts the content Uri itself rather than
                    // the resolved path.
                    EventBus.getDefault().post(new EventMessage(uri));
                    break;
                case 1005:
                    EventBus.getDefault().post(new EventMessage(5, filePath));
                    break;
                case 1006:
                    EventBus.getDefault().post(new EventMessage(6, filePath));
                    break;
            }
        }
    }

}

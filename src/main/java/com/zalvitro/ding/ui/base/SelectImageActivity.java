/*
 * Lets the user pick one image from the device. onCreate sets up a three-column grid over
 * imageList, a worker thread queries the media store, and the UI thread swaps the results into
 * that shared list. A tap resolves the image's content URI to a file path before the screen
 * finishes with it.
 */
package com.zalvitro.ding.ui.base;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zalvitro.ding.ZZApplication;
import com.zalvitro.ding.databinding.ActivityNativeImageBinding;
import com.zalvitro.ding.ui.adapter.multitype.MultiTypeAdapter;
import com.zalvitro.ding.ui.bean.ImageEntity;
import com.zalvitro.ding.ui.bean.ImageViewBinder;
import com.zalvitro.ding.utils.GetPathFromUri;
import com.zalvitro.ding.utils.Utils;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the device's images, newest first. The tapped image's absolute path is returned as the
 * "result_data" extra with RESULT_OK.
 */
public class SelectImageActivity extends BaseHttpFragmentActivity {
    public ActivityNativeImageBinding binding;
    public MultiTypeAdapter adapter;
    public final ArrayList<ImageEntity> imageList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNativeImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ZZApplication.instance.addActivity(this);
        // A null listener makes the back icon finish the screen.
        initTitleBar("选择图片", null);

        ImageViewBinder imageViewBinder = new ImageViewBinder();
        imageViewBinder.listener = this::onImageSelected;
        adapter = new MultiTypeAdapter();
        adapter.register(ImageEntity.class, imageViewBinder);
        // The adapter holds imageList itself, so the clear and addAll in loadImages reach it once
        // notifyDataSetChanged runs.
        adapter.setItems(imageList);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerView.setAdapter(adapter);
        // The no-data view stays hidden until loading ends.
        binding.layoutNodate.getRoot().setVisibility(View.GONE);

        new Thread(this::loadImages).start();
    }

    /**
     * Worker thread: reads the images from the media store, then shows them (or the no-data view)
     * on the UI thread.
     */
    public final void loadImages() {
        // Results collect in a local list and reach imageList only on the UI thread, so the
        // adapter's list is not changed from the worker thread.
        ArrayList<ImageEntity> images = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media._ID};
        // Only _ID is read, and each row's URI is built from it. SIZE>0 drops zero-byte entries,
        // and try-with-resources closes the cursor.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.Media.SIZE + ">0", null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            if (cursor != null) {
                int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                while (cursor.moveToNext()) {
                    ImageEntity entity = new ImageEntity();
                    entity.uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(idColumn));
                    images.add(entity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        runOnUiThread(() -> {
            // The query can outlast the screen; once the screen is finishing, its views are left
            // alone.
            if (isFinishing()) {
                return;
            }
            imageList.clear();
            imageList.addAll(images);
            adapter.notifyDataSetChanged();
            binding.layoutNodate.getRoot().setVisibility(imageList.isEmpty() ? View.VISIBLE : View.GONE);
            binding.recyclerView.setVisibility(imageList.isEmpty() ? View.GONE : View.VISIBLE);
        });
    }

    public final void onImageSelected(ImageEntity entity) {
        String path = GetPathFromUri.getPath(this, entity.uri);
        // An empty path or a missing file keeps the screen open and shows a toast.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            Utils.showToast("无法读取该图片", false);
            return;
        }
        Intent intent = new Intent();
        setResult(RESULT_OK, intent.putExtra("result_data", path));
        finish();
    }
}

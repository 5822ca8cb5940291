// Small working replacement for PictureSelector's picker screen (not served here in a support-library form), built in
// code: the device's images (MediaStore) in a grid, tap to select up to the max count, "确定" returns them (compressed
// with Luban into the given folder when asked).
package com.luck.picture.lib;

import android.app.Activity;
import android.database.Cursor;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import top.zibin.luban.Luban;

public class PictureSelectorActivity extends Activity {
    static final String THEME = "theme", MAX = "max", MIN = "min", SPAN = "span", SINGLE = "single", GIF = "gif",
            COMPRESS = "compress", SAVE_PATH = "save_path", MIN_KB = "min_kb", THUMB = "thumb", SELECTED = "selected";
    protected int maxCount, minCount, spanCount, thumbSize;
    protected boolean single, gif;
    protected final List<String> images = new ArrayList<>();
    protected final List<String> selected = new ArrayList<>();
    protected GridView grid;
    protected TextView countView;
    protected Button confirm;

    /** Reads the picker settings; the lzy picker screen reads its own. */
    protected void readSettings() {
        Intent in = getIntent();
        maxCount = in.getIntExtra(MAX, 9);
        minCount = in.getIntExtra(MIN, 0);
        spanCount = in.getIntExtra(SPAN, 4);
        single = in.getBooleanExtra(SINGLE, false);
        gif = in.getBooleanExtra(GIF, false);
        thumbSize = in.getIntExtra(THUMB, 240);
        Object pre = in.getSerializableExtra(SELECTED);
        if (pre instanceof List) for (Object m : (List<?>) pre) selected.add(((LocalMedia) m).getPath());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(THEME, 0);
        if (theme != 0) setTheme(theme);
        super.onCreate(savedInstanceState);
        readSettings();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        countView = new TextView(this);
        bar.addView(countView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPicked(new ArrayList<>(selected));
            }
        });
        bar.addView(confirm);
        root.addView(bar);
        grid = new GridView(this);
        grid.setNumColumns(spanCount);
        grid.setHorizontalSpacing(pad / 4);
        grid.setVerticalSpacing(pad / 4);
        grid.setAdapter(new Adapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(images.get(position));
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        loadImages();
        refresh();
    }

    protected void loadImages() {
        String where = gif ? null : MediaStore.Images.Media.MIME_TYPE + "!=?";
        String[] args = gif ? null : new String[]{"image/gif"};
        Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, where, args, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (c == null) return;
        try {
            int col = c.getColumnIndex(MediaStore.Images.Media.DATA);
            while (c.moveToNext()) {
                String path = c.getString(col);
                if (path != null && new File(path).exists()) images.add(path);
            }
        } finally {
            c.close();
        }
        selected.retainAll(images);
    }

    protected void toggle(String path) {
        if (selected.remove(path)) {
            refresh();
            return;
        }
        if (single) selected.clear();
        if (selected.size() >= maxCount) {
            Toast.makeText(this, "最多选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        selected.add(path);
        refresh();
    }

    protected void refresh() {
        countView.setText(selected.size() + "/" + maxCount);
        confirm.setEnabled(selected.size() >= Math.max(1, minCount));
        ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
    }

    /** Returns the picked images, compressed into the given folder when compression was asked for. */
    protected void onPicked(List<String> paths) {
        Intent in = getIntent();
        boolean compress = in.getBooleanExtra(COMPRESS, false);
        long minBytes = in.getIntExtra(MIN_KB, 0) * 1024L;
        String dir = in.getStringExtra(SAVE_PATH);
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (String path : paths) {
            LocalMedia media = new LocalMedia(path);
            if (compress) {
                String out = path;
                if (new File(path).length() >= minBytes) {
                    try {
                        out = Luban.with(this).setTargetDir(dir).load(Collections.singletonList(path)).get().get(0).getAbsolutePath();
                    } catch (Exception e) {
                        out = path;
                    }
                }
                media.setCompressPath(out);
            }
            result.add(media);
        }
        setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT, result));
        finish();
    }

    /** Shows one image in the cell; the lzy picker screen hands this to its ImageLoader. */
    protected void showThumb(String path, ImageView view, int size) {
        // Thumbnails are decoded here with BitmapFactory at a power-of-two sample size instead of
        // being loaded through Glide as in PictureSelector: a 4000-pixel-wide image with size 240
        // doubles the sample to 16 (4000/32 = 125 is below 240) and shows at 250 pixels.
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        o.inSampleSize = 1;
        while (Math.max(o.outWidth, o.outHeight) / (o.inSampleSize * 2) >= size) o.inSampleSize *= 2;
        o.inJustDecodeBounds = false;
        view.setImageBitmap(BitmapFactory.decodeFile(path, o));
    }

    private class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            int side = getResources().getDisplayMetrics().widthPixels / spanCount;
            if (cell == null) {
                cell = new FrameLayout(PictureSelectorActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side));
                ImageView iv = new ImageView(PictureSelectorActivity.this);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(iv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView mark = new TextView(PictureSelectorActivity.this);
                mark.setTextColor(Color.WHITE);
                mark.setBackgroundColor(Color.argb(200, 255, 140, 0));
                mark.setGravity(Gravity.CENTER);
                int s = side / 4;
                cell.addView(mark, new FrameLayout.LayoutParams(s, s, Gravity.TOP | Gravity.END));
            }
            String path = images.get(position);
            ImageView iv = (ImageView) cell.getChildAt(0);
            if (!path.equals(iv.getTag())) {
                iv.setTag(path);
                showThumb(path, iv, Math.min(side, thumbSize));
            }
            int order = selected.indexOf(path);
            TextView mark = (TextView) cell.getChildAt(1);
            mark.setVisibility(order < 0 ? View.GONE : View.VISIBLE);
            mark.setText(String.valueOf(order + 1));
            iv.setAlpha(order < 0 ? 1f : 0.6f);
            return cell;
        }
    }
}

// Small working replacement for ImagePicker's grid screen (not served here), built in code on the picker screen of
// the PictureSelector replacement: the settings come from ImagePicker; one image is cut to the focus frame's shape
// around its centre, scaled to the output size and saved; the picks go back with result code 1004.
package com.lzy.imagepicker.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.Toast;

import com.luck.picture.lib.PictureSelectorActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends PictureSelectorActivity {

    @Override
    protected void readSettings() {
        ImagePicker picker = ImagePicker.getInstance();
        single = !picker.isMultiMode();
        maxCount = single ? 1 : picker.getSelectLimit();
        minCount = 1;
        spanCount = 3;
        thumbSize = 240;
    }

    @Override
    protected void showThumb(String path, ImageView view, int size) {
        if (ImagePicker.getInstance().getImageLoader() == null) super.showThumb(path, view, size);
        else ImagePicker.getInstance().getImageLoader().displayImage(this, path, view, size, size);
    }

    @Override
    protected void onPicked(List<String> paths) {
        ImagePicker picker = ImagePicker.getInstance();
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String path : paths) {
            ImageItem item = new ImageItem();
            item.path = path;
            if (single && picker.isCrop()) {
                try {
                    item.path = crop(path, picker);
                } catch (IOException e) {
                    Toast.makeText(this, "图片裁剪失败", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            items.add(item);
        }
        setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        finish();
    }

    /**
     * The crop is always the centred part of the image, with no screen on which to move or zoom
     * it, while ImagePicker sends a single crop-enabled pick to its crop screen, where the user
     * places the frame.
     */
    private String crop(String path, ImagePicker picker) throws IOException {
        int outX = picker.getOutPutX(), outY = picker.getOutPutY();
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        o.inSampleSize = 1;
        while (o.outWidth / (o.inSampleSize * 2) >= outX && o.outHeight / (o.inSampleSize * 2) >= outY) o.inSampleSize *= 2;
        o.inJustDecodeBounds = false;
        Bitmap src = BitmapFactory.decodeFile(path, o);
        if (src == null) throw new IOException("cannot decode " + path);
        // The largest centred part with the focus frame's shape.
        float ratio = picker.getFocusWidth() / (float) Math.max(1, picker.getFocusHeight());
        int w = src.getWidth(), h = src.getHeight();
        int cw = Math.min(w, Math.round(h * ratio)), ch = Math.min(h, Math.round(cw / ratio));
        Rect from = new Rect((w - cw) / 2, (h - ch) / 2, (w - cw) / 2 + cw, (h - ch) / 2 + ch);
        Bitmap out = Bitmap.createBitmap(outX, outY, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(src, from, new Rect(0, 0, outX, outY), new Paint(Paint.FILTER_BITMAP_FLAG));
        src.recycle();
        File dir = new File(getCacheDir(), "ImagePicker/cropTemp");
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot make " + dir);
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = new FileOutputStream(file);
        try {
            out.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } finally {
            fos.close();
            out.recycle();
        }
        return file.getAbsolutePath();
    }
}

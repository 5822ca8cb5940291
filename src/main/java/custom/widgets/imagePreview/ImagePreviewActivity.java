/*
 * Builds a full-screen image gallery without a layout file. onCreate reads the intent extras into
 * urls and savePath, creates a black ViewPager in code and backs it with PreviewAdapter. The
 * adapter makes one ImageView per page, turns each FileNet into a loadable uri through getUri, and
 * wires the tap and long-press listeners. save writes that page's loaded bitmap out as a JPEG.
 * urls is the state shared by the activity and the adapter, and it is never null after onCreate.
 */
package custom.widgets.imagePreview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import custom.base.entity.base.FileNet;
import custom.base.utils.FileUtils;
import custom.base.utils.ImageLoadUtil;
import custom.base.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Full-screen pager of the images in "intent_urls" (FileNet.getFilepath()), opened at
 * "intent_position". A tap closes it; a long press saves the image into "intent_save_path". Each
 * page's ImageView carries its url as content description.
 */
public class ImagePreviewActivity extends Activity {

    private ArrayList<FileNet> urls;
    private String savePath;
    private ViewPager viewPager;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        urls = (ArrayList<FileNet>) getIntent().getSerializableExtra("intent_urls");
        // A missing extra leaves an empty list, so getCount returns 0 and only the black
        // background shows instead of a null failure.
        if (urls == null) {
            urls = new ArrayList<>();
        }
        savePath = getIntent().getStringExtra("intent_save_path");
        viewPager = new ViewPager(this);
        // View state is saved and restored by id, so the pager gets a generated one because no
        // layout supplies it.
        viewPager.setId(View.generateViewId());
        viewPager.setBackgroundColor(Color.BLACK);
        viewPager.setAdapter(new PreviewAdapter());
        // With smoothScroll false the pager opens directly on the requested page; without the
        // extra it starts at page 0.
        viewPager.setCurrentItem(getIntent().getIntExtra("intent_position", 0), false);
        setContentView(viewPager);
    }

    private static String getUri(FileNet fileNet) {
        String path = fileNet == null || fileNet.getFilepath() == null ? "" : fileNet.getFilepath();
        return path.startsWith("/") ? "file://" + path : path;
    }

    private void save(ImageView imageView, String uri) {
        Drawable drawable = imageView.getDrawable();
        // Nothing is saved without a target folder, or while the page holds no BitmapDrawable.
        if (savePath == null || !(drawable instanceof BitmapDrawable)) {
            return;
        }
        // The file name is taken from the uri without its query string. A name with no suffix is
        // replaced by the current time in milliseconds plus .jpg.
        String name = FileUtils.getFileNameByPath(uri.split("\\?")[0]);
        if (FileUtils.getSuffix(name).length() == 0) {
            name = System.currentTimeMillis() + ".jpg";
        }
        File file = new File(savePath, name);
        try {
            file.getParentFile().mkdirs();
            // The bitmap is always re-encoded as JPEG at quality 100, whatever suffix the name
            // carries.
            FileOutputStream out = new FileOutputStream(file);
            ((BitmapDrawable) drawable).getBitmap().compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            ToastUtil.releaseShow(this, "图片已保存到" + file.getAbsolutePath());
        } catch (Exception e) {
            // Any exception, from creating the folder through writing, ends in the failure toast.
            ToastUtil.releaseShow(this, "图片保存失败");
        }
    }

    /**
     * Builds pages on demand from urls. The page view itself is the key object that the pager
     * hands back, so isViewFromObject compares by identity.
     */
    private class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final ImageView imageView = new ImageView(container.getContext());
            final String uri = getUri(urls.get(position));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setContentDescription(uri);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    save(imageView, uri);
                    // Returning true consumes the long press, so lifting the finger does not also
                    // fire the tap listener and close the activity.
                    return true;
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ImageLoadUtil.getInstance().displayImage(uri, imageView, 0);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned once the pager discards that page.
            container.removeView((View) object);
        }
    }
}

/*
 * Shows one full-screen image, center-cropped, as the whole fragment view. The drawable id travels
 * in the arguments bundle, so setBgSource must be called before the view is created.
 */
package com.braratra.student.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 引导页：一张全屏图片
 */
public class ImgFragment extends Fragment {
    private static final String BG_SOURCE = "bgSource";

    /**
     * Each call replaces any earlier arguments bundle.
     */
    public void setBgSource(int drawableRes) {
        Bundle args = new Bundle();
        args.putInt(BG_SOURCE, drawableRes);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Without arguments the view stays blank.
        if (getArguments() != null) imageView.setImageResource(getArguments().getInt(BG_SOURCE));
        return imageView;
    }
}

/*
 * Binds the four views of a download list row into a DownloadAdapter.MyHolder and lets them go
 * again. bind looks up each id in the source through the Finder, which raises an error when a
 * required view is absent, and then casts the view to the type of the target field. unbind clears
 * the same four fields so the holder no longer refers to the views.
 */
package com.braratra.student.ui.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.braratra.student.R;

public class DownloadAdapter$MyHolder$$ViewBinder<T extends DownloadAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The description string names the field in the error raised when the view is missing or
        // has the wrong type.
        view = finder.findRequiredView(source, R.id.view_download_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.view_download_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.view_download_chapter, "field 'tvChapter'");
        target.tvChapter = finder.castView(view, R.id.view_download_chapter, "field 'tvChapter'");
        view = finder.findRequiredView(source, R.id.view_download_progress, "field 'progress'");
        target.progress = finder.castView(view, R.id.view_download_progress, "field 'progress'");
        view = finder.findRequiredView(source, R.id.view_download_select, "field 'ivSelect'");
        target.ivSelect = finder.castView(view, R.id.view_download_select, "field 'ivSelect'");
    }

    @Override
    public void unbind(T target) {
        // Clears the fields in the same set that bind filled; a field added to bind also needs
        // clearing here.
        target.tvTitle = null;
        target.tvChapter = null;
        target.progress = null;
        target.ivSelect = null;
    }
}

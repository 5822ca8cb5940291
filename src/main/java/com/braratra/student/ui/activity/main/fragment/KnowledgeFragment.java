/*
 * Knowledge-classroom tab that, in the shown code, only keeps a reference to the current user. The
 * user is fetched from AuthManager at setup and again on each resume, and nothing else reads it
 * here.
 */
package com.braratra.student.ui.activity.main.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.braratra.student.R;
import com.braratra.student.utils.auth.AuthManager;

import custom.base.entity.base.UserBase;
import custom.frame.ui.fragment.BaseFragment;

/**
 * 知识课堂
 */
public class KnowledgeFragment extends BaseFragment {
    /**
     * Cached login state; it is replaced on every onResume, so it may lag behind AuthManager
     * between resumes.
     */
    private UserBase userBase;

    @Override
    public void onFragmentResume() {
        // Runs the same path as a lifecycle resume, so the cached user is refreshed without the
        // fragment actually resuming.
        this.onResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
    }


    @Override
    public int getLayoutID() {
        return R.layout.fragment_knowledge;
    }

    @Override
    public void initView(@NonNull View rootView, @NonNull Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        // Seeds userBase before the first resume so it is not null during early setup.
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onClick(View v, int clickID) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

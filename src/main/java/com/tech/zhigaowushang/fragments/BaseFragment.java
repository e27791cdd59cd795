/*
 * Shared skeleton of list pages. The first onCreateView stores the activity, builds the view with
 * getSuccessView and then calls requestData. Later calls return the kept view, so the request runs
 * once per fragment instance.
 */
package com.tech.zhigaowushang.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 列表页的基类：先建好界面(getSuccessView)，再请求数据(requestData)
 */
public abstract class BaseFragment extends Fragment {
    /** 所在的界面 */
    protected Context baseContext;
    /** 本页的界面，只建一次：页面切走再切回时沿用，不再重复请求 */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            // Set before getSuccessView so subclasses can already use baseContext while building
            // their view.
            baseContext = getActivity();
            view = getSuccessView();
            requestData();
        }
        return view;
    }

    /** 本页的界面 */
    protected abstract View getSuccessView();

    /** 请求本页数据，返回装数据的列表(数据到达后再填入) */
    protected abstract List<?> requestData();
}

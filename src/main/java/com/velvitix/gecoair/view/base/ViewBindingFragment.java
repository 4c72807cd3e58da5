/*
 * Builds the fragment's view from a subclass-made binding and holds that binding only while the
 * view exists.
 */
package com.velvitix.gecoair.view.base;

import androidx.viewbinding.ViewBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class ViewBindingFragment<T extends ViewBinding> extends Fragment {
    private T mBinding;

    /**
     * Gets the views bound to the current fragment.
     *
     * @return the views bound to the current fragment
     */
    public T getViews() {
        return mBinding;
    }

    public abstract T initView(LayoutInflater inflater, ViewGroup container);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must return a non-null binding, since its root becomes the fragment's view.
        mBinding = initView(inflater, container);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is destroyed means getViews returns null before onCreateView and
        // after onDestroyView.
        mBinding = null;
    }
}

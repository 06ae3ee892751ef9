/*
 * Fixes its screens' setup order: onCreate sets the layout from getLayoutId, then calls initViews,
 * then initData, so loading can rely on views already found.
 */
package com.solvivel.ui.base

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

abstract class BaseActivity : FragmentActivity() {

    abstract fun getLayoutId(): Int

    abstract fun initViews(savedInstanceState: Bundle?)

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initViews(savedInstanceState)
        initData()
    }
}

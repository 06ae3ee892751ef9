/*
 * Hosts a four-tab bottom bar that swaps fragments inside fl_main. Each tab's fragment is added
 * once and later hidden or shown rather than replaced, so its instance and view state survive tab
 * switches. Which tab is current is held only in the isSelected flag of the layouts ll_one to
 * ll_four. A select method returns early when its tab is already selected; otherwise it hides
 * every known fragment, resets all tab styles, then shows or adds its own fragment and styles its
 * tab, all in one transaction. The activity finishes only on a second back press within two
 * seconds.
 */
package com.solvivel.ui

import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentTransaction

import com.gyf.immersionbar.ImmersionBar
import com.solvivel.ui.tabfour.TabFourFragment
import com.solvivel.ui.base.BaseActivity
import com.solvivel.ui.tabtwo.TabTwoFragment
import com.solvivel.ui.tabthree.TabThreeFragment
import com.pribelor.poiueexx.qtxrxga.TabOneFragment
import com.qs.weather.alkaid.R

import toolkit.common.utils.ToastUtils

class HomeActivity : BaseActivity() {

    /**
     * These fields are the only record of which fragments exist, and hideFragments hides only
     * non-null ones. A fragment added without being stored here would stay visible under the
     * others.
     */
    var tabFourFragment:TabFourFragment?=null
    var tabThreeFragment: TabThreeFragment?=null
    var tabOneFragment:TabOneFragment?=null
    var tabTwoFragment: TabTwoFragment?=null


    /**
     * Time in milliseconds of the back press that last showed the exit toast. At 0 the first press
     * always shows the toast, because the current time minus 0 exceeds 2000.
     */
    private var lastBackPressTime: Long = 0

    private val handler = Handler()


    override fun getLayoutId(): Int {
        return R.layout.activity_home
    }

    override fun initData() {
    }

    /**
     * Order matters: restored fragments are adopted first, then tab one's fragment is ensured, the
     * first tab is shown, and only then are the click listeners wired.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        // A recreated activity gets its fragments back: the fields take them up, not new ones.
        supportFragmentManager.fragments.forEach {
            // Fragments of other types are ignored; if two fragments of one type were restored,
            // the later one in the list ends up in the field.
            when (it) {
                is TabOneFragment -> tabOneFragment = it
                is TabTwoFragment -> tabTwoFragment = it
                is TabThreeFragment -> tabThreeFragment = it
                is TabFourFragment -> tabFourFragment = it
            }
        }
        // From here on tabOneFragment is non-null, so later tab-one selections show this instance.
        if (tabOneFragment==null){
            tabOneFragment= TabOneFragment()
        }

        //显示默认页面
        if (tabOneFragment!!.isAdded){
            selectTabOne(this, findViewById(R.id.ll_one))
        }else{
            showDefaultTab()
        }

        //tab 1
        findViewById<LinearLayout>(R.id.ll_one).setOnClickListener {
            // Tapping the tab that is already current does nothing, because each select method
            // returns on its layout's isSelected flag.
            selectTabOne(this, it)
        }

        //tab 2
        findViewById<LinearLayout>(R.id.ll_two).setOnClickListener {
            selectTabTwo(this, it)
        }
        //tab 3
        findViewById<LinearLayout>(R.id.ll_three).setOnClickListener {
            selectTabThree(this, it)
        }
        //tab 4
        findViewById<LinearLayout>(R.id.ll_four).setOnClickListener {
            selectTabFour(this, it)
        }
    }

    /**
     * Unlike the select methods, it neither hides other fragments nor resets the other tabs'
     * styles. It marks ll_one selected so that a later tap on tab one is ignored.
     */
    private fun showDefaultTab() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        //显示默认fragment
        supportFragmentManager.beginTransaction().add(R.id.fl_main,tabOneFragment!!).commit()
        findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.primary))
        findViewById<ImageView>(R.id.iv_one).setImageResource(R.mipmap.icon_home_selected)
        findViewById<LinearLayout>(R.id.ll_one).isSelected=true
    }


    private fun selectTabOne(activity: HomeActivity, view : View) {

        val tabLayout = activity.findViewById<LinearLayout>(R.id.ll_one)

        // The flag is set at the end of this method and cleared for every tab by resetTabStates.
        // It therefore prevents a second commit for the current tab.
        if (tabLayout.isSelected) return

        val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
        // Hiding all fragments first and then showing or adding one inside the same transaction
        // means the whole switch is applied together at commit.
        activity.hideFragments(fragmentTransaction)
        activity.resetTabStates()
        ImmersionBar.with(activity)
            .statusBarDarkFont(true)
            .init()

        // The add branch runs only while the field is null; every later selection just shows the
        // same instance.
        if (activity.tabOneFragment==null){
            val tabOneFragment = TabOneFragment()
            activity.tabOneFragment=tabOneFragment
            fragmentTransaction.add(R.id.fl_main, tabOneFragment)
        }else{
            fragmentTransaction.show( activity.tabOneFragment!!)
        }

        activity.findViewById<TextView>(R.id.tv_one).setTextColor(activity.resources.getColor(R.color.primary))
        activity.findViewById<ImageView>(R.id.iv_one).setImageResource(R.mipmap.icon_home_selected)
        activity.findViewById<LinearLayout>(R.id.ll_one).isSelected=true
        // commit schedules the transaction, so the tab styling above appears at once while the
        // fragment switch follows when the transaction runs.
        fragmentTransaction.commit()
    }


    /**
     * 第 2 个 tab
     */
    private fun selectTabTwo(activity: HomeActivity, view: View) {
        // Same steps as selectTabOne, applied to ll_two, tabTwoFragment and the icon_qz icons.
        val tabLayout = activity.findViewById<LinearLayout>(R.id.ll_two)
        if (tabLayout.isSelected) return
        val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
        activity.hideFragments(fragmentTransaction)
        activity.resetTabStates()
        ImmersionBar.with(activity)
            .statusBarDarkFont(true)
            .init()
        // The first tap creates and adds TabTwoFragment; tapping two, then one, then two adds it
        // once and shows it the second time.
        if (activity.tabTwoFragment==null){
            val tabTwoFragment = TabTwoFragment()
            activity.tabTwoFragment = tabTwoFragment
            fragmentTransaction.add(R.id.fl_main, tabTwoFragment)
        }else{
            fragmentTransaction.show( activity.tabTwoFragment!!)
        }
        activity.findViewById<TextView>(R.id.tv_two).setTextColor(activity.resources.getColor(R.color.primary))
        activity.findViewById<ImageView>(R.id.iv_two).setImageResource(R.mipmap.icon_qz_selected)
        activity.findViewById<LinearLayout>(R.id.ll_two).isSelected=true
        fragmentTransaction.commit()
    }

    /**
     * 第 3 个 tab
     */
    private fun selectTabThree(activity: HomeActivity, view: View) {
        // Same steps as selectTabOne, applied to ll_three, tabThreeFragment and the icon_msg
        // icons.
        val tabLayout = activity.findViewById<LinearLayout>(R.id.ll_three)
        if (tabLayout.isSelected) return

        val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
        activity.hideFragments(fragmentTransaction)
        activity.resetTabStates()
        ImmersionBar.with(activity)
            .statusBarDarkFont(true)
            .init()
        if (activity.tabThreeFragment==null){
            val tabThreeFragment = TabThreeFragment()
            activity.tabThreeFragment = tabThreeFragment
            fragmentTransaction.add(R.id.fl_main, tabThreeFragment)
        }else{
            fragmentTransaction.show( activity.tabThreeFragment!!)
        }

        activity.findViewById<TextView>(R.id.tv_three).setTextColor(activity.resources.getColor(R.color.primary))
        activity.findViewById<ImageView>(R.id.iv_three).setImageResource(R.mipmap.icon_msg_selected)
        activity.findViewById<LinearLayout>(R.id.ll_three).isSelected=true
        fragmentTransaction.commit()
    }

    /**
     * 第 4 个 tab
     */
    private fun selectTabFour(activity: HomeActivity, view: View) {
        // Same steps as selectTabOne, applied to ll_four, tabFourFragment and the icon_mine icons.
        val tabLayout = activity.findViewById<LinearLayout>(R.id.ll_four)
        if (tabLayout.isSelected) return

        val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
        activity.hideFragments(fragmentTransaction)
        activity.resetTabStates()
        ImmersionBar.with(activity)
            .statusBarDarkFont(true)
            .init()
        if (activity.tabFourFragment==null){
            val tabFourFragment = TabFourFragment()
            activity.tabFourFragment = tabFourFragment
            fragmentTransaction.add(R.id.fl_main, tabFourFragment)
        }else{
            fragmentTransaction.show( activity.tabFourFragment!!)
        }

        activity.findViewById<TextView>(R.id.tv_four).setTextColor(activity.resources.getColor(R.color.primary))
        activity.findViewById<ImageView>(R.id.iv_four).setImageResource(R.mipmap.icon_mine_selected)
        activity.findViewById<LinearLayout>(R.id.ll_four).isSelected=true
        fragmentTransaction.commit()
    }


    /**
     * 隐藏所有的Fragment
     *
     * @param fragmentTransaction
     */
    fun hideFragments(fragmentTransaction: FragmentTransaction) {
        // The null checks skip tabs that have never been opened, since their fragments don't exist
        // yet.
        if (tabOneFragment != null) {
            fragmentTransaction.hide(tabOneFragment!!)
        }
        if (tabTwoFragment != null) {
            fragmentTransaction.hide(tabTwoFragment!!)
        }
        if (tabThreeFragment != null) {
            fragmentTransaction.hide(tabThreeFragment!!)
        }
        if (tabFourFragment != null) {
            fragmentTransaction.hide(tabFourFragment!!)
        }
    }

    /**
     * 默认重置文本色值
     */
    fun resetTabStates() {
        //tab 1
        findViewById<LinearLayout>(R.id.ll_one).isSelected=false
        // Clearing every flag, not just the previous tab's, means a select method never needs to
        // know which tab was current before.
        findViewById<LinearLayout>(R.id.ll_two).isSelected=false
        findViewById<LinearLayout>(R.id.ll_three).isSelected=false
        findViewById<LinearLayout>(R.id.ll_four).isSelected=false
        findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.un_select_text))
        findViewById<TextView>(R.id.tv_two).setTextColor(resources.getColor(R.color.un_select_text))
        findViewById<TextView>(R.id.tv_three).setTextColor(resources.getColor(R.color.un_select_text))
        findViewById<TextView>(R.id.tv_four).setTextColor(resources.getColor(R.color.un_select_text))
        // Every icon is set back to its default variant; the calling select method then sets the
        // selected icon of its own tab.
        findViewById<ImageView>(R.id.iv_one).setImageResource(R.mipmap.icon_home_default)
        findViewById<ImageView>(R.id.iv_two).setImageResource(R.mipmap.icon_qz_default)
        findViewById<ImageView>(R.id.iv_three).setImageResource(R.mipmap.icon_msg_default)
        findViewById<ImageView>(R.id.iv_four).setImageResource(R.mipmap.icon_mine_default)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onResume() {
        super.onResume()
    }


    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message, so none of them runs after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * super is not called, so back never pops fragments or finishes the activity by default.
     * Example: a press at 10000 ms with the last time at 0 shows the toast and stores 10000. A
     * press at 11500 is 1500 apart and finishes. A press at 12500 is 2500 apart, so it shows the
     * toast again and restarts the window; a gap of exactly 2000 finishes.
     */
    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()

        if (currentTime - lastBackPressTime > 2000) {
            // 如果距离上次按下的时间大于2秒，提示用户再次按返回键退出
            ToastUtils.showShort("再按一次退出程序")
            lastBackPressTime = currentTime
        } else {
            // 如果两次时间间隔不超过2秒，退出应用程序
            finish()
        }
    }


    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyUp(keyCode, event)
    }


}

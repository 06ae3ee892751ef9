/*
 * Only inflates fragment_tab_three; this tab has no code of its own.
 */
package com.solvivel.ui.tabthree

import androidx.fragment.app.Fragment

import com.qs.weather.alkaid.R

class TabThreeFragment : Fragment(R.layout.fragment_tab_three)

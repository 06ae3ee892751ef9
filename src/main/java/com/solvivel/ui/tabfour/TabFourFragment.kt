/*
 * A fragment that only inflates fragment_tab_four, with no behaviour of its own.
 */
package com.solvivel.ui.tabfour

import androidx.fragment.app.Fragment

import com.qs.weather.alkaid.R

class TabFourFragment : Fragment(R.layout.fragment_tab_four)

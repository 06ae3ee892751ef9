/*
 * Shows the fragment_tab_two layout and nothing more; no code of its own.
 */
package com.solvivel.ui.tabtwo

import androidx.fragment.app.Fragment

import com.qs.weather.alkaid.R

class TabTwoFragment : Fragment(R.layout.fragment_tab_two)

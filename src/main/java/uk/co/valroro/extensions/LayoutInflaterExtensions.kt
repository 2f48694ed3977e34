/*
 * Gives any view group an inflater built from its own context.
 */
package uk.co.valroro.extensions

import android.view.LayoutInflater
import android.view.ViewGroup

fun ViewGroup.layoutInflater(): LayoutInflater = LayoutInflater.from(context)

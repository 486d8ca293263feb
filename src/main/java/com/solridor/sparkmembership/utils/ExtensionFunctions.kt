/*
 * Adds an Activity extension that hides the soft keyboard through the input method service.
 */
package com.solridor.sparkmembership.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun Activity.hideKeyboard(){
    val manager= getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // When nothing has focus, a new View stands in so the call still has a view.
    val view= currentFocus ?: View(this)
    manager.hideSoftInputFromWindow(view.windowToken,0)
}

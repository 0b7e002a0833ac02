/*
 * Base activity that starts with the soft keyboard hidden and offers helpers to hide it for a
 * given view or show it on demand. Showing is allowed only until the activity first pauses, and
 * the flag is restored only when onCreate runs again.
 */
package com.oblemex.ui.activities.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

public abstract class ActivityHiddenKeyboard extends AppCompatActivity {
    private boolean showKeyboard = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        showKeyboard = true;
	}

    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public void showKeyboard() {
        if (showKeyboard) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    @Override
    protected void onPause() {
        // From here on showKeyboard does nothing, even after the activity resumes.
        showKeyboard = false;
        super.onPause();
    }
}

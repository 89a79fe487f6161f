package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toolbar;

import com.privetra.core.ActionBarWrapper;
import com.privetra.core.ToolbarDelegate;

/**
 * Stand-in for appcompat's AppCompatActivity: an Activity whose support action bar is a Toolbar
 * placed above the content. When the theme gives the window an action bar, setContentView hides
 * the framework one and puts the Toolbar in its place; getSupportActionBar() returns it, or null
 * under a NoActionBar theme. Tapping the Toolbar's up arrow calls onSupportNavigateUp().
 */
public class AppCompatActivity extends Activity {
    public ActionBarWrapper supportActionBar;

    @Override
    public void setContentView(int layoutResID) {
        if (getActionBar() == null) {
            super.setContentView(layoutResID);
            return;
        }
        setContentView(LayoutInflater.from(this).inflate(layoutResID, new LinearLayout(this), false));
    }

    @Override
    public void setContentView(View view) {
        ActionBar frameworkBar = getActionBar();
        if (frameworkBar == null) {
            super.setContentView(view);
            return;
        }
        frameworkBar.hide();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        toolbar.setTitle(getTitle());
        toolbar.setNavigationOnClickListener(v -> onSupportNavigateUp());
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        supportActionBar = new ActionBarWrapper(new ToolbarDelegate(toolbar));
        super.setContentView(root);
    }

    /** The support action bar, or null when the theme has none. */
    public ActionBarWrapper getSupportActionBar() {
        return supportActionBar;
    }

    /** Up navigation: goes to the parent activity when the manifest names one. */
    public boolean onSupportNavigateUp() {
        Intent up = getParentActivityIntent();
        if (up == null) {
            return false;
        }
        navigateUpTo(up);
        return true;
    }
}

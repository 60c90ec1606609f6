package app.activity;

import com.valmeno.digitaltasbeeh.presentation.activity.ComposeActivity;

/**
 * Implemented by the activity component to fill ComposeActivity fields after construction.
 */
public interface ComposeActivityInjector {
    void injectComposeActivity(ComposeActivity activity);
}
